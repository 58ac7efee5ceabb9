/*
 * Extends method_5959 on class_1472 by adding six goals, one to each number from 0 through 5, to
 * its class_1355 selector. The selector is read by reflection, searching declared fields by type
 * from class_1472 upward. Any exception becomes a RuntimeException, so a failed lookup stops the
 * call.
 */
package com.calsator.mixin;

import com.calsator.ai.SheepFireAvoidGoal;
import com.calsator.ai.SheepGrazingGoal;
import com.calsator.ai.SheepGrazingGroupGoal;
import com.calsator.ai.SheepNightGroupGoal;
import com.calsator.ai.SheepStormShelterGoal;
import com.calsator.ai.SheepWeaponPanicGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1472.class)
public class SheepEntityMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void calsaTor$registerGoals(CallbackInfo ci) {
        net.minecraft.class_1472 sheep = (net.minecraft.class_1472) (Object) this;

        try {
            java.lang.reflect.Field f = findGoalSelectorField(net.minecraft.class_1472.class);
            f.setAccessible(true);
            net.minecraft.class_1355 selector = (net.minecraft.class_1355) f.get(sheep);

            // The weapon panic goal is at priority 0 with the fastest speed, 1.4. Fire avoidance
            // and night regrouping take priorities 2 and 3.
            selector.method_6277(0, new SheepWeaponPanicGoal(sheep, 1.4));
            // SheepStormShelterGoal takes number 1, between weapon panic and fire avoidance, at
            // speed 1.0.
            selector.method_6277(1, new SheepStormShelterGoal(sheep, 1.0));
            selector.method_6277(2, new SheepFireAvoidGoal(sheep, 1.2));
            selector.method_6277(3, new SheepNightGroupGoal(sheep, 1.0));
            selector.method_6277(4, new SheepGrazingGroupGoal(sheep, 1.0));
            selector.method_6277(5, new SheepGrazingGoal(sheep, 1.0));


        } catch (Exception e) {
            // The caught exception is passed as the cause, so a message such as "GoalSelector
            // field not found" stays in the stack trace.
            throw new RuntimeException("Smart Animals: couldn't add sheep AI goals", e);
        }
    }

    /**
     * Walks c from start through getSuperclass until it is null. It uses isAssignableFrom, so a
     * field declared as a subtype of class_1355 also matches.
     */
    private static java.lang.reflect.Field findGoalSelectorField(Class<?> start) {
        Class<?> c = start;
        while (c != null) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (net.minecraft.class_1355.class.isAssignableFrom(f.getType())) return f;
            }
            c = c.getSuperclass();
        }
        throw new RuntimeException("GoalSelector field not found");
    }
}
