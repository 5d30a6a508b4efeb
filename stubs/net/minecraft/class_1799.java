// Stand-in for Minecraft's class_1799 (item stack): an item, or none when empty, and its enchantments.
package net.minecraft;

import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    private final class_9304 enchantments;

    public class_1799(class_1792 item, Map<class_6880, Integer> enchantments) {
        this.item = item;
        this.enchantments = new class_9304(enchantments);
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_9304 method_58657() {
        return enchantments;
    }
}
