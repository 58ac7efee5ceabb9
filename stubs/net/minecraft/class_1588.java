// Stand-in for Minecraft (the game is not served by any registry): HostileEntity.
package net.minecraft;


public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1937 world) {
        super(world);
    }
}
