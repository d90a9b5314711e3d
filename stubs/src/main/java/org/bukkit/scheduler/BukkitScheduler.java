// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: runs tasks as the server's ticks pass, once or
// repeating; asynchronous tasks run on the same thread as the others.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period below 1 becomes 1, so the task repeats every tick, while Bukkit's scheduler
        // runs a task with a negative period only once.
        return schedule(plugin, task, delay, Math.max(1, period)).getTaskId();
    }

    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period)).getTaskId();
    }

    public void cancelTasks(Plugin plugin) {
        for (Task task : snapshot()) {
            if (task.owner == plugin) {
                task.cancel();
            }
        }
    }

    public void cancelTask(int taskId) {
        for (Task task : snapshot()) {
            if (task.id == taskId) {
                task.cancel();
            }
        }
    }

    /** One tick passes: every task that falls due runs, in the order it was scheduled. */
    public void tick(Logger logger) {
        currentTick++;
        for (Task task : snapshot()) {
            if (task.cancelled || task.nextRun > currentTick) {
                continue;
            }
            if (task.period < 0) {
                task.cancel();
            } else {
                task.nextRun = currentTick + task.period;
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                logger.log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getName() + " generated an exception", e);
            }
        }
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    private synchronized List<Task> snapshot() {
        return new ArrayList<>(tasks);
    }

    private class Task implements BukkitTask {

        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        Task(int id, Plugin owner, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
            synchronized (BukkitScheduler.this) {
                tasks.remove(this);
            }
        }
    }

    /** The runnables of the plug-in's tasks still pending (not run once nor cancelled), in the order scheduled (for tests). */
    public List<Runnable> getPendingTasks(Plugin plugin) {
        List<Runnable> pending = new ArrayList<>();
        for (Task task : snapshot()) {
            if (task.owner == plugin) {
                pending.add(task.runnable);
            }
        }
        return pending;
    }
}
