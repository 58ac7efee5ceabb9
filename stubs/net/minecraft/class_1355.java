// Stand-in for Minecraft (the game is not served by any registry): GoalSelector: runs goals by priority, a lower number first, each holding its controls.
package net.minecraft;


import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> holders = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    /** Stops what cannot continue, starts what can and whose controls are free or held by a lower priority, ticks the running. */
    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) stop(entry);
        }
        for (Entry entry : goals) {
            if (entry.running || !controlsFree(entry) || !entry.goal.method_6264()) continue;
            for (class_1352.class_4134 control : entry.goal.controls) {
                Entry holder = holders.get(control);
                if (holder != null) stop(holder);
                holders.put(control, entry);
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : goals) {
            if (entry.running) entry.goal.method_6268();
        }
    }

    private boolean controlsFree(Entry entry) {
        for (class_1352.class_4134 control : entry.goal.controls) {
            Entry holder = holders.get(control);
            if (holder != null && holder.priority <= entry.priority) return false;
        }
        return true;
    }

    private void stop(Entry entry) {
        entry.running = false;
        holders.values().removeIf(holder -> holder == entry);
        entry.goal.method_6270();
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
