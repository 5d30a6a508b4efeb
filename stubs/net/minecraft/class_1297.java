// Stand-in for Minecraft's class_1297 (entity): a name, a fall distance and its age in ticks.
package net.minecraft;

public class class_1297 {
    public double field_6017;
    public int field_6012;
    private final class_2561 name;

    public class_1297(String name) {
        this.name = class_2561.method_43470(name);
    }

    public class_2561 method_5477() {
        return name;
    }

    public void method_5773() {
    }
}
