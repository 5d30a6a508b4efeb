// Stand-in for Minecraft's class_1309 (living entity): health, max health what it attacks and when.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final float health;
    private final float maxHealth;
    public class_1297 attacking;
    public int lastAttackTime;

    public class_1309(String name, float health, float maxHealth) {
        super(name);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1297 method_6052() {
        return attacking;
    }

    public int method_6083() {
        return lastAttackTime;
    }
}
