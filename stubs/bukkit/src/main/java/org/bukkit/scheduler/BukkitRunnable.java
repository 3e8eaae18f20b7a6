// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that schedules itself. */
public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // No check against scheduling twice, which Bukkit refuses.
        return Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }
}
