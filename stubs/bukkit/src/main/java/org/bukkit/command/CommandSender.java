// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
