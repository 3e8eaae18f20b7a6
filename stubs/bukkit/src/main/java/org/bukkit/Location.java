// Stand-in for the Bukkit server API: only what the plug-in calls, written from its calls.
package org.bukkit;

/** A block position. */
public class Location {
    private final int x;
    private final int y;
    private final int z;

    /**
     * Unlike Bukkit's Location, holds no world and only whole-number coordinates.
     */
    public Location(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }
}
