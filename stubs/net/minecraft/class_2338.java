// Stand-in for Minecraft (the game is not served by any registry): BlockPos.
package net.minecraft;


import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Every position of the box between the two corners, x first, then z, then y. */
    public static Iterable<class_2338> method_10097(class_2338 start, class_2338 end) {
        // Minecraft's iterate reuses one mutable position that it changes in place and steps y
        // before z; this stub yields a new position each time.
        List<class_2338> all = new ArrayList<>();
        for (int y = Math.min(start.y, end.y); y <= Math.max(start.y, end.y); y++) {
            for (int z = Math.min(start.z, end.z); z <= Math.max(start.z, end.z); z++) {
                for (int x = Math.min(start.x, end.x); x <= Math.max(start.x, end.x); x++) all.add(new class_2338(x, y, z));
            }
        }
        return all;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10086(int distance) {
        return method_10069(0, distance, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10062() {
        return this;
    }

    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            x += dx;
            y += dy;
            z += dz;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
