// Stand-in for Fabric Loader (not served by any registry): reads every fabric.mod.json on the class path.
package net.fabricmc.loader.launch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModMetadata {
    private ModMetadata() {
    }

    /**
     * Each call rereads and reparses every file, with no caching or checks, unlike Fabric Loader,
     * which reads mod metadata once at startup.
     */
    public static List<JsonObject> all() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Gson().fromJson(reader, JsonObject.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
