// Stand-in for Minecraft (the game is not served by any registry): BlockState.
package net.minecraft;


public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.entries.contains(block);
    }

    public boolean method_26234(class_1922 world, class_2338 pos) {
        // Ignores world and position and gives one fixed flag per block, unlike Minecraft, whose
        // test can use both.
        return block.solid;
    }
}
