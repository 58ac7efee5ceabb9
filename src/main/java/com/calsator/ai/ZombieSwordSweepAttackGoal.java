/*
 * Has a zombie holding a class_1829 in its main hand swing at its target and damage others near
 * it. method_6264 admits the goal within 3 of the target (squared 9) and method_6266 keeps it
 * within 4 (squared 16). method_6268 walks the zombie in to 2, then calls performSwordAttack
 * whenever attackCooldown has run out. A hit from method_6121 spawns one particle by the zombie
 * and gives other entities near the target half the attack damage plus knockback.
 */
package com.calsator.ai;

public class ZombieSwordSweepAttackGoal extends net.minecraft.class_1352 {
    private final net.minecraft.class_1642 zombie;
    /**
     * Reset to 0 in method_6269 and method_6270, so the first swing comes on the first in-range
     * call after the goal starts.
     */
    private int attackCooldown = 0;
    private static final int ATTACK_COOLDOWN = 20;

    public ZombieSwordSweepAttackGoal(net.minecraft.class_1642 zombie) {
        this.zombie = zombie;
        this.method_6265(java.util.EnumSet.of(net.minecraft.class_1352.class_4134.field_18405, net.minecraft.class_1352.class_4134.field_18406));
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
        if (!(this.zombie.method_6047().method_7909() instanceof net.minecraft.class_1829)) {
            return false;
        }
        return this.zombie.method_5858(target) <= 9.0;
    }

    @Override
    public boolean method_6266() {
        net.minecraft.class_1309 target = this.zombie.method_5968();
        if (target == null) {
            return false;
        }
        if (!target.method_5805()) {
            return false;
        }
        if (!(this.zombie.method_6047().method_7909() instanceof net.minecraft.class_1829)) {
            return false;
        }
        return this.zombie.method_5858(target) <= 16.0;
    }

    @Override
    public void method_6269() {
        this.attackCooldown = 0;
    }

    @Override
    public void method_6270() {
        this.attackCooldown = 0;
    }

    @Override
    public void method_6268() {
        net.minecraft.class_1309 target = this.zombie.method_5968();
        if (target == null) {
            return;
        }
        this.zombie.method_5988().method_6226(target, 30.0F, 30.0F);
        // 4.0 is 2 squared. While out of range, the cooldown does not count down.
        if (this.zombie.method_5858(target) > 4.0) {
            this.zombie.method_5942().method_6335(target, 1.0);
            return;
        }
        // After a swing the cooldown is 20, so 20 calls only count down and the 21st swings again.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
            return;
        }
        performSwordAttack(target);
        this.attackCooldown = ATTACK_COOLDOWN;
    }

    private void performSwordAttack(net.minecraft.class_1309 target) {
        // Repeats the range check already made in method_6268, so the method also holds when
        // called from elsewhere.
        if (this.zombie.method_5858(target) > 4.0) {
            return;
        }
        this.zombie.method_5988().method_6226(target, 30.0F, 30.0F);
        boolean hit = this.zombie.method_6121(target);
        if (!hit) {
            return;
        }
        this.zombie.method_6104(net.minecraft.class_1268.field_5808);
        spawnSweepParticles();
        double attackDamage = this.zombie.method_26825(net.minecraft.class_5134.field_23721);
        // Example: attribute 4 gives sweep damage 2; attribute 1 gives 0.5, raised to the minimum
        // of 1.
        float sweepDamage = (float) Math.max(1.0, attackDamage * 0.5);
        net.minecraft.class_238 sweepBox = target.method_5829().method_1009(1.0, 0.25, 1.0);
        java.util.List<net.minecraft.class_1309> nearbyEntities = this.zombie.method_37908().method_18467(net.minecraft.class_1309.class, sweepBox);
        for (net.minecraft.class_1309 nearby : nearbyEntities) {
            // The main target is skipped because method_6121 has already hit it.
            if (nearby == this.zombie || nearby == target) {
                continue;
            }
            if (!nearby.method_5805()) {
                continue;
            }
            // Entities for which method_5722 returns true are spared.
            if (this.zombie.method_5722(nearby)) {
                continue;
            }
            // Inside the box, only entities within 3 of the zombie (squared 9) are hit.
            if (this.zombie.method_5858(nearby) > 9.0) {
                continue;
            }
            nearby.method_5643(this.zombie.method_48923().method_48812(this.zombie), sweepDamage);
            double dx = nearby.method_23317() - this.zombie.method_23317();
            double dz = nearby.method_23321() - this.zombie.method_23321();
            // Knockback strength is 0.4. method_6005 pushes against the offset it is given, so the
            // negated zombie-to-entity offset knocks the entity away from the zombie.
            nearby.method_6005(0.4, -dx, -dz);
        }
    }

    private void spawnSweepParticles() {
        if (this.zombie.method_37908() instanceof net.minecraft.class_3218 serverLevel) {
            // The particle sits 0.8 from the zombie along its yaw and 1 above its Y. Example: yaw
            // 0 gives offset (0, 0.8); yaw 90 gives (-0.8, 0).
            double yaw = Math.toRadians(this.zombie.method_36454());
            double x = this.zombie.method_23317() - Math.sin(yaw) * 0.8;
            double y = this.zombie.method_23318() + 1.0;
            double z = this.zombie.method_23321() + Math.cos(yaw) * 0.8;
            serverLevel.method_14199(net.minecraft.class_2398.field_11227, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
