// Stand-in for PlaceholderAPI: only what the plug-in calls, written from its calls.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in a server loads, so that other plug-ins find PlaceholderAPI by name. */
public class PlaceholderAPIPlugin extends JavaPlugin {
}
