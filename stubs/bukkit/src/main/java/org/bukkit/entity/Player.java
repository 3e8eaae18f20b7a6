// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * An online player. No game runs here, so a player stays as on joining a fresh server: no operator and no
 * permissions, full health and food, level 0, at block 0/64/0, every statistic 0. Messages print as
 * "[NAME] text" and are kept.
 */
public class Player implements CommandSender {
    public final List<String> received = new ArrayList<>();

    private final String name;
    private final World world;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Ignores the name, whereas Bukkit also grants a permission that a plugin.yml declares
        // with default true.
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public int getLevel() {
        return 0;
    }

    public double getHealth() {
        return 20.0;
    }

    public int getFoodLevel() {
        return 20;
    }

    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    public World getWorld() {
        return world;
    }

    public int getStatistic(Statistic statistic) {
        return 0;
    }

    public int getStatistic(Statistic statistic, EntityType entityType) {
        return 0;
    }
}
