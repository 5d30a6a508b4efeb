/*
 * Pins the mace damage numbers in HP. The expected values fit a 6 HP base plus 4 HP per fallen
 * block, and 2 HP more per block for each density level; for example, 6 + 3 × (4 + 2 × 2) = 30.
 */
package com.lornetia.macecalc.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

class MaceDamageCalculatorTest {

    @Test
    void damageIsBasePlusFallBonusTimesDensity() {
        assertEquals(18.0, MaceDamageCalculator.calculateMaceDamage(3, 0));
        assertEquals(30.0, MaceDamageCalculator.calculateMaceDamage(3, 2));
        assertEquals(6.0, MaceDamageCalculator.calculateMaceDamage(0, 5));
        // A zero or negative fall adds nothing, whatever the density.
        assertEquals(6.0, MaceDamageCalculator.calculateMaceDamage(-2, 2));
    }

    @Test
    void densityBonusIsOnlyTheDensityShare() {
        assertEquals(12.0, MaceDamageCalculator.getDensityBonus(3, 2));
        assertEquals(0.0, MaceDamageCalculator.getDensityBonus(3, 0));
        assertEquals(0.0, MaceDamageCalculator.getDensityBonus(-1, 2));
    }

    @Test
    void minimumFallForKillInvertsTheDamage() {
        assertEquals(3.5, MaceDamageCalculator.calculateMinimumFallForKill(20, 0));
        // At 14 HP and density 2 the inverse is (14 − 6) / (4 + 4) = 1 block; 6 HP is already met
        // by the base, so it gives 0.
        assertEquals(1.0, MaceDamageCalculator.calculateMinimumFallForKill(14, 2));
        assertEquals(0.0, MaceDamageCalculator.calculateMinimumFallForKill(6, 3));
    }

    @Test
    void densityLevelIsTheMaceDensityLevelUpToFive() {
        class_6880 density = new class_6880(class_2960.method_60655("minecraft", "density"));
        class_6880 unbreaking = new class_6880(class_2960.method_60655("minecraft", "unbreaking"));
        // A plain item with density gives 0, unbreaking beside density is passed over, and level 7
        // is capped at 5.
        assertEquals(0, MaceDamageCalculator.getDensityLevel(new class_1799(new class_1792(), Map.of(density, 3))));
        assertEquals(1, MaceDamageCalculator.getDensityLevel(
            new class_1799(class_1802.field_49814, Map.of(unbreaking, 3, density, 1))));
        assertEquals(5, MaceDamageCalculator.getDensityLevel(new class_1799(class_1802.field_49814, Map.of(density, 7))));
    }
}
