// Stand-in for Minecraft's class_9779 (render tick counter).
package net.minecraft;

public interface class_9779 {
}
