// Stand-in for Minecraft (the game is not served by any registry): CreeperEntity.
package net.minecraft;


public class class_1548 extends class_1588 {
    public class_1548(class_1937 world) {
        super(world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }
}
