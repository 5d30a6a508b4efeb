/*
 * Draws the HUD on each frame. A panel at the top right shows predicted damage, the density bonus,
 * the fall distance and the fall that kills a 20 HP player. It adds lines for a living entity
 * under the crosshair and an optional graph of damage against fall. A separate overkill line
 * appears while MaceHitData reports a recent hit. Every figure comes from MaceDamageCalculator,
 * using the current fall distance and MaceCalculator.manualDensityLevel. The background height is
 * computed from a line count before any text is drawn, so that count must match the lines added
 * below.
 */
package com.lornetia.macecalc.render;

import com.lornetia.macecalc.MaceCalculator;
import com.lornetia.macecalc.calc.MaceDamageCalculator;
import com.lornetia.macecalc.calc.MaceHitData;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_9779;

public class MaceHudRenderer implements HudRenderCallback {

    /**
     * Fixed health for the kill-range line, independent of any target.
     */
    private static final double PLAYER_MAX_HP = 20.0;

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Nothing is drawn without a player or while F1 hides the HUD.
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        class_1799 mainHand = client.field_1724.method_6047();
        // Only the main hand is checked here, while the tick hook accepts either hand.
        boolean holdingMace = mainHand.method_7909() == class_1802.field_49814;
        if (holdingMace && MaceCalculator.hudVisible) {
            renderMaceHud(drawContext, client, mainHand);
        }

        // The overkill line is drawn even when the panel is toggled off or the item isn't held; it
        // needs only a hit less than three seconds old with overkill above 0.
        if (MaceHitData.shouldDisplayOverkill() &&
            MaceHitData.getLastOverkill() > 0) {
            renderOverkill(drawContext, client);
        }
    }

    private void renderMaceHud(class_332 drawContext, class_310 client, class_1799 mace) {
        int densityLevel = MaceCalculator.manualDensityLevel;
        double fallDistance = client.field_1724.field_6017;
        double predictedDamage = MaceDamageCalculator.calculateMaceDamage(fallDistance, densityLevel);
        double densityBonus = MaceDamageCalculator.getDensityBonus(fallDistance, densityLevel);
        double killDistanceForPlayer = MaceDamageCalculator.calculateMinimumFallForKill(PLAYER_MAX_HP, densityLevel);

        // Stays null unless the crosshair is on a living entity.
        class_1309 target = null;
        class_239 hitResult = client.field_1765;
        if (hitResult instanceof class_3966) {
            class_3966 entityHit = (class_3966) hitResult;
            if (entityHit.method_17782() instanceof class_1309) {
                target = (class_1309) entityHit.method_17782();
            }
        }

        int screenWidth = client.method_22683().method_4486();
        // The panel is anchored 165 px from the right edge, and its background spans from 4 px
        // left of x to 160 px right of it.
        int x = screenWidth - 165;
        int y = 10;
        int lineHeight = 10;

        // The count is five base lines (title, damage, density, fall, kill range), plus three for
        // a target and six for the graph area; a target plus the graph gives 14 lines and a 146 px
        // background.
        int lineCount = 5;
        if (target != null) lineCount += 3;
        if (MaceCalculator.showGraph) lineCount += 6;

        int bgHeight = lineCount * lineHeight + 6;

        drawContext.method_25294(x - 4, y - 2, x + 160, y + bgHeight, 0x80000000);

        drawContext.method_51433(client.field_1772, "§6§lMace Calculator", x, y, 0xFFFFFF, true);
        // The title line gets 2 px more spacing than the others.
        y += lineHeight + 2;

        // Damage values are shown in hearts (2 HP each)
        String damageText = String.format("§cDamage: §f%.1f ❤", predictedDamage / 2.0);
        drawContext.method_51433(client.field_1772, damageText, x, y, 0xFFFFFF, true);
        y += lineHeight;

        if (densityLevel > 0) {
            String densityText = String.format("§bDensity %d: §f+%.1f ❤", densityLevel, densityBonus / 2.0);
            drawContext.method_51433(client.field_1772, densityText, x, y, 0xFFFFFF, true);
        } else {
            drawContext.method_51433(client.field_1772, "§bDensity: §f0 (no bonus)", x, y, 0xFFFFFF, true);
        }
        y += lineHeight;

        String fallText = String.format("§eFall: §f%.1f blocks", fallDistance);
        drawContext.method_51433(client.field_1772, fallText, x, y, 0xFFFFFF, true);
        y += lineHeight;

        String killRangeText;
        // Once the current fall already does 20 or more, a fixed message replaces the computed
        // distance.
        if (predictedDamage >= PLAYER_MAX_HP) {
            killRangeText = "§aKill range: §f0 blocks §a(already lethal)";
        } else {
            killRangeText = String.format("§eKill range: §f%.1f blocks §7(20 HP)", killDistanceForPlayer);
        }
        drawContext.method_51433(client.field_1772, killRangeText, x, y, 0xFFFFFF, true);
        y += lineHeight;

        if (target != null) {
            double targetHealth = target.method_6032();
            double minFall = MaceDamageCalculator.calculateMinimumFallForKill(targetHealth, densityLevel);
            String targetName = target.method_5477().getString();
            // Names longer than 14 characters are cut to 14 and followed by "..", so they fit the
            // 160 px panel.
            if (targetName.length() > 14) {
                targetName = targetName.substring(0, 14) + "..";
            }

            drawContext.method_51433(client.field_1772, String.format("§7Target: §f%s", targetName), x, y, 0xFFFFFF, true);
            y += lineHeight;

            drawContext.method_51433(client.field_1772, 
                String.format("§cHP: §f%.1f/%.1f ❤", targetHealth / 2.0, 
                target.method_6063() / 2.0), x, y, 0xFFFFFF, true);
            y += lineHeight;

            // This compares raw health values; only the displayed text is halved.
            if (predictedDamage >= targetHealth) {
                drawContext.method_51433(client.field_1772, "§a§lLETHAL!", x, y, 0xFFFFFF, true);
            } else {
                drawContext.method_51433(client.field_1772, 
                    String.format("§eKill at: §f%.1f blocks", minFall), x, y, 0xFFFFFF, true);
            }
            y += lineHeight;
        }

        if (MaceCalculator.showGraph) {
            y += 4;
            renderDamageCurve(drawContext, x, y, fallDistance, densityLevel, client);
        }
    }

    private void renderOverkill(class_332 drawContext, class_310 client) {
        int screenWidth = client.method_22683().method_4486();
        int x = screenWidth - 165;
        // Drawn at a fixed height of 100 px, whatever the panel's height.
        int y = 100;

        double overkill = MaceHitData.getLastOverkill();
        String overkillText = String.format("§c§lOverkill: §f%.1f ❤ wasted", overkill / 2.0);

        drawContext.method_25294(x - 4, y - 2, x + 160, y + 12, 0x80000000);
        drawContext.method_51433(client.field_1772, overkillText, x, y, 0xFF0000, true);
    }

    private void renderDamageCurve(class_332 drawContext, int x, int y, double currentFall, int densityLevel, class_310 client) {
        int graphWidth = 155;
        int graphHeight = 40;

        drawContext.method_25294(x, y, x + graphWidth, y + graphHeight, 0x90000000);

        double maxFall = 20.0;

        // One column per pixel, covering fall distances from 0 to maxFall
        for (int i = 0; i < graphWidth - 1; i++) {
            // Column i maps to a fall of i / 155 × 20 blocks; for example, column 77 is about 9.9
            // blocks.
            double fall = (i / (double) graphWidth) * maxFall;
            double damage = MaceDamageCalculator.calculateMaceDamage(fall, densityLevel);
            // Columns scale against 120 damage, which at density 0 needs 28.5 blocks, past the
            // graph's 20.
            double maxDamage = 120.0;
            // Height is capped at graphHeight − 1, and barTop is capped again so each column is at
            // least 1 px tall; the base 6 damage gives 6 / 120 × 40 = 2 px.
            int barTop = y + graphHeight - (int) Math.min(graphHeight - 1, (damage / maxDamage) * graphHeight);
            drawContext.method_25294(x + i, Math.min(barTop, y + graphHeight - 1), x + i + 1, y + graphHeight, 0xFF00FF00);
        }

        // Marker for the current fall distance
        int markerX = (int) ((currentFall / maxFall) * graphWidth);
        if (markerX >= 0 && markerX < graphWidth) {
            drawContext.method_25294(x + markerX, y, x + markerX + 2, y + graphHeight, 0xFFFF0000);
        }

        drawContext.method_51433(client.field_1772, "§70", x, y + graphHeight + 1, 0xFFFFFF, false);
        drawContext.method_51433(client.field_1772, "§720bl", x + graphWidth - 18, y + graphHeight + 1, 0xFFFFFF, false);
    }
}
