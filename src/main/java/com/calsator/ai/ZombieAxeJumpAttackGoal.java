/*
 * Has a zombie holding a class_1743 in its main hand leap at its target and strike. method_6264
 * admits the goal within 3 of the target once attackCooldown has run out. method_6268 walks in to
 * 1.5, launches the zombie with jumpTowardsTarget, then strikes once: performCriticalAttack while
 * falling within ATTACK_DISTANCE, else performAxeAttack on landing. Landing, or more than 30 calls
 * airborne, sets a cooldown and calls method_6270 directly; method_6266 then returns false because
 * attackCooldown is positive. The jumping, jumpTicks and attackDone flags are reset by method_6269
 * and method_6270.
 */
package com.calsator.ai;

public class ZombieAxeJumpAttackGoal extends net.minecraft.class_1352 {
    private final net.minecraft.class_1642 zombie;
    /**
     * Counted down only in method_6264; set to 35 after a landing and to 20 after a timed-out
     * leap.
     */
    private int attackCooldown = 0;
    /**
     * Calls of method_6268 since takeoff.
     */
    private int jumpTicks = 0;
    private boolean jumping = false;
    /**
     * Allows at most one strike per leap: a mid-air critical hit blocks the landing hit.
     */
    private boolean attackDone = false;

    private static final int ATTACK_COOLDOWN = 35;
    private static final double START_DISTANCE = 3.0;
    /**
     * Squared to 7.29 in both strike paths.
     */
    private static final double ATTACK_DISTANCE = 2.7;

    /**
     * Horizontal speed along the unit direction to the target.
     */
    private static final double JUMP_SPEED = 0.35;
    /**
     * Vertical speed set at takeoff.
     */
    private static final double JUMP_POWER = 0.45;

    public ZombieAxeJumpAttackGoal(net.minecraft.class_1642 zombie) {
        this.zombie = zombie;
        this.method_6265(java.util.EnumSet.of(
                net.minecraft.class_1352.class_4134.field_18405,
                net.minecraft.class_1352.class_4134.field_18406
        ));
    }

    @Override
    public boolean method_6264() {
        net.minecraft.class_1309 target = this.zombie.method_5968();

        if (target == null) return false;
        if (!target.method_5805()) return false;
        if (!isHoldingAxe()) return false;

        // The decrement comes after the target and axe checks, so the cooldown stalls while either
        // check fails.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
            return false;
        }

        return this.zombie.method_5858(target) <= START_DISTANCE * START_DISTANCE;
    }

    @Override
    public boolean method_6266() {
        net.minecraft.class_1309 target = this.zombie.method_5968();

        if (target == null) return false;
        if (!target.method_5805()) return false;
        if (!isHoldingAxe()) return false;
        // A finished leap ends the goal, so the cooldown counts down in method_6264.
        if (this.attackCooldown > 0) return false;

        if (this.jumping) {
            // While airborne, range is not checked; only the call count limits the leap.
            return this.jumpTicks < 30;
        }

        // 16 is 4 squared, wider than the 3-block start range, so the target may back off a little
        // while the zombie closes in.
        return this.zombie.method_5858(target) <= 16.0;
    }

    @Override
    public void method_6269() {
        this.jumpTicks = 0;
        this.jumping = false;
        this.attackDone = false;
    }

    @Override
    public void method_6270() {
        this.jumping = false;
        this.attackDone = false;
        this.jumpTicks = 0;
        this.zombie.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        net.minecraft.class_1309 target = this.zombie.method_5968();
        if (target == null) return;
        if (!target.method_5805()) return;
        if (!isHoldingAxe()) return;

        this.zombie.method_5988().method_6226(target, 30.0F, 30.0F);

        // Approach phase. Example: target 2 away gives squared distance 4 > 2.25, so walk; 1.4
        // away gives 1.96, so stop and leap.
        if (!this.jumping) {
            double distance = this.zombie.method_5858(target);

            // Walk closer until within 1.5 blocks (squared distance) before jumping
            if (distance > 2.25) {
                this.zombie.method_5942().method_6335(target, 1.0);
                return;
            }

            this.zombie.method_5942().method_6340();

            this.jumping = true;
            this.jumpTicks = 0;
            this.attackDone = false;

            jumpTowardsTarget(target);
            return;
        }

        this.jumpTicks++;

        // Falling part of the jump: strike with a critical hit
        if (!this.attackDone
                && !this.zombie.method_24828()
                && this.zombie.method_18798().field_1351 < -0.05) {
            // A falling zombie farther than ATTACK_DISTANCE does nothing here; the check repeats
            // each call until it lands.
            double distance = this.zombie.method_5858(target);
            if (distance <= ATTACK_DISTANCE * ATTACK_DISTANCE) {
                performCriticalAttack(target);
                this.attackDone = true;
            }
        }

        if (this.jumping && this.zombie.method_24828()) {
            if (!this.attackDone) {
                double distance = this.zombie.method_5858(target);
                if (distance <= ATTACK_DISTANCE * ATTACK_DISTANCE) {
                    performAxeAttack(target);
                    this.attackDone = true;
                }
            }

            this.jumping = false;
            this.attackCooldown = ATTACK_COOLDOWN;
            // Calling method_6270 directly clears the flags and calls method_6340; the positive
            // cooldown then makes method_6266 return false.
            this.method_6270();
            return;
        }

        // Fallback when the zombie is not back on the ground after more than 30 calls; it sets a
        // shorter cooldown of 20.
        if (this.jumpTicks > 30) {
            this.jumping = false;
            this.attackCooldown = 20;
            this.method_6270();
        }
    }

    private void jumpTowardsTarget(net.minecraft.class_1309 target) {
        // Velocity is the horizontal unit vector to the target times 0.35, plus 0.45 upward.
        // Example: offset (3, 4) gives distance 5, direction (0.6, 0.8) and velocity (0.21, 0.45,
        // 0.28).
        double dx = target.method_23317() - this.zombie.method_23317();
        double dz = target.method_23321() - this.zombie.method_23321();

        double distance = Math.sqrt(dx * dx + dz * dz);

        // With the target straight above or below there is no horizontal direction, so no launch
        // happens; jumping is already true, so the leap ends on the ground check or the call
        // limit.
        if (distance < 0.01) return;

        double directionX = dx / distance;
        double directionZ = dz / distance;

        this.zombie.method_18800(
                directionX * JUMP_SPEED,
                JUMP_POWER,
                directionZ * JUMP_SPEED
        );

        this.zombie.field_6007 = true;
    }

    private void performCriticalAttack(net.minecraft.class_1309 target) {
        if (target == null) return;
        if (!target.method_5805()) return;
        if (this.zombie.method_5858(target) > ATTACK_DISTANCE * ATTACK_DISTANCE) return;

        this.zombie.method_5988().method_6226(target, 30.0F, 30.0F);

        // Bonus damage follows only a method_6121 call that returned true.
        boolean hit = this.zombie.method_6121(target);
        if (!hit) return;

        this.zombie.method_6104(net.minecraft.class_1268.field_5808);

        double attackDamage = this.zombie.method_26825(net.minecraft.class_5134.field_23721);
        // Half the attribute value, at least 1. Example: attribute 3 gives 1.5; attribute 1 gives
        // 0.5, raised to 1.
        float criticalDamage = (float) Math.max(1.0, attackDamage * 0.5);

        // The hit just made the target immune to a smaller one; clear that so the bonus lands.
        target.field_6008 = 0;
        target.method_5643(this.zombie.method_48923().method_48812(this.zombie), criticalDamage);

        spawnCriticalParticles(target);
    }

    /**
     * Landing strike: the same checks and swing as performCriticalAttack, without the bonus
     * damage.
     */
    private void performAxeAttack(net.minecraft.class_1309 target) {
        if (target == null) return;
        if (!target.method_5805()) return;
        if (this.zombie.method_5858(target) > ATTACK_DISTANCE * ATTACK_DISTANCE) return;

        boolean hit = this.zombie.method_6121(target);
        if (!hit) return;

        this.zombie.method_6104(net.minecraft.class_1268.field_5808);

        spawnCriticalParticles(target);
    }

    private void spawnCriticalParticles(net.minecraft.class_1309 target) {
        // Particles spawn only when the world is a class_3218; otherwise nothing happens.
        if (this.zombie.method_37908() instanceof net.minecraft.class_3218 serverLevel) {
            serverLevel.method_14199(
                    net.minecraft.class_2398.field_11205,
                    target.method_23317(),
                    target.method_23318() + 1.0,
                    target.method_23321(),
                    12,
                    0.35,
                    0.5,
                    0.35,
                    0.15
            );
        }
    }

    private boolean isHoldingAxe() {
        net.minecraft.class_1799 stack = this.zombie.method_6047();
        // Only the main hand is checked, unlike the sheep goal, which checks both hands.
        return stack.method_7909() instanceof net.minecraft.class_1743;
    }
}
