// Stand-in for Bukkit: the main-thread scheduler; the server calls tick() once a tick (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;
    private int nextId = 1;

    /** A delay under one tick runs at the next tick; a period under one runs once. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 runs once here, whereas Bukkit treats a period of 0 as 1 and repeats the
        // task every tick.
        Task t = new Task(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    public void cancelTasks(Plugin plugin) {
        for (Task t : tasks) {
            if (t.owner == plugin) {
                t.cancel();
            }
        }
    }

    /** Runs the tasks that are due; an exception from one is logged. */
    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<Task>(tasks)) {
            if (!t.cancelled && t.next <= currentTick) {
                try {
                    t.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().getLogger().log(Level.WARNING, "Task #" + t.id + " generated an exception", e);
                }
                if (t.period > 0) {
                    t.next = currentTick + t.period;
                } else {
                    t.cancel();
                }
            }
        }
        tasks.removeIf(t -> t.cancelled);
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(int id, Plugin owner, Runnable runnable, long next, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public int getTaskId() {
            return id;
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
