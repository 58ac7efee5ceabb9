/*
 * Moves a class_1493 toward the nearest of sixteen listed block types while the dog passes
 * method_5805 and method_6181 and its world passes method_8546. method_6264 scans once and stores
 * the hit in carpetTarget. method_6269 and method_6268 path to a point half a block in on x and z
 * and one above the block, and call method_6340 once within 2.0. method_6270 clears the target and
 * calls method_6340.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1493;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class DogThunderCarpetGoal extends class_1352 {
	private final class_1493 dog;
	private final double speed;
	/**
	 * Only method_6264 sets this, and method_6270 clears it. Nothing rescans while the goal runs,
	 * so the dog keeps heading to this position even if the block there changes.
	 */
	private class_2338 carpetTarget;
	/**
	 * Applies to x and z, with y fixed at -2 to 2, so each scan reads 17 × 17 × 5 = 1445
	 * positions.
	 */
	private static final int SEARCH_RADIUS = 8;

	public DogThunderCarpetGoal(class_1493 dog, double speed) {
		this.dog = dog;
		this.speed = speed;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		if (!this.dog.method_5805())
			return false;
		if (!this.dog.method_6181())
			return false;
		// The scan runs last, only after all three checks pass.
		if (!this.dog.method_37908().method_8546())
			return false;
		this.carpetTarget = this.findNearestCarpet();
		return this.carpetTarget != null;
	}

	@Override
	public boolean method_6266() {
		if (!this.dog.method_5805())
			return false;
		if (!this.dog.method_6181())
			return false;
		if (!this.dog.method_37908().method_8546())
			return false;
		// Reaching the target does not end the goal, because carpetTarget stays set. It runs until
		// one of the three checks fails, and method_6268 calls method_6340 on each call while
		// within range.
		return this.carpetTarget != null;
	}

	@Override
	public void method_6269() {
		if (this.carpetTarget == null) {
			return;
		}
		this.moveToCarpet();
	}

	@Override
	public void method_6268() {
		if (this.carpetTarget == null) {
			return;
		}
		// Example: a block at (10, 64, -3) gives the point (10.5, 65, -2.5), the same point that
		// moveToCarpet paths to and findNearestCarpet measures.
		double distance = this.dog.method_5649(
				this.carpetTarget.method_10263() + 0.5,
				this.carpetTarget.method_10264() + 1,
				this.carpetTarget.method_10260() + 0.5
		);
		if (distance <= 2.0) {
			// Stop on carpet during thunderstorm
			this.dog.method_5942().method_6340();
			return;
		}
		// A new path is issued only when method_6357 is true, not on every call.
		if (this.dog.method_5942().method_6357()) {
			this.moveToCarpet();
		}
	}

	@Override
	public void method_6270() {
		this.carpetTarget = null;
		this.dog.method_5942().method_6340();
	}

	private void moveToCarpet() {
		if (this.carpetTarget == null) {
			return;
		}
		this.dog.method_5942().method_6337(
				this.carpetTarget.method_10263() + 0.5,
				this.carpetTarget.method_10264() + 1,
				this.carpetTarget.method_10260() + 0.5,
				this.speed
		);
	}

	private class_2338 findNearestCarpet() {
		class_2338 dogPos = this.dog.method_24515();
		class_2338 closest = null;
		double closestDistance = Double.MAX_VALUE;
		
		for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
			for (int y = -2; y <= 2; y++) {
				for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
					class_2338 pos = dogPos.method_10069(x, y, z);
					if (this.isCarpet(pos)) {
						double distance = this.dog.method_5649(
								pos.method_10263() + 0.5,
								pos.method_10264() + 1,
								pos.method_10260() + 0.5
						);
						// The strict comparison keeps the first of equal candidates in scan order:
						// lowest x, then y, then z.
						if (distance < closestDistance) {
							closestDistance = distance;
							closest = pos;
						}
					}
				}
			}
		}
		
		return closest;
	}

	private boolean isCarpet(class_2338 pos) {
		// Check for carpet blocks
		return this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10466)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_9977)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10482)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10290)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10512)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10040)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10393)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10591)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10209)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10433)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10510)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10043)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10473)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10338)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10536)
			|| this.dog.method_37908().method_8320(pos).method_27852(class_2246.field_10106);
	}
}
