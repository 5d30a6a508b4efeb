// Stand-in for Minecraft's class_6880 (registry entry): an enchantment known by its id.
package net.minecraft;

public record class_6880(class_2960 id) {
    public boolean method_40226(class_2960 other) {
        return id.equals(other);
    }
}
