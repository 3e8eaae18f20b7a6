// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The server console: holds every permission, prints each message as it is and keeps it. */
public class ConsoleCommandSender implements CommandSender {
    /**
     * Test hook; Bukkit's ConsoleCommandSender is an interface with no such list.
     */
    public final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
