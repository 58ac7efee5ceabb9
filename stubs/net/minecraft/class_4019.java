// Stand-in for Minecraft (the game is not served by any registry): FoxEntity.
package net.minecraft;


public class class_4019 extends class_1429 {
    public class_4019(class_1937 world) {
        super(world);
    }
}
