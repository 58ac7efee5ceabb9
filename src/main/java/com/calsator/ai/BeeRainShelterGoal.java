/*
 * Steers the bee toward the position from method_23884 while the bee's method_5805 and its world's
 * method_8419 both stay true. method_6264 checks both and stores the position in hivePos, and
 * method_6266 repeats the same checks. method_6269 issues the first path request. method_6268
 * turns the bee toward the target and stops it when near, or re-paths once the current path
 * reports done. method_6270 clears hivePos and stops navigation. hivePos is the only state these
 * methods share, and each one returns early when it is null.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_4466;

public class BeeRainShelterGoal extends class_1352 {
    private final class_4466 bee;
    private final double speed;
    private class_2338 hivePos;

    public BeeRainShelterGoal(class_4466 bee, double speed) {
        this.bee = bee;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!this.bee.method_5805()) {
            return false;
        }
        
        // Только во время дождя
        if (!this.bee.method_37908().method_8419()) {
            return false;
        }
        
        // Проверяем есть ли гнездо
        class_2338 hivePos = this.bee.method_23884();
        // Without a position the goal never starts, so the later null checks only guard calls made
        // after method_6270 has cleared hivePos.
        if (hivePos == null) {
            return false;
        }
        
        this.hivePos = hivePos;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (!this.bee.method_5805()) {
            return false;
        }
        
        if (!this.bee.method_37908().method_8419()) {
            return false; // Прекращаем когда дождь кончается
        }
        
        // hivePos is not read again from method_23884 here, so the goal keeps the position it
        // captured at the start.
        return this.hivePos != null;
    }

    @Override
    public void method_6269() {
        if (this.hivePos == null) {
            return;
        }
        
        // Летим к гнезду
        moveToHive();
    }

    @Override
    public void method_6268() {
        if (this.hivePos == null) {
            return;
        }
        
        // Смотрим на гнездо
        this.bee.method_5988().method_6230(
            this.hivePos.method_10263() + 0.5,
            this.hivePos.method_10264() + 0.5,
            this.hivePos.method_10260() + 0.5,
            30.0F, 30.0F
        );
        
        // Если близко к гнезду - останавливаемся
        double distance = this.bee.method_5649(
            this.hivePos.method_10263() + 0.5,
            this.hivePos.method_10264() + 0.5,
            this.hivePos.method_10260() + 0.5
        );
        
        // Within 2.0 navigation is halted on every call. Beyond it, a new path is requested only
        // once method_6357 reports the current one done, not on every call.
        if (distance <= 2.0) {
            this.bee.method_5942().method_6340();
        } else if (this.bee.method_5942().method_6357()) {
            moveToHive();
        }
    }

    @Override
    public void method_6270() {
        // With hivePos null, method_6266 stays false until method_6264 stores a fresh position.
        this.hivePos = null;
        this.bee.method_5942().method_6340();
    }

    private void moveToHive() {
        if (this.hivePos == null) {
            return;
        }
        
        // Adds 0.5 to y as well as to x and z, whereas every cat goal here targets a whole-number
        // y.
        this.bee.method_5942().method_6337(
            this.hivePos.method_10263() + 0.5,
            this.hivePos.method_10264() + 0.5,
            this.hivePos.method_10260() + 0.5,
            this.speed
        );
    }
}
