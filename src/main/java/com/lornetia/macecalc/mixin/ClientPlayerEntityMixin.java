/*
 * Runs at the start of every client player tick. When a new attack time appears while either hand
 * holds the compared item, it estimates the hit's damage and records its overkill in MaceHitData.
 * The estimate uses the current fall distance and the density enchantment of the held item. The
 * attack time seen last is stored per player instance, so one attack yields at most one record.
 */
package com.lornetia.macecalc.mixin;

import com.lornetia.macecalc.calc.MaceDamageCalculator;
import com.lornetia.macecalc.calc.MaceHitData;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    // The player's last attack time as the tick before saw it, so each attack is recorded once
    @Unique
    private int seenAttackTime = -1;

    /**
     * Runs at the start of each player tick, and records a hit only for an attack made since the
     * tick before.
     */
    @Inject(method = "method_5773()V", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;

        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        boolean holdingMace = mainHand.method_7909() == class_1802.field_49814 || 
                              offHand.method_7909() == class_1802.field_49814;

        // Any change in this value counts as a new attack. The field is updated every tick, with
        // or without the item in hand, so taking the item up later does not replay an older
        // attack.
        int attackTime = player.method_6083();
        boolean newAttack = attackTime != seenAttackTime;
        seenAttackTime = attackTime;

        if (holdingMace && newAttack && player.method_6052() != null) {
            class_1297 attacking = player.method_6052();
            if (attacking instanceof class_1309) {
                class_1309 target = (class_1309) attacking;
                // The main hand wins when both hands hold the item, in the same order as the
                // holdingMace check.
                class_1799 mace = mainHand.method_7909() == class_1802.field_49814 ? mainHand : offHand;
                int densityLevel = MaceDamageCalculator.getDensityLevel(mace);
                // Read at the head of the tick, so this is the fall distance before this tick's
                // movement.
                double fallDistance = player.field_6017;
                double calculatedDamage = MaceDamageCalculator.calculateMaceDamage(fallDistance, densityLevel);
                double targetHealthBefore = target.method_6032();
                // A target with no health left is skipped, so no overkill is recorded for it.
                if (targetHealthBefore > 0) {
                    MaceHitData.recordHit(calculatedDamage, targetHealthBefore);
                }
            }
        }
    }
}
