// Stand-in for Minecraft's class_1041 (window): a fixed 854 px window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 427;
    }
}
