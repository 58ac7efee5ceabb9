// Stand-in for Minecraft (the game is not served by any registry): SheepEntity.
package net.minecraft;


public class class_1472 extends class_1429 {
    public class_1472(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5959() {
    }
}
