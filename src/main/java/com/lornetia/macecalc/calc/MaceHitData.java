/*
 * Holds, as static state, the overkill of the last recorded hit and when that hit happened. The
 * player tick hook writes it, and the HUD shows it for three seconds.
 */
package com.lornetia.macecalc.calc;

public class MaceHitData {
    private static double lastOverkill = 0.0;
    private static long lastHitTime = 0;
    private static final long DISPLAY_DURATION = 3000;

    public static void recordHit(double damageDealt, double targetHealthBefore) {
        // Damage below the health counts as 0: 30 against 20 gives 10, and 15 against 20 gives 0.
        lastOverkill = Math.max(0, damageDealt - targetHealthBefore);
        lastHitTime = System.currentTimeMillis();
    }

    public static double getLastOverkill() {
        return lastOverkill;
    }

    public static boolean shouldDisplayOverkill() {
        return System.currentTimeMillis() - lastHitTime < DISPLAY_DURATION;
    }

    public static void reset() {
        lastOverkill = 0.0;
        lastHitTime = 0;
    }
}
