// Stand-in for Minecraft's class_239 (hit result).
package net.minecraft;

public abstract class class_239 {
}
