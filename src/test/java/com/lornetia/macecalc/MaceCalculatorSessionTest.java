package com.lornetia.macecalc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Each test plays a session through the stand-in host, in a JVM of its own, as Mixin bootstraps
 * once a JVM.
 */
class MaceCalculatorSessionTest {

    /**
     * All commands are written before any output is read. The exit code must be 0, with the whole
     * output as the failure message, so an exception escaping the host fails the test.
     */
    private static String session(String... lines) throws Exception {
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
            "net.fabricmc.loader.StandInLauncher").redirectErrorStream(true).start();
        // Closing standard input ends the host's read loop after the last command, so the process
        // exits and readAllBytes returns.
        try (OutputStream in = host.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, host.waitFor(), out);
        return out;
    }

    private static int count(String out, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts, and
        // Pattern.quote makes # and § literal; "a#b#" split on "#" gives three pieces, count 2.
        return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void hKeyHidesAndShowsThePanelAndStillTogglesWithoutPlayer() throws Exception {
        String out = session("hold mace", "key h", "tick", "frame", "key h", "tick", "frame",
            "leave", "key h", "tick", "frame");
        assertTrue(out.contains("actionbar: §6Mace Calculator HUD: §cOFF\n"
            + "actionbar: §6Mace Calculator HUD: §aON\nfill 258 8 422 66 #80000000\n"), out);
        // Nothing may follow the second panel: after leave, the tick prints no action bar message
        // and the last frame draws nothing.
        assertTrue(out.endsWith("text 262 52: §eKill range: §f3.5 blocks §7(20 HP)\n"), out);
    }

    @Test
    void gKeyDrawsTheDamageCurve() throws Exception {
        String out = session("hold mace", "key g", "tick", "frame");
        assertTrue(out.contains("INFO macecalc - Mace Calculator initialized!"), out);
        assertTrue(out.contains("actionbar: §6Damage Curve Graph: §aON\nfill 258 8 422 126 #80000000\n"), out);
        assertTrue(out.contains("fill 262 66 417 106 #90000000\nfill 262 104 263 106 #FF00FF00\n"), out);
        assertEquals(154, count(out, "#FF00FF00"));
        assertTrue(out.contains("fill 262 66 264 106 #FFFF0000\ntext 262 107: §70\ntext 399 107: §720bl\n"), out);
    }

    @Test
    void vKeyStepsDensityAndWrapsToZero() throws Exception {
        // Five presses queued before one tick are each handled in that tick, stepping from 1 to 2,
        // 3, 4, 5 and wrapping to 0.
        String out = session("hold mace", "fall 2", "key v", "tick", "frame",
            "key v", "key v", "key v", "key v", "key v", "tick", "frame");
        assertTrue(out.contains("§b1\nfill 258 8 422 66 #80000000\n"), out);
        // A fall of 2 blocks at density 1 gives 4 HP, shown as +2.0 ❤.
        assertTrue(out.contains("text 262 32: §bDensity 1: §f+2.0 ❤\n"), out);
        assertTrue(out.contains("§b2\nactionbar: §6Density Level: §b3\nactionbar: §6Density Level: §b4\n"
            + "actionbar: §6Density Level: §b5\nactionbar: §6Density Level: §b0\n"), out);
        assertTrue(out.contains("text 262 32: §bDensity: §f0 (no bonus)\n"), out);
    }

    @Test
    void panelShowsDamageAndKillRangeWithMaceInMainHandOnly() throws Exception {
        // Only the first two frames draw the panel: the third has the mace in the off hand only,
        // the fourth has the HUD hidden by F1 and the last has no player.
        String out = session("hold mace", "fall 3", "frame", "key v", "key v", "tick", "frame",
            "hold sword", "offhand mace", "frame", "hold mace", "f1", "frame", "f1", "leave", "frame");
        assertTrue(out.contains("§cDamage: §f9.0 ❤\n"), out);
        assertTrue(out.contains("text 262 52: §eKill range: §f3.5 blocks §7(20 HP)\n"), out);
        assertTrue(out.contains("§cDamage: §f15.0 ❤\n"), out);
        assertTrue(out.contains("text 262 52: §aKill range: §f0 blocks §a(already lethal)\n"), out);
        // The same five lines have the same background at density 0 and 2
        assertEquals(2, count(out, "fill 258 8 422 66 #80000000\n"), out);
        assertEquals(2, count(out, "§6§lMace Calculator"), out);
    }

    @Test
    void panelShowsTheAimedTarget() throws Exception {
        // The 30 HP target fits (30 − 6) / 4 = 6 blocks at density 0, which the later fall of 6
        // reaches.
        String out = session("hold mace", "aim Elder_Guardian_Boss 30 80", "frame", "fall 6", "frame");
        assertTrue(out.contains("fill 258 8 422 96 #80000000\n"), out);
        assertTrue(out.contains("text 262 62: §7Target: §fElder_Guardian..\ntext 262 72: §cHP: §f15.0/40.0 ❤\n"
            + "text 262 82: §eKill at: §f6.0 blocks\n"), out);
        assertTrue(out.endsWith("text 262 82: §a§lLETHAL!\n"), out);
    }

    @Test
    void overkillOfTheLastHitComesFromTheWovenMixin() throws Exception {
        // Each attack is recorded once, with the level of the mace's density enchantment
        String out = session("hold mace", "fall 3", "aim Zombie 10 20", "attack", "tick", "fall 10", "tick", "frame",
            "hold", "offhand mace unbreaking 3 density 1", "fall 3", "attack", "tick", "frame",
            "aim Golem 100 100", "tick", "frame", "attack", "tick", "frame");
        // The zombie's 10 HP against an 18 HP hit leaves 8 HP, 4.0 ❤; the later density 1 hit of
        // 24 HP is 14 over, 7.0 ❤.
        assertTrue(out.contains("fill 258 98 422 112 #80000000\ntext 262 100: §c§lOverkill: §f4.0 ❤ wasted\n"), out);
        assertTrue(out.contains("text 262 100: §c§lOverkill: §f7.0 ❤ wasted\n"), out);
        assertEquals(3, count(out, "Overkill:"), out);
    }
}
