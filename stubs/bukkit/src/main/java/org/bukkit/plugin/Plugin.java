// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.plugin;

public interface Plugin {
    /** The name its plugin.yml gives it. */
    String getName();

    boolean isEnabled();
}
