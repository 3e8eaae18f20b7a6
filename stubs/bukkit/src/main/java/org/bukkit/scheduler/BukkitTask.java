// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** A scheduled task: when it next runs, and every how many ticks after that (0: once). */
public final class BukkitTask {
    /**
     * No cancel method, unlike Bukkit's BukkitTask.
     */
    final Plugin plugin;
    final Runnable runnable;
    final long period;
    long nextRun;

    BukkitTask(Plugin plugin, Runnable runnable, long nextRun, long period) {
        this.plugin = plugin;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }
}
