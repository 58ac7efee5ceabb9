/*
 * Sends a class_1472 toward shelter while its world passes method_8546 and no block tagged
 * field_15503 sits in the five positions above it. findShelter scans a 12-block circle across y
 * from -3 to 5 and returns the nearest qualifying neighbour of a tagged block. method_6264 stores
 * that result, and method_6268 reruns the scan whenever method_6357 is true, so the target shifts
 * as the sheep moves. A rescan that finds nothing sets shelterTarget to null, which ends the goal
 * through method_6266.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1472;
import net.minecraft.class_2338;
import net.minecraft.class_3481;

public class SheepStormShelterGoal extends class_1352 {
	private final class_1472 sheep;
	private final double speed;
	private class_2338 shelterTarget;
	/**
	 * Cast to 12 for the loop bounds and squared to 144.0 for the circle test.
	 */
	private static final double SEARCH_RADIUS = 12.0;

	public SheepStormShelterGoal(class_1472 sheep, double speed) {
		this.sheep = sheep;
		this.speed = speed;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		if (!this.sheep.method_37908().method_8546()) {
			return false;
		}
		// Check if we're already under leaves
		if (this.isUnderLeaves()) {
			return false;
		}
		this.shelterTarget = this.findShelter();
		return this.shelterTarget != null;
	}

	@Override
	public boolean method_6266() {
		if (!this.sheep.method_37908().method_8546()) {
			return false;
		}
		// Stop when we're under leaves
		if (this.isUnderLeaves()) {
			return false;
		}
		return this.shelterTarget != null;
	}

	@Override
	public void method_6269() {
		this.moveToShelter();
	}

	@Override
	public void method_6268() {
		// There is no arrival check here; the goal ends through method_6266 once isUnderLeaves is
		// true.
		if (this.sheep.method_5942().method_6357()) {
			this.shelterTarget = this.findShelter();
			if (this.shelterTarget != null) {
				this.moveToShelter();
			}
		}
	}

	@Override
	public void method_6270() {
		this.shelterTarget = null;
		this.sheep.method_5942().method_6340();
	}

	private void moveToShelter() {
		if (this.shelterTarget == null) {
			return;
		}
		this.sheep.method_5942().method_6337(
				this.shelterTarget.method_10263() + 0.5,
				this.shelterTarget.method_10264(),
				this.shelterTarget.method_10260() + 0.5,
				this.speed
		);
	}

	private boolean isUnderLeaves() {
		// Checks the five positions from one above the sheep's block upward, as high as findShelter
		// looks for leaves. A matching block higher than that is not seen.
		class_2338.class_2339 checkPos = new class_2338.class_2339(
				this.sheep.method_31477(),
				this.sheep.method_31478() + 1,
				this.sheep.method_31479()
		);
		for (int y = 0; y < 5; y++) {
			if (this.sheep.method_37908().method_8320(checkPos).method_26164(class_3481.field_15503)) {
				return true;
			}
			checkPos.method_10100(0, 1, 0);
		}
		return false;
	}

	private class_2338 findShelter() {
		int centerX = this.sheep.method_31477();
		int centerY = this.sheep.method_31478();
		int centerZ = this.sheep.method_31479();

		class_2338 best = null;
		double bestDistance = Double.MAX_VALUE;

		for (int x = -(int) SEARCH_RADIUS; x <= (int) SEARCH_RADIUS; x++) {
			for (int z = -(int) SEARCH_RADIUS; z <= (int) SEARCH_RADIUS; z++) {
				for (int y = -3; y <= 5; y++) {
					// Keeps x and z inside the circle: x = 9, z = 8 gives 145 and is skipped,
					// while x = 12, z = 0 gives 144 and stays.
					if (x * x + z * z > SEARCH_RADIUS * SEARCH_RADIUS) {
						continue;
					}
					class_2338 leavesPos = new class_2338(centerX + x, centerY + y, centerZ + z);
					if (this.sheep.method_37908().method_8320(leavesPos).method_26164(class_3481.field_15503)) {
						class_2338 standPos = leavesPos.method_10074();
						// Only the position returned by method_10074 from the tagged block counts,
						// and only if it passes method_26215. Distance is measured to its centre
						// at its own y.
						if (this.sheep.method_37908().method_8320(standPos).method_26215()) {
							double distance = this.sheep.method_5649(
									standPos.method_10263() + 0.5,
									standPos.method_10264(),
									standPos.method_10260() + 0.5
							);
							// Ties keep the first position found, in x, then z, then y order.
							if (distance < bestDistance) {
								bestDistance = distance;
								best = standPos;
							}
						}
					}
				}
			}
		}
		return best;
	}
}
