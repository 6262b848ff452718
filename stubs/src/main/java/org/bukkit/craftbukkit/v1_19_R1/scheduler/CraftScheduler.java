// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.craftbukkit.v1_19_R1.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Runs tasks on server ticks: a task with delay d runs on the d-th tick from now (at least the next one). */
public class CraftScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextId = 1;
    private long currentTick;

    private record Task(int id, Plugin plugin, Runnable runnable, long[] nextRun, long period) {}

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1); }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, -1); }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 or less repeats every tick here; the real scheduler turns 0 into 1 but
        // runs a negative period once.
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    private int schedule(Plugin plugin, Runnable task, long delay, long period) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register a task while disabled");
        int id = nextId++;
        tasks.put(id, new Task(id, plugin, task, new long[] {currentTick + Math.max(1, delay)}, period));
        return id;
    }

    @Override
    public void cancelTask(int taskId) { tasks.remove(taskId); }

    public void cancelTasks(Plugin plugin) { tasks.values().removeIf(t -> t.plugin == plugin); }

    public boolean isQueued(int taskId) { return tasks.containsKey(taskId); }

    public long getCurrentTick() { return currentTick; }

    /** One tick: runs the due tasks in the order they were scheduled; returns the failures (already logged). */
    public List<Throwable> heartbeat() {
        currentTick++;
        List<Throwable> failures = new ArrayList<>();
        for (Task t : new ArrayList<>(tasks.values())) {
            if (t.nextRun[0] > currentTick || tasks.get(t.id) != t) continue;
            if (t.period > 0) t.nextRun[0] += t.period;
            else tasks.remove(t.id);
            try {
                t.runnable.run();
            } catch (Throwable e) {
                CraftServer.logError("Task #" + t.id + " for " + t.plugin.getName() + " generated an exception", e);
                failures.add(e);
            }
        }
        return failures;
    }
}
