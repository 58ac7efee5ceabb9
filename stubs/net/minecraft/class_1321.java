// Stand-in for Minecraft (the game is not served by any registry): TameableEntity: owner, sitting and the sitting pose.
package net.minecraft;


import java.util.UUID;

/**
 * Owner, sitting and sitting pose are plain fields, not values tracked and synced with clients as
 * in Minecraft.
 */
public abstract class class_1321 extends class_1429 {
    private UUID owner;
    private boolean sitting;
    private boolean inSittingPose;

    protected class_1321(class_1937 world) {
        super(world);
    }

    public void tame(class_1657 player) {
        owner = player.method_5667();
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    /**
     * Tamed means only that an owner is set, unlike Minecraft, which keeps a separate tamed flag.
     */
    public boolean method_6181() {
        return owner != null;
    }

    public UUID method_6139() {
        return owner;
    }

    public class_1309 method_35057() {
        for (class_1657 player : method_37908().method_18456()) {
            if (player.method_5667().equals(owner)) return player;
        }
        return null;
    }

    public boolean method_24345() {
        return sitting;
    }

    public void method_6179(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }
}
