// Stand-in for Minecraft (the game is not served by any registry): WolfEntity.
package net.minecraft;


public class class_1493 extends class_1321 {
    public class_1493(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5959() {
    }
}
