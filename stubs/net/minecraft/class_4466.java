// Stand-in for Minecraft (the game is not served by any registry): BeeEntity: its hive.
package net.minecraft;


public class class_4466 extends class_1429 {
    private class_2338 hivePos;

    public class_4466(class_1937 world) {
        super(world);
    }

    public void setHivePos(class_2338 hivePos) {
        this.hivePos = hivePos;
    }

    public class_2338 method_23884() {
        return hivePos;
    }

    @Override
    protected void method_5959() {
    }
}
