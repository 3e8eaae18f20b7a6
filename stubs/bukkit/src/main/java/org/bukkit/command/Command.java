// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.command;

/** A command declared in a plugin.yml, by its name there. */
public class Command {
    private final String name;

    /**
     * Concrete here, unlike Bukkit's abstract Command.
     */
    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
