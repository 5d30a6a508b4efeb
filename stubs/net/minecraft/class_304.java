// Stand-in for Minecraft's class_304 (key binding): counts the presses the host queues on it.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    // Presses queued by the host and not yet taken by method_1436
    public int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** True once for each queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Stand-in for the key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
