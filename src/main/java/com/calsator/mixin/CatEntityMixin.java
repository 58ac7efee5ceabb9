/*
 * Runs after method_5959 on each class_1451 and adds six goals to its class_1355 selector, under
 * the numbers 1, 2, 4, 6, 7 and 8, with speed arguments from 1.0 to 1.3. findGoalSelectorField
 * fetches the selector by reflection, and a missing field or any other exception becomes a
 * RuntimeException that aborts the call.
 */
package com.calsator.mixin;

import com.calsator.ai.CatChestPerchGoal;
import com.calsator.ai.CatFurnaceSleepGoal;
import com.calsator.ai.CatHighPlaceGoal;
import com.calsator.ai.CatThunderFleeGoal;
import com.calsator.ai.CatWaterAvoidGoal;
import com.calsator.ai.CatWeaponFleeGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1451.class)
public class CatEntityMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void calsaTor$registerGoals(CallbackInfo ci) {
        net.minecraft.class_1451 cat = (net.minecraft.class_1451) (Object) this;

        try {
            java.lang.reflect.Field f = findGoalSelectorField(net.minecraft.class_1451.class);
            // Needed because the field that was found may be non-public; without it f.get throws
            // IllegalAccessException.
            f.setAccessible(true);
            net.minecraft.class_1355 selector = (net.minecraft.class_1355) f.get(cat);

            selector.method_6277(1, new CatWeaponFleeGoal(cat, 1.3));
            selector.method_6277(2, new CatThunderFleeGoal(cat, 1.2));

            selector.method_6277(4, new CatWaterAvoidGoal(cat, 1.2));
            selector.method_6277(6, new CatChestPerchGoal(cat, 1.0));
            selector.method_6277(7, new CatHighPlaceGoal(cat, 1.0));
            selector.method_6277(8, new CatFurnaceSleepGoal(cat, 1.0));

        } catch (Exception e) {
            throw new RuntimeException("Smart Animals: couldn't add cat goals", e);
        }
    }

    /**
     * getDeclaredFields has no defined order, so if one class declares two class_1355 fields,
     * either may be returned. Superclasses are checked only when the current class declares none.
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
