// Stand-in for Minecraft (the game is not served by any registry): Random.
package net.minecraft;


public interface class_5819 {
    float method_43057();

    int method_43048(int bound);

    static class_5819 create() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }
        };
    }
}
