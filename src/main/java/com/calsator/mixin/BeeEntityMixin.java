/*
 * Appends a BeeRainShelterGoal, built with 1.2, to the class_1355 selector of each class_4466 once
 * method_5959 finishes. The selector is found by field type through reflection rather than by
 * field name, and any failure aborts with a RuntimeException.
 */
package com.calsator.mixin;

import com.calsator.ai.BeeRainShelterGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_4466.class)
public class BeeEntityMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void calsaTor$registerGoals(CallbackInfo ci) {
        // The cast through Object lets the compiler accept the mixin instance as a class_4466,
        // which it is at runtime.
        net.minecraft.class_4466 bee = (net.minecraft.class_4466) (Object) this;

        try {
            java.lang.reflect.Field f = findGoalSelectorField(net.minecraft.class_4466.class);
            f.setAccessible(true);
            net.minecraft.class_1355 selector = (net.minecraft.class_1355) f.get(bee);

            selector.method_6277(1, new BeeRainShelterGoal(bee, 1.2));

        } catch (Exception e) {
            throw new RuntimeException("Smart Animals: couldn't add bee goals", e);
        }
    }

    /**
     * Checks the given class and then each superclass, and returns the first declared field of
     * type class_1355 or a subtype. Throws once the chain is used up.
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
