// Stand-in for Minecraft (the game is not served by any registry): PlayerEntity.
package net.minecraft;


public class class_1657 extends class_1309 {
    public class_1657(class_1937 world) {
        super(world);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }
}
