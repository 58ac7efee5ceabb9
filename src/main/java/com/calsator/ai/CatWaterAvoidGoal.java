/*
 * Moves the cat away from nearby class_2246.field_10382 blocks. findNearestWater finds the closest
 * such block in a 9 by 3 by 9 box. findEscapePoint walks 4 to 8 blocks along the horizontal
 * direction from that block to the cat, testing five heights per step with isSafeDryPosition, and
 * falls back to findAnyDryPosition. method_6264 starts when method_5799 is true or water is within
 * 4.0 squared, and method_6266 keeps going until water is beyond 5.0 squared, so a goal started at
 * 4 runs on to 5. waterPos and targetPos are rewritten by method_6264, method_6266 and
 * method_6268.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class CatWaterAvoidGoal extends class_1352 {
    private final class_1451 cat;
    private final double speed;
    private class_2338 waterPos;
    private class_2338 targetPos;
    
    /**
     * Half-size of the water scan box, 9 by 3 by 9 or 243 positions, and the base of the 16 cutoff
     * in findAnyDryPosition.
     */
    private static final int WATER_RADIUS = 4;
    /**
     * Half-size of the fallback scan box.
     */
    private static final int SEARCH_RADIUS = 8;
    
    public CatWaterAvoidGoal(class_1451 cat, double speed) {
        this.cat = cat;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        // Если кот в воде - убегаем
        if (this.cat.method_5799()) {
            // When method_5799 is true the distance check below is skipped, and any water the scan
            // finds is enough.
            this.waterPos = findNearestWater();
            if (this.waterPos == null) return false;
            this.targetPos = findEscapePoint();
            return this.targetPos != null;
        }
        
        // Если рядом вода - убегаем
        this.waterPos = findNearestWater();
        if (this.waterPos == null) {
            return false;
        }
        
        double distance = this.cat.method_5649(
            this.waterPos.method_10263() + 0.5, 
            this.waterPos.method_10264(), 
            this.waterPos.method_10260() + 0.5
        );
        
        // The start cutoff is written as 4.0 squared, 16, measured to the water block's horizontal
        // centre at its base y.
        if (distance > 4.0 * 4.0) {
            return false;
        }
        
        this.targetPos = findEscapePoint();
        return this.targetPos != null;
    }
    
    @Override
    public boolean method_6266() {
        if (!this.cat.method_5805()) {
            return false;
        }
        
        if (this.targetPos == null) {
            return false;
        }
        
        // waterPos is recomputed on each call, so the cat reacts to whichever block is closest
        // now.
        this.waterPos = findNearestWater();
        if (this.waterPos == null) {
            return false;
        }
        
        double distance = this.cat.method_5649(
            this.waterPos.method_10263() + 0.5, 
            this.waterPos.method_10264(), 
            this.waterPos.method_10260() + 0.5
        );
        
        if (distance > 5.0 * 5.0) { // 5 * 5 = 25
            return false;
        }
        
        // Если достигли цели - ищем новую
        if (this.cat.method_5942().method_6357()) {
            // Only the new target is stored here. method_6268 repeats this search under the same
            // condition, and it and method_6269 are the callers of moveToTarget.
            this.targetPos = findEscapePoint();
            if (this.targetPos == null) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void method_6269() {
        moveToTarget();
    }
    
    @Override
    public void method_6268() {
        // With no water found, the old path is left running, and method_6266 ends the goal because
        // its own scan also finds none.
        this.waterPos = findNearestWater();
        if (this.waterPos == null) {
            return;
        }
        
        if (this.cat.method_5942().method_6357()) {
            this.targetPos = findEscapePoint();
            if (this.targetPos != null) {
                moveToTarget();
            }
        }
    }
    
    @Override
    public void method_6270() {
        // Navigation is not stopped, so the last escape path can continue after the goal ends.
        this.waterPos = null;
        this.targetPos = null;
    }
    
    private class_2338 findNearestWater() {
        class_2338 catPos = this.cat.method_24515();
        class_2338 closestWater = null;
        double closestDistance = Double.MAX_VALUE;
        
        // A full box with no disc filter; y covers only one level above and below the cat.
        for (int x = -WATER_RADIUS; x <= WATER_RADIUS; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -WATER_RADIUS; z <= WATER_RADIUS; z++) {
                    class_2338 pos = catPos.method_10069(x, y, z);
                    
                    if (isWater(pos)) {
                        double distance = this.cat.method_5649(
                            pos.method_10263() + 0.5, 
                            pos.method_10264(), 
                            pos.method_10260() + 0.5
                        );
                        
                        // A strict comparison keeps the first of equally near blocks in x, y, z
                        // loop order.
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closestWater = pos;
                        }
                    }
                }
            }
        }
        
        return closestWater;
    }
    
    private class_2338 findEscapePoint() {
        if (this.waterPos == null) {
            return null;
        }
        
        // Находим направление от воды
        double dx = this.cat.method_23317() - (this.waterPos.method_10263() + 0.5);
        double dz = this.cat.method_23321() - (this.waterPos.method_10260() + 0.5);
        
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Below 0.001 the cat sits on the water's centre column, where normalising would divide by
        // nearly zero, so +x is used instead.
        if (distance < 0.001) {
            // Если мы в центре воды, выбираем фиксированное направление
            dx = 1;
            dz = 0;
        } else {
            // Normalised to length 1 so that distanceStep counts blocks. The example becomes (1,
            // 0).
            dx /= distance;
            dz /= distance;
        }
        
        // Ищем точку в безопасном направлении
        for (int distanceStep = 4; distanceStep <= 8; distanceStep++) {
            double targetX = this.cat.method_23317() + dx * distanceStep;
            double targetZ = this.cat.method_23321() + dz * distanceStep;
            
            class_2338 candidate = class_2338.method_49637(targetX, this.cat.method_23318(), targetZ);
            
            // Ищем твердую землю
            for (int y = -2; y <= 2; y++) {
                class_2338 check = candidate.method_10069(0, y, 0);
                // Unlike the fallback, these candidates are not filtered by distance to waterPos.
                if (isSafeDryPosition(check)) {
                    return check;
                }
            }
        }
        
        // Если не нашли в направлении, ищем в любом месте поблизости
        return findAnyDryPosition();
    }
    
    /**
     * Fallback scan of 17 by 5 by 17, 1445 positions, with no disc filter. It can run on every
     * tick where the path has finished. Spots within WATER_RADIUS of the water are skipped, so the
     * nearest one left is away from it.
     */
    private class_2338 findAnyDryPosition() {
        class_2338 catPos = this.cat.method_24515();
        class_2338 bestPosition = null;
        double bestDistance = Double.MAX_VALUE;
        
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    class_2338 pos = catPos.method_10069(x, y, z);
                    
                    if (isSafeDryPosition(pos) && pos.method_10262(this.waterPos) > WATER_RADIUS * WATER_RADIUS) {
                        // Ranks by the spot's top (y + 1), the point moveToTarget sends the cat
                        // to.
                        double distance = this.cat.method_5649(
                            pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5
                        );
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            bestPosition = pos;
                        }
                    }
                }
            }
        }
        
        return bestPosition;
    }
    
    /**
     * Accepts a block that is not field_10382 and fails method_26215, has a block above that
     * passes method_26215, and does not rest on field_10382.
     */
    private boolean isSafeDryPosition(class_2338 pos) {
        // Не вода
        if (isWater(pos)) {
            return false;
        }
        
        // Над блоком должно быть свободное место
        if (!this.cat.method_37908().method_8320(pos.method_10084()).method_26215()) {
            return false;
        }
        
        // The block below is checked too, so a block sitting directly on water is refused.
        return !this.cat.method_37908().method_8320(pos).method_26215() && !isWater(pos.method_10074());
    }
    
    private boolean isWater(class_2338 pos) {
        return this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_10382);
    }
    
    private void moveToTarget() {
        if (this.targetPos == null) {
            return;
        }
        
        // Paths to one above the chosen block's centre, the standing spot on top of it.
        this.cat.method_5942().method_6337(
            this.targetPos.method_10263() + 0.5,
            this.targetPos.method_10264() + 1.0,
            this.targetPos.method_10260() + 0.5,
            this.speed
        );
    }
}
