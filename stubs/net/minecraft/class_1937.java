// Stand-in for Minecraft (the game is not served by any registry): World: block states (air where none was set), entities, weather, time, and the sounds played.
package net.minecraft;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private class_5819 random = class_5819.create();
    private boolean raining;
    private boolean thundering;
    private long time;
    private long timeOfDay;
    public final List<class_3414> sounds = new ArrayList<>();

    public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        entities.add(entity);
        return entity;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void setRandom(class_5819 random) {
        this.random = random;
    }

    /** One tick: the time moves on by one and every entity ticks. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            entity.method_5773();
        }
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /**
     * Ignores the flags and always returns true, unlike Minecraft, which returns false for an
     * unchanged state or for a position outside the height limit.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    /**
     * Ignores drop and returns true even when the block is already air, where Minecraft returns
     * false.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        return method_8652(pos, class_2246.AIR.method_9564(), 3);
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.intersects(entity.method_5829())) found.add(type.cast(entity));
        }
        return found;
    }

    /** The closest player within the distance, or null. */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance * maxDistance;
        for (class_1657 player : method_18456()) {
            double distance = player.method_5858(entity);
            if (distance <= best && (closest == null || distance < best)) {
                closest = player;
                best = distance;
            }
        }
        return closest;
    }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) players.add(player);
        }
        return players;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    /** Day is the first 12000 ticks of each 24000. */
    public boolean method_8530() {
        // Uses only the time of day, unlike Minecraft, which goes by the sky's darkness, and rain
        // and thunder raise that darkness.
        return Math.floorMod(timeOfDay, 24000L) < 12000;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public long method_8510() {
        return time;
    }

    public class_5819 method_8409() {
        return random;
    }
}
