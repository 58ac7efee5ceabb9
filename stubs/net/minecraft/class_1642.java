// Stand-in for Minecraft (the game is not served by any registry): ZombieEntity.
package net.minecraft;


public class class_1642 extends class_1588 {
    public class_1642(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5959() {
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 nbt) {
        return super.method_5943(world, difficulty, reason, data, nbt);
    }
}
