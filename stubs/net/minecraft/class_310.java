// Stand-in for Minecraft's class_310 (the client): one instance, set up by the stand-in host.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
