// Stand-in for Minecraft (the game is not served by any registry): ItemStack.
package net.minecraft;


public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.AIR);
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item.method_8389();
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == class_1802.AIR;
    }
}
