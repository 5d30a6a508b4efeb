// Stand-in for the Minecraft client's main loop: starts the client and the mod's entrypoints, then
// plays a session typed on standard input, one command a line (README lists them).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_6880;
import net.minecraft.class_9779;

public class Main {
    public static void main(String[] entrypoints) throws Exception {
        class_310 client = new class_310();
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        }
        class_9779 tickCounter = new class_9779() { };

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "hold", "offhand" -> {
                        // No item empties the hand; an item other than the mace is a new plain item
                        Map<class_6880, Integer> enchantments = new HashMap<>();
                        for (int i = 2; i < words.length; i += 2) {
                            enchantments.put(new class_6880(class_2960.method_60655("minecraft", words[i])),
                                Integer.parseInt(words[i + 1]));
                        }
                        // An empty hand is a stack with a null item, whereas Minecraft's empty
                        // stack reports air as its item.
                        class_1799 stack = new class_1799(words.length < 2 ? null
                            : words[1].equals("mace") ? class_1802.field_49814 : new class_1792(), enchantments);
                        if (words[0].equals("hold")) {
                            client.field_1724.mainHand = stack;
                        } else {
                            client.field_1724.offHand = stack;
                        }
                    }
                    case "fall" -> client.field_1724.field_6017 = Double.parseDouble(words[1]);
                    case "aim" -> client.field_1765 = words.length < 2 ? null : new class_3966(new class_1309(
                        words[1], Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                    case "attack" -> {
                        client.field_1724.attacking =
                            client.field_1765 instanceof class_3966 hit ? hit.method_17782() : null;
                        client.field_1724.lastAttackTime = client.field_1724.field_6012;
                    }
                    case "key" -> {
                        if (words[1].length() != 1) {
                            throw new IllegalArgumentException(words[1]);
                        }
                        // GLFW's letter key codes are the upper-case letters' character codes
                        for (class_304 binding : KeyBindingHelper.BINDINGS) {
                            if (binding.keyCode == Character.toUpperCase(words[1].charAt(0))) {
                                binding.timesPressed++;
                            }
                        }
                    }
                    case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                    case "leave" -> client.field_1724 = null;
                    case "tick" -> {
                        if (client.field_1724 != null) {
                            client.field_1724.method_5773();
                        }
                        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
                    }
                    case "frame" -> HudRenderCallback.EVENT.listeners()
                        .forEach(listener -> listener.onHudRender(new class_332(), tickCounter));
                    case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                    default -> throw new IllegalArgumentException(words[0]);
                }
            } catch (RuntimeException e) {
                // Any runtime exception, including one thrown by the mod's listeners, is reported
                // as an unreadable line and the session goes on, whereas the Minecraft client
                // would stop with a crash report.
                System.out.println("cannot read: " + line);
            }
        }
    }
}
