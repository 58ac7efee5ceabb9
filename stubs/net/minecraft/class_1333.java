// Stand-in for Minecraft (the game is not served by any registry): LookControl: turns the mob to face a point.
package net.minecraft;


public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        method_20248(x, y, z);
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        method_20248(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    public void method_20248(double x, double y, double z) {
        double dx = x - mob.method_23317();
        double dy = y - mob.method_23318();
        double dz = z - mob.method_23321();
        mob.setRotation((float) Math.toDegrees(Math.atan2(-dx, dz)), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
