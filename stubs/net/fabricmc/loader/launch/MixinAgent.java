// Stand-in for Fabric Loader's launcher (not served by any registry): a Java agent that boots the
// real Mixin library with every mixin config that fabric.mod.json lists, then weaves the game's and
// the mod's classes as they load.
package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

public final class MixinAgent {
    private static final String[] WOVEN = {"net/minecraft/", "com/calsator/", "com/example/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : ModMetadata.all()) {
            JsonArray configs = mod.getAsJsonArray("mixins");
            if (configs == null) continue;
            for (JsonElement config : configs) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        // As Fabric's own launcher does: the environment goes through INIT to DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !woven(name)) return null;
                try {
                    String dotted = name.replace('/', '.');
                    return StandInMixinService.transformer().transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    // The JVM drops what a transformer throws; print it so a failed weave shows.
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }

    private static boolean woven(String name) {
        for (String prefix : WOVEN) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
