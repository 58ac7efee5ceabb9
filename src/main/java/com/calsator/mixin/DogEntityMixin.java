/*
 * After method_5959 on a class_1493, adds two goals built with 1.2 to its class_1355 selector,
 * under 2 and 3. The selector is reached by a reflective, type-based field search up the class
 * hierarchy. Any exception from the search, the access or the additions is rethrown as a
 * RuntimeException naming dog goals.
 */
package com.calsator.mixin;

import com.calsator.ai.DogProtectOwnerGoal;
import com.calsator.ai.DogThunderCarpetGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1493.class)
public class DogEntityMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void calsaTor$registerGoals(CallbackInfo ci) {
        net.minecraft.class_1493 dog = (net.minecraft.class_1493) (Object) this;

        try {
            java.lang.reflect.Field f = findGoalSelectorField(net.minecraft.class_1493.class);
            f.setAccessible(true);
            net.minecraft.class_1355 selector = (net.minecraft.class_1355) f.get(dog);

            selector.method_6277(2, new DogThunderCarpetGoal(dog, 1.2));
            selector.method_6277(3, new DogProtectOwnerGoal(dog, 1.2));

        } catch (Exception e) {
            throw new RuntimeException("Smart Animals: couldn't add dog goals", e);
        }
    }

    private static java.lang.reflect.Field findGoalSelectorField(Class<?> start) {
        Class<?> c = start;
        while (c != null) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (net.minecraft.class_1355.class.isAssignableFrom(f.getType())) return f;
            }
            c = c.getSuperclass();
        }
        // Reached only when no class in the chain, up to Object, declares a field of class_1355
        // type.
        throw new RuntimeException("GoalSelector field not found");
    }
}
