// Stand-in for Fabric API's data generator (not served by any registry). It holds no providers of
// its own: only those an entrypoint adds would write files, and the mod adds none.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
