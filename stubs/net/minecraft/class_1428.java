// Stand-in for Minecraft (the game is not served by any registry): ChickenEntity.
package net.minecraft;


public class class_1428 extends class_1429 {
    public class_1428(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5959() {
    }
}
