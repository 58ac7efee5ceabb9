// Stand-in for Minecraft (the game is not served by any registry): EntityNavigation: moves the mob straight to a point or an entity, 0.25 blocks a tick times the speed; a wall two blocks high ends the path before it.
package net.minecraft;


public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.target = null;
        this.targetEntity = entity;
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    public boolean method_6357() {
        return target == null && targetEntity == null;
    }

    /** Where the mob is heading, or null when idle. */
    public class_243 getTarget() {
        return targetEntity != null ? targetEntity.method_19538() : target;
    }

    void tick() {
        class_243 goal = getTarget();
        if (goal == null) return;
        class_243 offset = goal.method_1020(mob.method_19538());
        double distance = Math.sqrt(offset.method_1026(offset));
        double step = 0.25 * speed;
        if (distance <= step) {
            mob.method_5814(goal.field_1352, goal.field_1351, goal.field_1350);
            method_6340();
            return;
        }
        double x = mob.method_23317() + offset.field_1352 / distance * step;
        double y = mob.method_23318() + offset.field_1351 / distance * step;
        double z = mob.method_23321() + offset.field_1350 / distance * step;
        class_2338 feet = class_2338.method_49637(x, y, z);
        if (solid(feet) && solid(feet.method_10084())) {
            method_6340();
            return;
        }
        mob.method_5814(x, y, z);
    }

    private boolean solid(class_2338 pos) {
        return mob.method_37908().method_8320(pos).method_26234(mob.method_37908(), pos);
    }
}
