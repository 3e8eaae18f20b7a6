// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.event.player;

/** Fired when a player joins. */
public class PlayerJoinEvent {
}
