// Stand-in for Minecraft's class_327 (text renderer).
package net.minecraft;

public class class_327 {
}
