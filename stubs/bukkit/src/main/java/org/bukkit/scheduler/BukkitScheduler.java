// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's tick, 20 ticks a second; a delay or period is in ticks. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 or less runs only once here, whereas Bukkit's scheduler repeats a period
        // of 0 every tick.
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(delay, 1), Math.max(period, 0));
        tasks.add(scheduled);
        return scheduled;
    }

    /** One tick: drops the tasks of disabled plug-ins, then runs those due; a failing one is printed. */
    public void tick() {
        currentTick++;
        tasks.removeIf(task -> !task.plugin.isEnabled());
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.nextRun > currentTick) {
                continue;
            }
            if (task.period > 0) {
                task.nextRun += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.runnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
