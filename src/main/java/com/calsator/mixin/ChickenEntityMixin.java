/*
 * Adds four goals, numbered 0 through 3, to the class_1355 selector of every class_1428 after
 * method_5959 returns: two are built with 1.4 and two with 1.0. The selector field is found by
 * type, walking up the class hierarchy, and read by reflection; a failure at any step is rethrown
 * as a RuntimeException.
 */
package com.calsator.mixin;

import com.calsator.ai.ChickenFencePerchGoal;
import com.calsator.ai.ChickenFoxPanicGoal;
import com.calsator.ai.ChickenHighGroundGoal;
import com.calsator.ai.ChickenWeaponPanicGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1428.class)
public class ChickenEntityMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void calsaTor$registerGoals(CallbackInfo ci) {
        net.minecraft.class_1428 chicken = (net.minecraft.class_1428) (Object) this;

        try {
            // The search starts at class_1428 itself, so a class_1355 field declared there is
            // preferred over one in a superclass.
            java.lang.reflect.Field f = findGoalSelectorField(net.minecraft.class_1428.class);
            f.setAccessible(true);
            net.minecraft.class_1355 selector = (net.minecraft.class_1355) f.get(chicken);

            selector.method_6277(0, new ChickenWeaponPanicGoal(chicken, 1.4));
            selector.method_6277(1, new ChickenFoxPanicGoal(chicken, 1.4));
            selector.method_6277(2, new ChickenHighGroundGoal(chicken, 1.0));
            selector.method_6277(3, new ChickenFencePerchGoal(chicken, 1.0));

        } catch (Exception e) {
            throw new RuntimeException("Smart Animals: couldn't add chicken AI goals", e);
        }
    }

    /**
     * Returns only the Field object; the caller must call setAccessible before reading it from an
     * instance.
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
