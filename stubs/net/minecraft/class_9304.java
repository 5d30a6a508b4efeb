// Stand-in for Minecraft's class_9304 (item enchantments): only their number.
package net.minecraft;

public record class_9304(int method_57541) {
}
