package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1472;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

/**
 * Keeps the sheep walking to points beside the closest matching block. Each point is offset 4
 * blocks sideways from the line between the sheep and the fire.
 */
public class SheepFireAvoidGoal extends class_1352 {
	private final class_1472 sheep;
	private final double speed;
	private class_2338 firePos;
	private static final int SEARCH_RADIUS = 6;

	public SheepFireAvoidGoal(class_1472 sheep, double speed) {
		this.sheep = sheep;
		this.speed = speed;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		// Start when a fire/danger block is detected nearby
		this.firePos = this.findFire();
		return this.firePos != null;
	}

	/**
	 * The 36.0 bound is measured to the same point findFire uses (x+0.5, y, z+0.5). The goal runs
	 * only while the result is at most 36.0.
	 */
	@Override
	public boolean method_6266() {
		if (this.firePos == null) {
			return false;
		}
		if (!this.sheep.method_5805()) {
			return false;
		}
		// Check if we're still within range of the fire
		double distance = this.sheep.method_5649(
				this.firePos.method_10263() + 0.5,
				this.firePos.method_10264(),
				this.firePos.method_10260() + 0.5
		);
		// If we've run far enough away, stop
		return distance <= 36.0; // 6 blocks
	}

	@Override
	public void method_6269() {
		this.runAround();
	}

	@Override
	public void method_6268() {
		if (this.firePos == null) {
			return;
		}
		// Continue running around the fire
		if (this.sheep.method_5942().method_6357()) {
			// Re-evaluate fire position in case it moved or changed
			this.firePos = this.findFire();
			// findFire may now return null. In that case no new path is issued, and the next
			// method_6266 call ends the goal.
			if (this.firePos != null) {
				this.runAround();
			}
		}
	}

	@Override
	public void method_6270() {
		this.firePos = null;
		this.sheep.method_5942().method_6340();
	}

	private class_2338 findFire() {
		class_2338 sheepPos = this.sheep.method_24515();
		class_2338 closestFire = null;
		double closestDistance = Double.MAX_VALUE;
		
		for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
			// The vertical window runs from two below to three above, giving 13 x 6 x 13 = 1014
			// positions per scan.
			for (int y = -2; y <= 3; y++) {
				for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
					class_2338 pos = sheepPos.method_10069(x, y, z);
					if (this.isFire(pos)) {
						double distance = this.sheep.method_5649(
								pos.method_10263() + 0.5,
								pos.method_10264(),
								pos.method_10260() + 0.5
						);
						if (distance < closestDistance) {
							closestDistance = distance;
							closestFire = pos;
						}
					}
				}
			}
		}
		
		return closestFire;
	}

	private boolean isFire(class_2338 pos) {
		// Check for fire blocks
		return this.sheep.method_37908().method_8320(pos).method_27852(class_2246.field_10036)
			|| this.sheep.method_37908().method_8320(pos).method_27852(class_2246.field_22089)
			|| this.sheep.method_37908().method_8320(pos).method_27852(class_2246.field_17350)
			|| this.sheep.method_37908().method_8320(pos).method_27852(class_2246.field_23860);
	}

	private void runAround() {
		if (this.firePos == null) {
			return;
		}
		
		// Calculate direction away from fire
		double dx = this.sheep.method_23317() - (this.firePos.method_10263() + 0.5);
		double dz = this.sheep.method_23321() - (this.firePos.method_10260() + 0.5);
		// Only the horizontal distance is used, so a height difference never changes the
		// direction.
		double distance = Math.sqrt(dx * dx + dz * dz);
		
		if (distance < 0.001) {
			// Right on top of the fire: no direction to circle from
			return;
		}
		
		// Normalize and get perpendicular direction for circling
		dx /= distance;
		// (dx, dz) is now a unit vector. For example, dx=3 and dz=4 give distance 5 and (0.6,
		// 0.8).
		dz /= distance;
		
		// Try to circle around the fire at a safe distance
		double sideX = -dz;
		double sideZ = dx;
		
		// Move in a direction perpendicular to the fire direction
		double targetX = this.firePos.method_10263() + 0.5 + sideX * 4.0;
		// Turning (0.6, 0.8) by 90 degrees gives the side vector (-0.8, 0.6). For a fire at block
		// (0, 0) the target is (0.5-3.2, 0.5+2.4) = (-2.7, 2.9).
		double targetZ = this.firePos.method_10260() + 0.5 + sideZ * 4.0;
		
		// Check that the target spot is not fire
		class_2338 targetPos = class_2338.method_49637(targetX, this.sheep.method_23318(), targetZ);
		// Only this first side is tested, at the sheep's height and one block below. If either
		// position matches, the mirrored point across the fire is used instead.
		if (this.isFire(targetPos) || this.isFire(targetPos.method_10074())) {
			// Try opposite side
			targetX = this.firePos.method_10263() + 0.5 - sideX * 4.0;
			targetZ = this.firePos.method_10260() + 0.5 - sideZ * 4.0;
		}
		
		// The target y is the sheep's own height, not the fire's.
		this.sheep.method_5942().method_6337(targetX, this.sheep.method_23318(), targetZ, this.speed);
	}
}
