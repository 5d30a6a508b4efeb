/*
 * Computes mace damage as a base of 6 plus 4 per block fallen, with the fall part scaled by 1 +
 * 0.5 × density. getDensityBonus returns only the extra that this scaling adds.
 * calculateMinimumFallForKill solves the same formula backwards for the fall that a given health
 * needs. The remaining helpers read a density level from an item stack and health from an entity,
 * returning 20 when there is no entity.
 */
package com.lornetia.macecalc.calc;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

public class MaceDamageCalculator {

    private static final double BASE_MACE_DAMAGE = 6.0;

    /**
     * Example: 3 blocks at density 2 gives 3 × 4 = 12, scaled by 2.0 to 24, plus 6 for 30; a fall
     * of zero or less gives the base 6.
     */
    public static double calculateMaceDamage(double fallDistance, int densityLevel) {
        if (fallDistance <= 0) {
            return BASE_MACE_DAMAGE;
        }

        double fallBonus = fallDistance * 4.0;
        
        // Each density level adds 50% to the fall bonus
        if (densityLevel > 0) {
            fallBonus *= (1.0 + (densityLevel * 0.5));
        }

        return BASE_MACE_DAMAGE + fallBonus;
    }

    /**
     * With the same numbers this gives 24 − 12 = 12; density 0 or no fall gives 0.
     */
    public static double getDensityBonus(double fallDistance, int densityLevel) {
        if (fallDistance <= 0 || densityLevel == 0) {
            return 0.0;
        }

        double baseFallBonus = fallDistance * 4.0;
        double withDensity = baseFallBonus * (1.0 + (densityLevel * 0.5));

        return withDensity - baseFallBonus;
    }

    /**
     * For 20 health at density 0 this is (20 − 6) / 4 = 3.5 blocks, and at density 2 it is 14 / 8
     * = 1.75; health of 6 or less needs no fall.
     */
    public static double calculateMinimumFallForKill(double targetHealth, int densityLevel) {
        double multiplier = densityLevel > 0 ? (1.0 + (densityLevel * 0.5)) : 1.0;
        double neededDamage = targetHealth - BASE_MACE_DAMAGE;

        if (neededDamage <= 0) {
            return 0;
        }

        return neededDamage / (4.0 * multiplier);
    }

    public static int getDensityLevel(class_1799 mace) {
        // An empty stack or any other item yields 0.
        if (mace.method_7909() != class_1802.field_49814 || mace.method_7960()) {
            return 0;
        }

        // Uses the level of density among the mace's enchantments, capped at 5
        var enchants = mace.method_58657();
        int densityLevel = 0;
        // If the matching entry appears more than once, the level read last is kept.
        for (var enchantment : enchants.method_57534()) {
            if (enchantment.method_40226(class_2960.method_60655("minecraft", "density"))) {
                densityLevel = enchants.method_57536(enchantment);
            }
        }
        return Math.min(densityLevel, 5);
    }

    public static double estimateTargetHealth(class_1309 target) {
        if (target == null) {
            return 20.0;
        }

        return target.method_6032();
    }

    public static double estimateTargetMaxHealth(class_1309 target) {
        if (target == null) {
            return 20.0;
        }

        return target.method_6063();
    }
}
