// Stand-in for Fabric Loader's API (not served by any registry): the main entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
