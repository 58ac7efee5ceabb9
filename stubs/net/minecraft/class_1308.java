// Stand-in for Minecraft (the game is not served by any registry): MobEntity: goal selector, navigation, look control and target.
package net.minecraft;


public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201;
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private class_1309 target;

    protected class_1308(class_1937 world) {
        super(world);
        this.field_6201 = new class_1355();
        this.navigation = new class_1408(this);
        this.lookControl = new class_1333(this);
        this.method_5959();
    }

    /** Adds the goals; these mobs have none of their own. */
    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 nbt) {
        return data;
    }

    @Override
    public void method_5773() {
        field_6201.tick();
        navigation.tick();
        super.method_5773();
    }
}
