// Stand-in for Minecraft (the game is not served by any registry): AnimalEntity.
package net.minecraft;


public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1937 world) {
        super(world);
    }
}
