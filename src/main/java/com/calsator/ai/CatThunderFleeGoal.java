/*
 * Walks the cat toward the first class_2244 block found in a box around it while the world's
 * method_8546 is true, method_6181 is true and method_24345 is false. method_6264 picks targetBed
 * with that scan. method_6266 re-checks the three conditions, calling method_6270 itself when one
 * fails, and ends once the cat is within 6.25 of the bed point. method_6268 requests a new path on
 * every call instead of waiting for the previous one to finish.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class CatThunderFleeGoal extends class_1352 {
    private final class_1451 cat;
    private final double speed;
    private class_2338 targetBed;
    
    public CatThunderFleeGoal(class_1451 cat, double speed) {
        this.cat = cat;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (this.cat.method_24345()) {
            return false;
        }
        
        if (!this.cat.method_37908().method_8546()) {
            return false;
        }
        
        if (!this.cat.method_6181()) {
            return false;
        }
        
        this.targetBed = findNearbyBed();
        return this.targetBed != null;
    }

    @Override
    public boolean method_6266() {
        if (this.cat.method_24345()) {
            // Calling method_6270 before returning false clears targetBed and stops navigation
            // right here.
            method_6270();
            return false;
        }
        
        if (!this.cat.method_37908().method_8546()) {
            method_6270();
            return false;
        }
        
        if (!this.cat.method_6181()) {
            method_6270();
            return false;
        }
        
        if (this.targetBed == null) {
            return false;
        }
        
        // The goal continues only while the value from method_5649 is above 6.25, which is 2.5 ×
        // 2.5.
        return this.cat.method_5649(
            this.targetBed.method_10263() + 0.5, 
            this.targetBed.method_10264(), 
            this.targetBed.method_10260() + 0.5
        ) > 6.25;
    }

    @Override
    public void method_6269() {
        moveToBed();
    }

    @Override
    public void method_6268() {
        if (this.cat.method_24345()) {
            method_6270();
            return;
        }
        
        if (!this.cat.method_37908().method_8546()) {
            method_6270();
            return;
        }
        
        // A path is requested on every call, so movement is re-planned each time rather than only
        // after method_6357.
        moveToBed();
    }

    @Override
    public void method_6270() {
        this.targetBed = null;
        this.cat.method_5942().method_6340();
    }
    
    private void moveToBed() {
        if (this.targetBed == null) return;
        
        // Aims at x + 1.5, one block past the found block along x, while method_6266 measures to x
        // + 0.5; the two points are one block apart.
        double x = this.targetBed.method_10263() + 1.5;
        double y = this.targetBed.method_10264();
        double z = this.targetBed.method_10260() + 0.5;
        
        this.cat.method_5942().method_6337(x, y, z, this.speed);
    }
    
    private class_2338 findNearbyBed() {
        class_2338 catPos = this.cat.method_24515();
        
        // Walks the 25 by 9 by 25 box, 5625 positions, in method_10097 order and returns the first
        // match, not the nearest.
        for (class_2338 pos : class_2338.method_10097(
            catPos.method_10069(-12, -4, -12), 
            catPos.method_10069(12, 4, 12))) {
            
            class_2680 state = this.cat.method_37908().method_8320(pos);
            if (state.method_26204() instanceof class_2244) {
                return pos.method_10062();
            }
        }
        
        return null;
    }
}
