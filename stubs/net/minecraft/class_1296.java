// Stand-in for Minecraft (the game is not served by any registry): PassiveEntity.
package net.minecraft;


public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1937 world) {
        super(world);
    }
}
