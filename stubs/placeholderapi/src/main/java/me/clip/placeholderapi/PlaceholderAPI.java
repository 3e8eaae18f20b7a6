// Stand-in for PlaceholderAPI: only what the plug-in calls, written from its calls.
package me.clip.placeholderapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /** Fills in %player_name% and %server_online% as they are now; every other %token% is left as it is. */
    public static String setPlaceholders(Player player, String text) {
        // Unlike the real PlaceholderAPI, this stub never consults registered expansions.
        return text.replace("%player_name%", player.getName())
                .replace("%server_online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
