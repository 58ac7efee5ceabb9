/*
 * Prints one load message to standard output when onInitialize runs.
 */
package com.calsator;

import net.fabricmc.api.ModInitializer;

public class CalsaTorMod implements ModInitializer {

    @Override
    public void onInitialize() {
        System.out.println("Smart Animals loaded!");
    }
}
