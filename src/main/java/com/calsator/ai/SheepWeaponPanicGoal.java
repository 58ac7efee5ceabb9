/*
 * Makes a sheep flee from a nearby player holding a class_1829 or class_1743 item in either hand,
 * or failing that from the first class_1493 found near it, and scatters other sheep within 10.
 * method_6264 picks the threat, stores it in player or wolf and nulls the other, sounds the alarm
 * and computes an escape point 8 to 12 away. method_6269 and method_6268 path to that point, the
 * latter sometimes re-aiming while method_6357 is true. method_6266 ends the goal when a recheck
 * every 20 calls finds the threat out of range, disarmed or failing method_5805, and method_6270
 * clears the threat state.
 */
package com.calsator.ai;

public class SheepWeaponPanicGoal extends net.minecraft.class_1352 {
    private final net.minecraft.class_1472 sheep;
    private final double speed;
    private net.minecraft.class_1657 player;
    private net.minecraft.class_1493 wolf;
    private double targetX;
    private double targetY;
    private double targetZ;
    /**
     * One generator shared by every instance; it picks escape distances, scatter directions and
     * the 1-in-20 re-aim chance.
     */
    private static final java.util.Random RANDOM = new java.util.Random();
    /**
     * Calls left until method_6266 next rechecks the threat; set to 20 when a threat is found and
     * reset to 0 in method_6270.
     */
    private int checkCooldown = 0;
    /**
     * Used as the player search radius, to grow the box for the wolf search, and squared (25) in
     * the keep-fleeing range check.
     */
    private static final double DETECTION_RADIUS = 5.0;
    /**
     * Static, so the 40-unit alarm gap is shared by all sheep: once any sheep sounds it, no sheep
     * sounds it again until method_8510 has advanced by 40. Starting at -100 lets a first alarm at
     * time 0 pass (0 - -100 = 100 >= 40).
     */
    private static long lastAlarmTime = -100;

    public SheepWeaponPanicGoal(net.minecraft.class_1472 sheep, double speed) {
        this.sheep = sheep;
        // The requested speed is ignored; panicking sheep always run at a fixed speed
        this.speed = 1.3;
        this.method_6265(java.util.EnumSet.of(net.minecraft.class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // A weapon-holding player takes priority; wolves are searched only when no such player is
        // found.
        net.minecraft.class_1657 nearbyPlayer = this.sheep.method_37908().method_18460(this.sheep, DETECTION_RADIUS);
        if (nearbyPlayer != null && isHoldingWeapon(nearbyPlayer)) {
            this.player = nearbyPlayer;
            // Nulling the other threat makes method_6266 and method_6268 follow only this one.
            this.wolf = null;
            this.checkCooldown = 20;
            alarm();
            chooseEscapeFrom(nearbyPlayer.method_23317(), nearbyPlayer.method_23321());
            panicNearbySheep();
            return true;
        }

        // The box is a cube, so near its corners it reaches past 5; a wolf found there can fail
        // the squared range check at the first recheck.
        java.util.List<net.minecraft.class_1493> nearbyWolves = this.sheep.method_37908().method_18467(
            net.minecraft.class_1493.class,
            this.sheep.method_5829().method_1014(DETECTION_RADIUS)
        );
        net.minecraft.class_1493 nearbyWolf = null;
        if (!nearbyWolves.isEmpty()) {
            // Only the first wolf in the list is used.
            nearbyWolf = nearbyWolves.get(0);
        }
        if (nearbyWolf != null) {
            this.wolf = nearbyWolf;
            this.player = null;
            this.checkCooldown = 20;
            alarm();
            chooseEscapeFrom(nearbyWolf.method_23317(), nearbyWolf.method_23321());
            panicNearbySheep();
            return true;
        }

        return false;
    }

    @Override
    public boolean method_6266() {
        // Both are null only before a threat has been chosen or after method_6270.
        if (this.player == null && this.wolf == null) {
            return false;
        }
        // The threat is rechecked only every 20 calls. In between, the sheep keeps fleeing even if
        // the weapon is put away.
        if (this.checkCooldown > 0) {
            this.checkCooldown--;
        }
        if (this.checkCooldown <= 0) {
            this.checkCooldown = 20;
            if (this.player != null) {
                if (!isHoldingWeapon(this.player)) {
                    return false;
                }
                if (this.sheep.method_5858(this.player) > DETECTION_RADIUS * DETECTION_RADIUS) {
                    return false;
                }
            }
            if (this.wolf != null) {
                if (!this.wolf.method_5805()) {
                    return false;
                }
                if (this.sheep.method_5858(this.wolf) > DETECTION_RADIUS * DETECTION_RADIUS) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void method_6269() {
        runAway();
    }

    @Override
    public void method_6268() {
        // While method_6357 is true there is a 1 in 20 chance per call to pick a fresh escape
        // point from the threat's current position, so the sheep keeps moving away as the threat
        // follows.
        if (this.sheep.method_5942().method_6357() && RANDOM.nextInt(20) == 0) {
            if (this.player != null) {
                chooseEscapeFrom(this.player.method_23317(), this.player.method_23321());
            } else if (this.wolf != null) {
                chooseEscapeFrom(this.wolf.method_23317(), this.wolf.method_23321());
            }
            runAway();
        }
    }

    @Override
    public void method_6270() {
        this.player = null;
        this.wolf = null;
        this.checkCooldown = 0;
        this.sheep.method_5942().method_6340();
    }

    private void chooseEscapeFrom(double threatX, double threatZ) {
        // Direction is the horizontal unit vector from threat to sheep. Example: sheep at (10, 0),
        // threat at (7, 4) gives dx 3, dz -4, distance 5, unit (0.6, -0.8); with escapeDistance 10
        // the target is (16, -8).
        double dx = this.sheep.method_23317() - threatX;
        double dz = this.sheep.method_23321() - threatZ;
        double distance = Math.sqrt(dx * dx + dz * dz);
        // A threat standing on the sheep would mean dividing by almost zero, so a random direction
        // is used instead.
        if (distance < 0.001) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            dx = Math.cos(angle);
            dz = Math.sin(angle);
        } else {
            dx /= distance;
            dz /= distance;
        }
        double escapeDistance = 8.0 + RANDOM.nextDouble() * 4.0;
        this.targetX = this.sheep.method_23317() + dx * escapeDistance;
        // The target keeps the sheep's current Y; only X and Z change.
        this.targetY = this.sheep.method_23318();
        this.targetZ = this.sheep.method_23321() + dz * escapeDistance;
    }

    private void runAway() {
        this.sheep.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    private void panicNearbySheep() {
        // Each other sheep in a box grown by 10 gets a random point 6 to 12 away in any direction,
        // not necessarily away from the threat, reached at this sheep's speed.
        java.util.List<net.minecraft.class_1472> nearbySheep = this.sheep.method_37908().method_18467(
            net.minecraft.class_1472.class,
            this.sheep.method_5829().method_1014(10.0)
        );
        for (net.minecraft.class_1472 otherSheep : nearbySheep) {
            // This sheep is skipped; its own escape point comes from chooseEscapeFrom.
            if (otherSheep == this.sheep) {
                continue;
            }
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 6.0 + RANDOM.nextDouble() * 6.0;
            double targetX = otherSheep.method_23317() + Math.cos(angle) * distance;
            double targetZ = otherSheep.method_23321() + Math.sin(angle) * distance;
            otherSheep.method_5942().method_6337(targetX, otherSheep.method_23318(), targetZ, this.speed);
        }
    }

    private void alarm() {
        long currentTime = this.sheep.method_37908().method_8510();
        if (currentTime - lastAlarmTime >= 40) {
            this.sheep.method_5783(net.minecraft.class_3417.field_14603, 1.0f, 1.0f);
            lastAlarmTime = currentTime;
        }
    }

    private static boolean isHoldingWeapon(net.minecraft.class_1657 player) {
        net.minecraft.class_1799 mainHand = player.method_6047();
        net.minecraft.class_1799 offHand = player.method_6079();
        // Either hand counts.
        return isWeapon(mainHand) || isWeapon(offHand);
    }

    /**
     * Subclass instances of class_1829 or class_1743 also count.
     */
    private static boolean isWeapon(net.minecraft.class_1799 item) {
        return item.method_7909() instanceof net.minecraft.class_1829 ||
               item.method_7909() instanceof net.minecraft.class_1743;
    }
}
