/*
 * Sets up the client side of the mod by registering the HUD renderer and three key bindings. At
 * the end of every client tick, it turns each key's presses into changes of three public static
 * fields: hudVisible, showGraph and manualDensityLevel. MaceHudRenderer reads those fields while
 * drawing, so a press shows from the next frame on. The bindings are kept in static fields because
 * the tick handler polls them there. Each change also sends a status message to the player when
 * one exists.
 */
package com.lornetia.macecalc;

import com.lornetia.macecalc.render.MaceHudRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaceCalculator implements ClientModInitializer {
    public static final String MOD_ID = "macecalc";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Checked by the renderer before it draws the main panel; the panel starts visible.
     */
    public static boolean hudVisible = true;
    /**
     * When true, the renderer reserves six extra panel lines and draws the damage curve below the
     * text.
     */
    public static boolean showGraph = false;
    /**
     * The HUD takes its density from this field for every figure it shows; the cycle key keeps it
     * within 0 to 5.
     */
    public static int manualDensityLevel = 0;

    /**
     * Passed as the last argument of all three key bindings and built from the identifier
     * macecalc:main.
     */
    private static final class_304.class_11900 MACECALC_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("macecalc", "main"));
    private static class_304 toggleHudKey;
    private static class_304 toggleGraphKey;
    private static class_304 cycleDensityKey;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Mace Calculator initialized!");
        HudRenderCallback.EVENT.register(new MaceHudRenderer());

        toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.macecalc.togglehud",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_H,
            MACECALC_CATEGORY
        ));

        toggleGraphKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.macecalc.togglegraph",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G,
            MACECALC_CATEGORY
        ));

        cycleDensityKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.macecalc.cycledensity",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            MACECALC_CATEGORY
        ));

        // Each while loop repeats for as long as its binding's call returns true, so each press
        // counts once, even several in one tick; for example, two H presses leave hudVisible as it
        // was.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleHudKey.method_1436()) {
                hudVisible = !hudVisible;
                // With no player the toggle still applies, and only the status message is skipped.
                if (client.field_1724 != null) {
                    String status = hudVisible ? "§aON" : "§cOFF";
                    client.field_1724.method_7353(class_2561.method_43470("§6Mace Calculator HUD: " + status), true);
                }
            }
            while (toggleGraphKey.method_1436()) {
                showGraph = !showGraph;
                if (client.field_1724 != null) {
                    String status = showGraph ? "§aON" : "§cOFF";
                    client.field_1724.method_7353(class_2561.method_43470("§6Damage Curve Graph: " + status), true);
                }
            }
            while (cycleDensityKey.method_1436()) {
                // Cycles through density levels 0 to 5
                manualDensityLevel = (manualDensityLevel + 1) % 6;
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("§6Density Level: §b" + manualDensityLevel), true);
                }
            }
        });

        LOGGER.info("Mace Calculator features loaded:");
        LOGGER.info("- Smash Damage Preview");
        LOGGER.info("- Kill Height Threshold (20 HP player)");
        LOGGER.info("- Damage Curve Graph (Press G)");
        LOGGER.info("- HUD Toggle (Press H)");
        LOGGER.info("- Overkill Waste Display");
        LOGGER.info("- Density 0-5 Cycling (Press V)");
    }
}
