package com.calsator.ai;

/**
 * Shares this zombie's living target with idle zombies nearby. It claims only field_18408, the
 * target control, so it runs beside the attack goals that hold field_18405 and field_18406.
 */
public class ZombieGroupAttackGoal extends net.minecraft.class_1352 {
    private final net.minecraft.class_1642 zombie;
    private static final double GROUP_RADIUS = 20.0;
    private int cooldown = 0;

    public ZombieGroupAttackGoal(net.minecraft.class_1642 zombie) {
        this.zombie = zombie;
        this.method_6265(java.util.EnumSet.of(net.minecraft.class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        net.minecraft.class_1309 target = this.zombie.method_5968();
        if (target == null) {
            return false;
        }
        if (!target.method_5805()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean method_6266() {
        net.minecraft.class_1309 target = this.zombie.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public void method_6268() {
        net.minecraft.class_1309 target = this.zombie.method_5968();
        if (target == null) {
            return;
        }
        if (!target.method_5805()) {
            return;
        }
        if (this.cooldown > 0) {
            this.cooldown--;
            return;
        }
        // After acting, the next 10 calls only count down, so targets are shared on every 11th
        // call.
        this.cooldown = 10;
        // The box is grown 20 blocks each way, so its corners reach farther than 20 blocks.
        java.util.List<net.minecraft.class_1642> nearbyZombies = this.zombie.method_37908().method_18467(
            net.minecraft.class_1642.class,
            this.zombie.method_5829().method_1014(GROUP_RADIUS)
        );
        // Share the target with nearby zombies that have no living target of their own
        for (net.minecraft.class_1642 nearbyZombie : nearbyZombies) {
            if (nearbyZombie == this.zombie) {
                continue;
            }
            net.minecraft.class_1309 nearbyTarget = nearbyZombie.method_5968();
            if (nearbyTarget != null && nearbyTarget.method_5805()) {
                continue;
            }
            nearbyZombie.method_5980(target);
        }
    }
}
