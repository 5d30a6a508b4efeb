// Stand-in for Fabric Loader's launch: reads fabric.mod.json, weaves the mod's mixins with the real
// Mixin library into the classes it loads, then starts the stand-in client's typed session.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class StandInLauncher {
    // Classes of the mod and of the stand-in game, loaded and woven by the game's loader
    private static final String WOVEN = "(com\\.lornetia|net\\.minecraft|net\\.fabricmc\\.(api|fabric))\\..*";

    private static IMixinTransformer transformer;
    // Loads and weaves those classes; the rest come from the class path's own loader
    static final ClassLoader GAME_LOADER = new ClassLoader(StandInLauncher.class.getClassLoader()) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.matches(WOVEN)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                return loaded;
            }
        }
    };

    public static void main(String[] args) throws Exception {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        JsonObject mod;
        try (InputStream in = StandInLauncher.class.getResourceAsStream("/fabric.mod.json")) {
            mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Each mixins entry must be a plain string here; Fabric Loader also accepts objects naming
        // a config and its environment.
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.transformerFactory.createTransformer();

        List<String> entrypoints = new ArrayList<>();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            entrypoints.add(entrypoint.getAsString());
        }
        Class.forName("net.minecraft.client.main.Main", true, GAME_LOADER)
            .getMethod("main", String[].class).invoke(null, (Object) entrypoints.toArray(new String[0]));
    }

    static byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = StandInLauncher.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
