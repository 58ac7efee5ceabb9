// Stand-in for Minecraft (the game is not served by any registry): CatEntity.
package net.minecraft;


public class class_1451 extends class_1321 {
    private boolean inSleepingPose;

    public class_1451(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5959() {
    }

    public boolean method_16086() {
        return inSleepingPose;
    }

    public void method_16088(boolean inSleepingPose) {
        this.inSleepingPose = inSleepingPose;
    }
}
