/*
 * Runs a Bukkit plugin that, on a repeating timer, sends one randomly chosen entry from the
 * config's "messages" list to every online player. Each entry is framed by optional header and
 * footer lines and an optional prefix, and tokens are filled in for each player, through
 * PlaceholderAPI too when that plugin is present. On enable it loads or creates config.yml,
 * registers itself for join and quit events and fills the in-memory broadcasts list from the
 * config. It then stops early when temp-prefix reads "disabled", and otherwise starts one timer
 * whose period comes from broadcast-interval. The /announcer subcommands edit config keys (prefix
 * through a two-step temp-prefix confirm, header, footer, interval, messages, broadcasts-enabled),
 * save them and then rebuild broadcasts from the saved file. Command handling and the timer share
 * the config, the broadcasts list and the prefix field, and the interval is read only at enable,
 * so a changed interval applies after a restart.
 */
package com.pridavex.KixsChatAnnouncer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Acts as both the plugin entry point and its own event listener, so onEnable can register this
 * same instance for the join and quit handlers below.
 */
public class Main extends JavaPlugin implements Listener {
    // Init Vars
    public List<messages> broadcasts = new ArrayList<>();

    // Broadcast timer task
    public BukkitTask broadcastTask;

    // Broadcast task interval
    int timer;

    // Store AnnounceCommand List
    public List<String> commands = new ArrayList<>();

    /**
     * Order matters here: the config must exist before any getConfig read, broadcasts must be
     * filled before the timer can pick from it, and the disabled check comes before scheduling so
     * that its early return leaves no timer running.
     */
    @Override
    public void onEnable() {
        //Creates/Saves config files in correct directories, registers listeners/events
        createConfig();
        // Writes the in-memory configuration back to config.yml; getConfig loads that
        // configuration from the file on first access.
        saveConfig();

        // Registers this instance so Bukkit calls onPlayerJoin and onPlayerLeave; both of them
        // only schedule console messages two seconds later.
        getServer().getPluginManager().registerEvents(this, this);

        //Warn in console if no players are online
        checkBroadcastsDisabled();

        //Initial Broadcast check
        checkBroadcastsEnabled();
        // Normalises broadcasts-enabled (anything but "false" becomes "true") and, when enabled,
        // appends every configured message to broadcasts; at this point the list is still empty,
        // so ids start at 0.
        checkBroadcastEnabled();
        // Disables the plugin when temp-prefix is 'disabled'; a disabled plugin starts no timer.
        checkAbandonShip();
        // checkAbandonShip may have called setEnabled(false), which runs onDisable and clears
        // broadcasts; returning here leaves the timer unscheduled, timer unset and the subcommand
        // whitelist empty.
        if(!isEnabled()){
            return;
        }

        // Interval in seconds, read once; getInt yields 0 when the key is missing. Both executors
        // multiply it by 20 to get ticks, so 90 becomes 1800 ticks, and commands that change
        // broadcast-interval later do not reschedule the task already running.
        timer = getConfig().getInt("broadcast-interval");

        //Check for PAPI & run executors via timers
        checkBroadcastExecutor();

        // Store command choices
        commands.add("help");
        // These names form the whitelist that onCommand checks with List.contains, which is
        // case-sensitive, so each subcommand must be typed in lower case to pass that check, even
        // though the branches below compare ignoring case.
        commands.add("info");
        commands.add("broadcastlist");
        commands.add("togglebroadcasts");
        commands.add("placeholders");
        commands.add("setprefix");
        commands.add("setinterval");
        commands.add("addbroadcast");
        commands.add("delete");
        commands.add("setheader");
        commands.add("setfooter");
        commands.add("presets");
        commands.add("colorcodes");
        commands.add("author");
        commands.add("reload");
    }

    @Override
    public void onDisable() {
        // Empties the in-memory list; this runs on shutdown and also when checkAbandonShip
        // disables the plugin at enable or from inside a timer run.
        broadcasts.clear();
    }

    /**
     * Shown only by the info subcommand.
     */
    String version = "6.6-RELEASE";

    /**
     * Set only by checkBroadcastExecutor, to an &-coded "true" or "false" string; info turns the &
     * into the section sign so the colour shows.
     */
    String usingPAPI;
    /**
     * Rewritten by prefixDecider just before each message is built for each recipient, so it
     * reflects the prefix key as it is at send time.
     */
    String prefix;

    // Reload Functions
    public void reloadPlugin() {
        //Reset/Load
        reloadConfig();
        // importBroadcastsFromConfig only appends, so clearing first keeps each configured message
        // in the list once after a reload and keeps ids equal to list positions.
        broadcasts.clear();
        // Reads the messages list of the config just reloaded from disk; ids are assigned again
        // from 0 because the list was just emptied.
        importBroadcastsFromConfig();

    }
    // Check if plugin has been/is disabled
    public void checkAbandonShip(){
        // Matches temp-prefix against "disabled" ignoring case. setprefix always appends a space
        // to what it stages, and confirm resets the key to "none", so only a value edited by hand
        // to exactly that word matches. This check runs at enable, at the start of every timer run
        // and on the NONE paths of the header and footer deciders.
        if(getConfig().getString("temp-prefix").equalsIgnoreCase("disabled")){
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "------------------------------------------------------------------");
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "AutoBroadcast has been factory disabled.");
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "To re-enable, set temp-prefix in configuration to NONE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "For future use, please use /an togglebroadcasts to disable the plugin.");
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "------------------------------------------------------------------");
            // Disabling through setEnabled runs onDisable, which clears broadcasts; onEnable then
            // checks isEnabled to stop before scheduling anything.
            setEnabled(false);
        }
    }

    /**
     * Any value of broadcasts-enabled other than "false" (case ignored), for example "TRUE" or
     * "yes", is rewritten as "true", saved and reloaded, and then every configured message is
     * appended to broadcasts through importBroadcastsFromConfig.
     */
    public void checkBroadcastEnabled(){
        if(!getConfig().getString("broadcasts-enabled").equalsIgnoreCase("false")){
            getConfig().set("broadcasts-enabled", "true");
            saveConfig();
            // reloadConfig re-reads the file that was just saved, so the import below sees exactly
            // what is on disk.
            reloadConfig();
            importBroadcastsFromConfig();
        } else if(getConfig().getString("broadcasts-enabled").equalsIgnoreCase("false")){
            // Emptying the list makes the size check in each timer run skip every run until
            // broadcasts are turned back on.
            broadcasts.clear();
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Broadcasts are still disabled. Use /ab togglebroadcasts to enable.");
        }
    }

    // Returns true if integer validity is given
    public static boolean isInt(String s) {
        // Accepts whatever Integer.parseInt accepts: an optional leading sign and decimal digits
        // within int range. So "30" and "-5" pass, while "1.5", "2m", "" and anything above
        // 2147483647 fail; null fails too, because parseInt reports it with NumberFormatException.
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        // Reached only when parsing succeeded; the parsed value is thrown away and callers parse
        // the string again.
        return true;
    }
    /**
     * Handles every subcommand of /announcer in one chain of if blocks tested against args[0].
     * Branches that finish with a reply return true. A block whose argument shape matches none of
     * its cases falls out to the final return false, and Bukkit then shows the command's usage
     * text. Permission announcer.admin guards most subcommands; info, author and colorcodes check
     * none.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // cmd.getName is the registered command name, so any alias registered for this command
        // also arrives here as "announcer".
        if (cmd.getName().equalsIgnoreCase("announcer")) {
            // With no arguments, anyone gets the short banner; this comes before the whitelist
            // check.
            if(args.length == 0){
                //Colored message
                sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+----+" + ChatColor.RESET + ChatColor.RED + ChatColor.BOLD + "Alex's Chat Announcer" + ChatColor.RESET + ChatColor.STRIKETHROUGH + "+----+");
                sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Commands:");
                sender.sendMessage(ChatColor.GOLD + "/announcer help");
                sender.sendMessage(ChatColor.GOLD + "/announcer author");
                sender.sendMessage(" ");
                sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Need help?");
                sender.sendMessage(ChatColor.GOLD + "https://discord.example/announcer");
                sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                return true;
            }
            // Always true at this point, since the zero-argument case has already returned.
            if(args.length >= 1) {
                // Rejects anything not in the whitelist built in onEnable; the test is exact and
                // case-sensitive, so "Help" stops here.
                if(!commands.contains(args[0])){
                    sender.sendMessage(ChatColor.RED + "Invalid command. Type '/an help' for help.");
                    return true;
                }
                // Runs only with exactly one argument, so "/an info x" passes the whitelist,
                // matches no branch below and ends at return false. reloadPlugin runs first so
                // that the loaded-count line matches the file.
                if(args.length == 1 && args[0].equalsIgnoreCase("info")) {
                    reloadPlugin();
                    int input = getConfig().getInt("broadcast-interval");
                    // Splits the stored seconds into minutes and seconds after dropping whole
                    // hours: 4000 gives 4000 % 3600 = 400, shown as 6 minutes and 40 seconds,
                    // while 90 gives 1 minute 30 seconds.
                    int minutes = (input % 3600) / 60;
                    int seconds = (input % 3600) % 60;
                    //Show player plugin info
                    sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                    sender.sendMessage(ChatColor.GREEN + "Enabled: " + ChatColor.GRAY + getConfig().getString("broadcasts-enabled"));
                    sender.sendMessage(ChatColor.GREEN + "Plugin Version: " + ChatColor.GRAY + version);
                    // usingPAPI holds & codes, which a plain replace converts here rather than
                    // translateColorCodes.
                    sender.sendMessage(ChatColor.GREEN + "Using PlaceholderAPI: " + usingPAPI.replace("&", "§"));
                    sender.sendMessage(" ");
                    sender.sendMessage(ChatColor.GREEN + "Announce interval: " + ChatColor.RESET + minutes + ChatColor.GRAY + " minutes " + ChatColor.RESET + seconds + ChatColor.GRAY + " seconds.");
                    sender.sendMessage(ChatColor.GREEN + "Currently loaded: " + ChatColor.RESET + broadcasts.size() + ChatColor.GRAY + " broadcasts.");
                    sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                    return true;
                }
                // Lists every subcommand with its argument shape; requires announcer.admin.
                if(args[0].equalsIgnoreCase("help")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    //Show help data
                    sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                    sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Alex's Chat Announcer by " + ChatColor.AQUA + "" + ChatColor.BOLD + "alexdev");
                    sender.sendMessage(ChatColor.BLUE + "/announcer /an");
                    sender.sendMessage(ChatColor.GRAY + "/announcer help");
                    sender.sendMessage(ChatColor.GRAY + "/announcer info");
                    sender.sendMessage(ChatColor.GRAY + "/announcer broadcastlist");
                    sender.sendMessage(ChatColor.GRAY + "/announcer togglebroadcasts");
                    sender.sendMessage(ChatColor.GRAY + "/announcer placeholders");
                    sender.sendMessage(ChatColor.GRAY + "/announcer colorcodes");
                    sender.sendMessage(ChatColor.GRAY + "/announcer presets");
                    sender.sendMessage(ChatColor.GRAY + "/announcer reload");
                    sender.sendMessage(ChatColor.GRAY + "/announcer setheader " + ChatColor.RED + "<header/NONE>");
                    sender.sendMessage(ChatColor.GRAY + "/announcer setfooter " + ChatColor.RED + "<footer/NONE>");
                    sender.sendMessage(ChatColor.GRAY + "/announcer setprefix " + ChatColor.RED + "<prefix/NONE>");
                    sender.sendMessage(ChatColor.GRAY + "/announcer setinterval " + ChatColor.RED + "<syntax>");
                    sender.sendMessage(ChatColor.GRAY + "/announcer addbroadcast " + ChatColor.RED + "<broadcast>");
                    sender.sendMessage(ChatColor.GRAY + "/announcer delete " + ChatColor.RED + "<exact broadcast>");
                    sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                    return true;
                }
                // Changes the prefix in two steps: "/an setprefix <word>" stages the word in
                // temp-prefix, then "/an setprefix <anything> confirm" copies it to prefix. Only
                // one word can be staged, because the two-argument branch takes args[1] alone.
                if(args[0].equalsIgnoreCase("setprefix")){
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length == 1) {
                        sender.sendMessage(ChatColor.RED + "/an setprefix <new prefix>");
                        return true;
                    }
                    if(args.length == 2) {
                        // Set temp prefix for confirmation
                        getConfig().set("temp-prefix", args[1] + " ");
                        saveConfig();
                        reloadConfig();
                        // Only schedules a console status check two seconds later; it does not
                        // touch broadcasts.
                        checkBroadcastsEnabled();

                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                        sender.sendMessage(ChatColor.GRAY + "To remove prefix, set to " + ChatColor.RED + "NONE");
                        sender.sendMessage(" ");
                        // Shows the current prefix beside the staged one, turning & into section
                        // signs with a plain replace.
                        sender.sendMessage(ChatColor.WHITE + "Current prefix: " + ChatColor.RESET + getConfig().getString("prefix").replaceAll("&", "§"));
                        sender.sendMessage(ChatColor.WHITE + "New prefix: " + ChatColor.RESET + args[1].replaceAll("&", "§"));
                        sender.sendMessage(" ");
                        sender.sendMessage(ChatColor.GRAY + "To confirm change, type ");
                        sender.sendMessage(ChatColor.GOLD + "/an setprefix change confirm");
                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                        return true;
                    }

                    // Any second word is accepted as long as the third is "confirm" (case
                    // ignored); other three-word forms fall through to the end of the method.
                    if(args.length == 3 && args[2].equalsIgnoreCase("confirm")){
                        if(!sender.hasPermission("announcer.admin")){
                            sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                            return true;
                        }
                        // Update prefix
                        getConfig().set("prefix", getConfig().getString("temp-prefix"));
                        // Resets the staging key; checkAbandonShip reads this same key at enable
                        // and on every timer run, and "none" does not match "disabled".
                        getConfig().set("temp-prefix", "none");
                        saveConfig();

                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                        sender.sendMessage(ChatColor.RESET + "Updated! New prefix:");
                        sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§"));
                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                        // Rebuilds broadcasts from the saved file; prefixDecider reads the prefix
                        // key directly at send time, so the new prefix applies from the next run.
                        reloadPlugin();
                        checkBroadcastEnabled();
                    }
                }
                // Responds only to the bare form; any extra words lead to return false.
                if(args[0].equalsIgnoreCase("author") && args.length == 1) {
                    sender.sendMessage(ChatColor.GREEN + "Alex's Announcer is developed by alexdev, find him here:");
                    sender.sendMessage(ChatColor.AQUA + "Discord: https://discord.example/announcer");
                    return true;
                }
                // Shows each & code beside a sample rendered in that format, using literal section
                // signs so no translation is needed; no permission is checked.
                if(args[0].equalsIgnoreCase("colorcodes")) {
                    sender.sendMessage(ChatColor.BOLD + "Available Colorcodes:");
                    sender.sendMessage("§0&0 §1&1 §2&2 §3&3 §4&4 §5&5 §6&6 §7&7 §8&8 §9&9 §a&a §b&b §c&c §d&d §e&e§r &k§k w§r §l&l Bold §m&m Strike§r §n&n Underline§r §o&oItalic§r §f&f");
                    return true;
                }
                // Re-reads config.yml and rebuilds broadcasts; the interval and the executor
                // chosen at enable stay as they were.
                if(args[0].equalsIgnoreCase("reload")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    sender.sendMessage(ChatColor.GREEN + "Reloading configuration...");
                    reloadPlugin();
                    sender.sendMessage(ChatColor.GREEN + "Reloaded config. Some features may require a server restart to fully update.");
                    return true;
                }
                // Joins every word after the subcommand with single spaces, so "/an setheader &a
                // Server News" builds " &a Server News" and stores "&a Server News" after trim.
                // Storing NONE this way makes headerDecider send nothing.
                if(args[0].equalsIgnoreCase("setheader")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length == 1){
                        sender.sendMessage(ChatColor.RED + "/an setheader <announcement header>");
                        return true;
                    }
                    if(args.length > 1){
                        String headerImput = "";
                        for(int i = 1; i < args.length; i++){
                            headerImput = headerImput + " " + args[i];
                        }
                        getConfig().set("header", headerImput.trim());
                        sender.sendMessage(ChatColor.GREEN + "Announce Header set to:");
                        // The echo uses the untrimmed text, so it carries the leading space added
                        // by the join.
                        sender.sendMessage(headerImput.replaceAll("&", "§"));
                        saveConfig();
                        reloadPlugin();
                        checkBroadcastEnabled();
                    }
                }
                // Joins and trims the words the same way as setheader, writing to the footer key
                // that footerDecider reads after each message.
                if(args[0].equalsIgnoreCase("setfooter")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length == 1){
                        sender.sendMessage(ChatColor.RED + "/an setfooter <announcement footer>");
                        return true;
                    }
                    if(args.length > 1){
                        String footerImput = "";
                        for(int i = 1; i < args.length; i++){
                            footerImput = footerImput + " " + args[i];
                        }
                        getConfig().set("footer", footerImput.trim());
                        sender.sendMessage(ChatColor.GREEN + "Announce Footer set to:");
                        sender.sendMessage(footerImput.replaceAll("&", "§"));
                        saveConfig();
                        reloadPlugin();
                        checkBroadcastEnabled();
                    }
                }
                // TOGGLEBROADCASTS COMMAND
                if(args[0].equalsIgnoreCase("togglebroadcasts")) {
                    // Turns sending on or off; only the bare form is handled, and any extra words
                    // fall through to return false.
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    // Valid broadcast custom usage:
                    if(args.length == 1){
                        // Only the value "true" (case ignored) counts as on; any other value,
                        // including one edited by hand to "yes", takes the enable path below and
                        // is replaced by "true".
                        if(getConfig().getString("broadcasts-enabled").equalsIgnoreCase("true")){
                            getConfig().set("broadcasts-enabled", "false");
                            // Clearing the list stops sending at once: each timer run then returns
                            // early on both the flag and the empty list.
                            broadcasts.clear();

                            // Show player
                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                            sender.sendMessage(ChatColor.WHITE + "Broadcasts are now " + ChatColor.RED + ChatColor.BOLD + "disabled");
                            sender.sendMessage(ChatColor.GRAY + "Unloaded " + ChatColor.GREEN + "all" + ChatColor.GRAY + " broadcasts");
                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");

                            // Save new configuration
                            saveConfig();
                            // Re-reads the file just written; broadcasts stays empty until a later
                            // enable rebuilds it.
                            reloadConfig();

                            Bukkit.getConsoleSender().sendMessage(" ");
                            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + sender.getName() + " just disabled brodcasts.");
                            Bukkit.getConsoleSender().sendMessage(" ");

                            return true;
                        }
                        // Enable broadcasts and reload them from the configuration
                        getConfig().set("broadcasts-enabled", "true");
                        // The flag must be saved before reloadPlugin, whose reloadConfig would
                        // otherwise discard the unsaved change; the reload then refills
                        // broadcasts, and the count shown below comes from that list.
                        saveConfig();
                        reloadPlugin();

                        // Show player
                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                        sender.sendMessage(ChatColor.WHITE + "Broadcasts are now " + ChatColor.GREEN + ChatColor.BOLD + "enabled");
                        sender.sendMessage(ChatColor.GRAY + "Loaded " + ChatColor.GREEN + broadcasts.size() + ChatColor.GRAY + " broadcasts");
                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                        Bukkit.getConsoleSender().sendMessage(" ");
                        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + sender.getName() + " just enabled brodcasts.");
                        Bukkit.getConsoleSender().sendMessage(" ");
                        return true;
                    }
                }
                // Accepts three shapes, "<n> m", "<n> s" and "<n> m <n> s", and stores their total
                // in seconds in broadcast-interval. The running timer keeps the period it was
                // scheduled with at enable, so the new value takes effect only after a restart, as
                // the reply says.
                if(args[0].equalsIgnoreCase("setinterval")){
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length == 1){
                        sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Set Interval Usage:");
                        sender.sendMessage(ChatColor.GOLD + "<amount>" + ChatColor.YELLOW + " m" + ChatColor.GOLD + " <amount>" + ChatColor.YELLOW + " s");
                        sender.sendMessage(ChatColor.GOLD + "<amount>" + ChatColor.YELLOW + " m");
                        sender.sendMessage(ChatColor.GOLD + "<amount> " + ChatColor.YELLOW + " s");
                        sender.sendMessage(" ");
                        sender.sendMessage(ChatColor.RED + "Examples:");
                        sender.sendMessage(ChatColor.GRAY + "1 minute 30 seconds: " + ChatColor.GREEN + "/an setinterval 1 m 30 s");
                        sender.sendMessage(ChatColor.GRAY + "2 minutes: " + ChatColor.GREEN + "/an setinterval 2 m");
                        sender.sendMessage(ChatColor.GRAY + "20 seconds: " + ChatColor.GREEN + "/an setinterval 20 s");
                        return true;
                    }
                    if(args.length > 1){
                        // Checks the first number for all three shapes; a non-number such as "m"
                        // or "1.5" gets the usage text.
                        if(!isInt(args[1])){
                            sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Set Interval Usage:");
                            sender.sendMessage(ChatColor.GOLD + "<amount>" + ChatColor.YELLOW + " m" + ChatColor.GOLD + " <amount>" + ChatColor.YELLOW + " s");
                            sender.sendMessage(ChatColor.GOLD + "<amount>" + ChatColor.YELLOW + " m");
                            sender.sendMessage(ChatColor.GOLD + "<amount> " + ChatColor.YELLOW + " s");
                            sender.sendMessage(" ");
                            sender.sendMessage(ChatColor.RED + "Examples:");
                            sender.sendMessage(ChatColor.GRAY + "1 minute 30 seconds: " + ChatColor.GREEN + "/an setinterval 1 m 30 s");
                            sender.sendMessage(ChatColor.GRAY + "2 minutes: " + ChatColor.GREEN + "/an setinterval 2 m");
                            sender.sendMessage(ChatColor.GRAY + "20 seconds: " + ChatColor.GREEN + "/an setinterval 20 s");
                            return true;
                        }
                        // All four values start at zero and only the matching branch writes one;
                        // shapes that match none, such as "3 h" or "1 m 2", fall through to return
                        // false without saving.
                        int finalInterval = 0, minImput = 0, returnMin = 0, returnSec = 0;
                        // Minutes Only Usage
                        if(args.length == 3 && args[2].equalsIgnoreCase("m") && isInt(args[1])){
                            minImput = Integer.parseInt(args[1]);
                            // Converts minutes to seconds: "2 m" stores 120.
                            returnMin = (minImput*60);
                            finalInterval = returnMin;
                            getConfig().set("broadcast-interval", finalInterval);
                            saveConfig();
                            reloadPlugin();
                            checkBroadcastEnabled();

                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                            sender.sendMessage(ChatColor.WHITE + "Broadcast interval changed to: ");
                            sender.sendMessage(ChatColor.GREEN + "" + minImput + " minutes.");
                            sender.sendMessage(ChatColor.GRAY + "Changes will update after a restart!");
                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");

                            return true;
                        }
                        // Seconds Only Usage
                        if(args.length == 3 && args[2].equalsIgnoreCase("s") && isInt(args[1])){
                            // Seconds are stored as given: "20 s" stores 20.
                            finalInterval = Integer.parseInt(args[1]);
                            getConfig().set("broadcast-interval", finalInterval);
                            saveConfig();
                            reloadPlugin();
                            checkBroadcastEnabled();
                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                            sender.sendMessage(ChatColor.WHITE + "Broadcast interval changed to: ");
                            sender.sendMessage(ChatColor.GREEN + args[1] + " seconds.");
                            sender.sendMessage(ChatColor.GRAY + "Changes will update after a restart!");
                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");

                            return true;
                        }
                        // Minute & Seconds Usage
                        if(args.length == 5 && args[2].equalsIgnoreCase("m") && args[4].equalsIgnoreCase("s") && isInt(args[1]) && isInt(args[3])){
                            // "1 m 30 s" gives 60 + 30 = 90 seconds, which info later shows as 1
                            // minute 30 seconds.
                            returnMin = (Integer.parseInt(args[1])*60);
                            returnSec = Integer.parseInt(args[3]);
                            finalInterval = (returnMin + returnSec);
                            getConfig().set("broadcast-interval", finalInterval);
                            saveConfig();
                            reloadPlugin();
                            checkBroadcastEnabled();

                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                            sender.sendMessage(ChatColor.WHITE + "Broadcast interval changed to:");
                            sender.sendMessage(ChatColor.GREEN + args[1] + " minutes " + returnSec + " seconds.");
                            sender.sendMessage(ChatColor.GRAY + "Changes will update after a restart!");
                            sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");
                            return true;
                        }
                    }
                }
                // Only the bare form replies, with pointers to where placeholders are described.
                if(args[0].equalsIgnoreCase("placeholders")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length == 1){
                        sender.sendMessage(ChatColor.DARK_GREEN + "Use PlaceholderAPI to easily access 100s of Placeholders for plugins: https://goo.gl/pQr5Sf");
                        sender.sendMessage(" ");
                        sender.sendMessage(ChatColor.DARK_GREEN + "OR see built-in Placeholders: https://plugins.example/resources/chat-announcer/");
                        sender.sendMessage(ChatColor.GREEN + "Need more help? https://discord.example/announcer");
                        return true;

                    }
                }
                // Rebuilds the stored form of an entry: the words after the subcommand are joined
                // by single spaces, trimmed and prefixed with "::: ", which is the form
                // addbroadcast stores for the same words. For "/an delete Hello &aall" the lookup
                // string is "::: Hello &aall".
                if(args[0].equalsIgnoreCase("delete")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    // Always true after the whitelist check; with no words after the subcommand
                    // the lookup string is "::: ", which matches only an entry stored exactly that
                    // way.
                    if (args.length >= 1) {
                        String msgimput = "";
                        for(int i = 1; i < args.length; i++){
                            msgimput = msgimput + " " + args[i];
                        }
                        String configimput = "::: " + msgimput.trim();
                        // The comparison is exact and case-sensitive against the raw config
                        // strings, including & codes and spacing.
                        if(!getConfig().getStringList("messages").contains(configimput)){
                            sender.sendMessage(ChatColor.RED + "Invalid broadcast! Usage: /an delete <exact broadcast>");
                            sender.sendMessage(ChatColor.GRAY + "Use /an broadcastlist to view broadcasts.");
                            return true;
                        }
                        List < String > msgs = getConfig().getStringList("messages");
                        // List.remove(Object) drops only the first equal entry, so one of two
                        // identical broadcasts remains after a delete.
                        msgs.remove(configimput);
                        getConfig().set("messages", msgs);
                        saveConfig();
                        // The change is saved first, so the reload that follows rebuilds
                        // broadcasts without the deleted entry.
                        reloadPlugin();
                        checkBroadcastEnabled();
                        sender.sendMessage(ChatColor.GREEN + "Deleted broadcast!");
                    }
                }
                // Needs a view mode word: "raw" prints the stored config strings as they are,
                // while "normal" translates their & codes first. Any other mode word prints
                // nothing and reaches return false.
                if(args[0].equalsIgnoreCase("broadcastlist")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length < 2){
                        sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Please specfify your view mode!");
                        sender.sendMessage(" ");
                        sender.sendMessage(ChatColor.YELLOW + "/an broadcastlist normal");
                        sender.sendMessage(ChatColor.GRAY + "Converts to colorcode format.");
                        sender.sendMessage(ChatColor.YELLOW + "/an broadcastlist raw");
                        sender.sendMessage(ChatColor.GRAY + "Doesn't convert to colorcode format.");
                        return true;
                    }
                    if(args[1].equalsIgnoreCase("raw")) {
                        if(!sender.hasPermission("announcer.admin")){
                            sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                            return true;
                        }
                        sender.sendMessage(ChatColor.RESET + "" + ChatColor.BOLD +"Current broadcast list: RAW");
                        sender.sendMessage(" ");
                        // The emptiness test uses the in-memory list while the listing below reads
                        // the config, so with broadcasts turned off (list cleared) this reports
                        // none even when the config still holds entries.
                        if(broadcasts.size() == 0) {
                            sender.sendMessage(ChatColor.DARK_GRAY + "No broadcasts! Use" + ChatColor.GRAY + " /an addbroadcast <broadcast>" + ChatColor.DARK_GRAY + " to add one!");
                            return true;
                        }
                        // Raw entries still include the ":::" separator that addbroadcast puts in
                        // front.
                        for (String broadcastList : getConfig().getStringList("messages")) {
                            sender.sendMessage(broadcastList);
                        }
                    }
                    if(args[1].equalsIgnoreCase("normal")) {
                        if(!sender.hasPermission("announcer.admin")){
                            sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                            return true;
                        }
                        sender.sendMessage(ChatColor.RESET + "" + ChatColor.BOLD +"Current broadcast list: CONVERTED");
                        sender.sendMessage(" ");
                        if(broadcasts.size() == 0) {
                            sender.sendMessage(ChatColor.DARK_GRAY + "No broadcasts! Use" + ChatColor.GRAY + " /an addbroadcast <broadcast>" + ChatColor.DARK_GRAY + " to add one!");
                            return true;
                        }
                        for (String broadcastList : getConfig().getStringList("messages")) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', broadcastList));
                        }
                    }
                }
                // Appends one entry built from every word after the subcommand, each preceded by a
                // space, so "/an addbroadcast Hi %player%" stores "::: Hi %player%".
                // importBroadcastsFromConfig later keeps the text after ":::", and the timer trims
                // the leading space when sending.
                if(args[0].equalsIgnoreCase("addbroadcast")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    // args.length is at least 1 here, so this catches only the bare subcommand.
                    if (args.length == 0 || args.length == 1) {
                        sender.sendMessage(ChatColor.DARK_GRAY + "Please specify a broadcast. " + ChatColor.GRAY + "/an addbroadcast <broadcast>");
                        return true;
                    } else if (args.length >= 1) {
                        List < String > messages = getConfig().getStringList("messages");
                        String messageinput = "";
                        for(int i = 1; i < args.length; i++){
                            messageinput = messageinput + " " + args[i];
                        }
                        // No space is added after ":::" because messageinput already begins with
                        // one; delete relies on this form when it builds "::: " plus the trimmed
                        // words.
                        String configinput = ":::" + messageinput;
                        messages.add(configinput);
                        getConfig().set("messages", messages);
                        saveConfig();
                        // Saving before reloadPlugin matters: reloadConfig inside it reloads from
                        // disk, so an unsaved list would be lost and the new entry would not reach
                        // broadcasts.
                        reloadPlugin();
                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+------+" + ChatColor.RESET + ChatColor.YELLOW + ChatColor.BOLD + "Added Broadcast" + ChatColor.RESET + ChatColor.STRIKETHROUGH + "+------+");
                        sender.sendMessage(" ");
                        // Echoes the joined text with & turned into section signs; the surrounding
                        // quotes make the leading space visible.
                        sender.sendMessage(ChatColor.DARK_GRAY + "'" + ChatColor.RESET + messageinput.replaceAll("&", "§") + ChatColor.DARK_GRAY + " '");
                        sender.sendMessage(" ");
                        sender.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "+-----------------------------+");

                    }
                }
                // The bare form replies at once and shows the four presets 60 ticks (3 seconds at
                // 20 ticks per second) later; the runnable keeps the sender so it can reply to it.
                if(args[0].equalsIgnoreCase("presets")) {
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    if(args.length == 1){
                        sender.sendMessage(ChatColor.GREEN + "Choose a preset with " + ChatColor.DARK_GREEN + "/an presets choose <id>");
                        sender.sendMessage(ChatColor.GREEN + "Or make your own with " + ChatColor.DARK_GREEN + "/an setheader <header>" + ChatColor.GREEN + " and" + ChatColor.DARK_GREEN + " /an setfooter <footer>");
                        sender.sendMessage(ChatColor.GRAY + "Showing presets in a moment...");
                        int seconds = 3;
                        // runTaskLater runs the task once on the server thread after the given
                        // delay in ticks.
                        Bukkit.getScheduler().runTaskLater(Main.this, new Runnable() {
                            public void run() {
                                sender.sendMessage(ChatColor.AQUA + "PRESET ID 1:");
                                sender.sendMessage(ChatColor.GRAY + "Color is changable upon choosing:");
                                sender.sendMessage(" ");
                                sender.sendMessage(translateColorCodes("&f&m+--------------------------------------------------+"));
                                sender.sendMessage(" ");
                                sender.sendMessage(ChatColor.AQUA + "PRESET ID 2:");
                                sender.sendMessage(ChatColor.GRAY + "Color is changable upon choosing:");
                                sender.sendMessage(" ");
                                sender.sendMessage(translateColorCodes("&f&m+-----------------&a&lAnnouncement&r&f&m-----------------+"));
                                sender.sendMessage(" ");
                                sender.sendMessage(ChatColor.AQUA + "PRESET ID 3:");
                                sender.sendMessage(ChatColor.GRAY + "Color is changable upon choosing:");
                                sender.sendMessage(" ");
                                sender.sendMessage(translateColorCodes("&f&m+-----------------------&a&lInfo&r&f&m-----------------------+"));
                                sender.sendMessage(" ");
                                sender.sendMessage(ChatColor.AQUA + "PRESET ID 4:");
                                sender.sendMessage(" ");
                                sender.sendMessage(ChatColor.GRAY + "Blank line");
                                sender.sendMessage(translateColorCodes("&8&o'         '"));
                                sender.sendMessage(" ");
                            }
                        }, seconds * 20L);
                        return true;
                    }
                }
                // The form is '/an presets choose <id>'.
                if(args[0].equalsIgnoreCase("presets") && args[1].equalsIgnoreCase("choose")){
                    if(!sender.hasPermission("announcer.admin")){
                        sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                        return true;
                    }
                    // "/an presets choose" on its own gets the usage line.
                    if(args.length == 2){
                        sender.sendMessage(ChatColor.RED + "/an presets choose <preset id>");
                        return true;
                    }
                    // The id must be numeric; a numeric id outside 1 to 4 matches no branch and
                    // ends at return false.
                    if(!isInt(args[2])){
                        sender.sendMessage(ChatColor.RED + "Invalid preset id!");
                        return true;
                    }
                    // With only an id, presets 1 to 3 explain which colour codes to add, while
                    // preset 4 is applied at once.
                    if(args.length == 3){
                        if(args[2].equalsIgnoreCase("1")){
                            sender.sendMessage(ChatColor.BLUE + "Preset 1 Customization:");
                            sender.sendMessage(ChatColor.GRAY + "Please select main color with " + ChatColor.DARK_GREEN + "/an presets choose 1 &<colorcode>");
                            sender.sendMessage(ChatColor.GRAY + "Need a list of colorcodes? See with /an colorcodes");
                            return true;
                        }
                        if(args[2].equalsIgnoreCase("2")){
                            sender.sendMessage(ChatColor.BLUE + "Preset 2 Customization:");
                            sender.sendMessage(ChatColor.GRAY + "Please select main color with " + ChatColor.DARK_GREEN + "/an presets choose 2 &<line colorcode> &<middle text colorcode>");
                            sender.sendMessage(ChatColor.GRAY + "Need a list of colorcodes? See with /an colorcodes");
                            return true;
                        }
                        if(args[2].equalsIgnoreCase("3")){
                            sender.sendMessage(ChatColor.BLUE + "Preset 3 Customization:");
                            sender.sendMessage(ChatColor.GRAY + "Please select main color with " + ChatColor.DARK_GREEN + "/an presets choose 3 &<line colorcode> &<middle text colorcode>");
                            sender.sendMessage(ChatColor.GRAY + "Need a list of colorcodes? See with /an colorcodes");
                            return true;
                        }
                        if(args[2].equalsIgnoreCase("4")){
                            // A single space is not "NONE", so headerDecider and footerDecider
                            // still send it, giving an empty line above and below each message.
                            getConfig().set("header", " ");
                            getConfig().set("footer", " ");
                            saveConfig();
                            reloadConfig();
                            checkBroadcastEnabled();
                            sender.sendMessage(" ");
                            sender.sendMessage(ChatColor.GREEN + "Announce Header set to:");
                            sender.sendMessage(ChatColor.GRAY + "[Blank]");
                            sender.sendMessage(ChatColor.GREEN + "Announce Footer set to:");
                            sender.sendMessage(ChatColor.GRAY + "[Blank]");
                            sender.sendMessage(" ");
                            return true;
                        }
                    }
                    // Preset 2 takes two codes: args[3] colours the struck-through line and
                    // args[4] the middle word. "/an presets choose 2 &b &e" stores a header made
                    // of "&b&m+", dashes, "&e&lAnnouncement&r" and "&b&m" with more dashes, plus a
                    // footer of "&b&m+" and dashes.
                    if(args[2].equalsIgnoreCase("2")){
                        if(!sender.hasPermission("announcer.admin")){
                            sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                            return true;
                        }
                        if(args.length == 5) {
                            // The &r after the word resets formatting, so args[3] is repeated to
                            // bring back the line colour and strikethrough for the right half.
                            String SecondPreset = args[3] + "&m+------------------" + args[4] +  "&lAnnouncement&r" + args[3] + "&m------------------+";
                            getConfig().set("header", SecondPreset);
                            getConfig().set("footer", args[3] + "&m+--------------------------------------------------+");
                            saveConfig();
                            // reloadConfig is used without reloadPlugin, since headerDecider and
                            // footerDecider read the saved keys at send time.
                            reloadConfig();
                            checkBroadcastEnabled();
                            sender.sendMessage(" ");
                            sender.sendMessage(ChatColor.GREEN + "Announce Header set to:");
                            sender.sendMessage(SecondPreset.replaceAll("&", "§"));
                            sender.sendMessage(ChatColor.GREEN + "Announce Footer set to:");
                            sender.sendMessage(getConfig().getString("footer").replaceAll("&", "§"));
                            sender.sendMessage(" ");
                        }
                    }
                    // Preset 3 follows the same two-code pattern as preset 2, with "Info" as the
                    // middle word and longer runs of dashes on each side.
                    if(args[2].equalsIgnoreCase("3")){
                        if(!sender.hasPermission("announcer.admin")){
                            sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                            return true;
                        }
                        // Exactly five arguments are needed; with four, nothing is applied and the
                        // method ends at return false.
                        if(args.length == 5) {
                            String ThirdPreset = args[3] + "&m+-----------------------" + args[4] + "&lInfo&r" + args[3] + "&m-----------------------+";
                            getConfig().set("header", ThirdPreset);
                            getConfig().set("footer", args[3] + "&m+--------------------------------------------------+");
                            saveConfig();
                            reloadConfig();
                            checkBroadcastEnabled();
                            sender.sendMessage(" ");
                            sender.sendMessage(ChatColor.GREEN + "Announce Header set to:");
                            sender.sendMessage(ThirdPreset.replaceAll("&", "§"));
                            sender.sendMessage(ChatColor.GREEN + "Announce Footer set to:");
                            sender.sendMessage(getConfig().getString("footer").replaceAll("&", "§"));
                            sender.sendMessage(" ");
                        }
                    }
                    // Preset 1 takes one code and uses the same struck-through line for header and
                    // footer: "/an presets choose 1 &6" stores "&6&m+" followed by the dashes in
                    // both keys.
                    if(args.length == 4 && args[2].equalsIgnoreCase("1")){
                        if(!sender.hasPermission("announcer.admin")){
                            sender.sendMessage(ChatColor.RED + "You need autobroadcast.admin for this!");
                            return true;
                        }
                        String FirstPreset = args[3] + "&m+--------------------------------------------------+";
                        getConfig().set("header", FirstPreset);
                        getConfig().set("footer", FirstPreset);
                        saveConfig();
                        reloadConfig();
                        checkBroadcastEnabled();
                        sender.sendMessage(" ");
                        sender.sendMessage(ChatColor.GREEN + "Announce Header & Footer set to:");
                        sender.sendMessage(FirstPreset.replaceAll("&", "§"));
                        sender.sendMessage(" ");
                    }
                }
            }
        }
        // Reached by every path that did not return above, including completed setheader,
        // setfooter, delete, addbroadcast, broadcastlist and preset-choice branches; Bukkit then
        // sends the command's usage message.
        return false;
    }

    // import broadcasts from configuration
    public void importBroadcastsFromConfig() {
        // Each entry is split on ":::" and only the piece after the first separator is kept, so
        // "::: Hi" yields " Hi" and text after a second ":::" inside a message is dropped. Every
        // entry must contain the separator followed by text, because parts[1] is read without a
        // length check. Entries are appended, never replaced.
        for (String stringlist: getConfig().getStringList("messages")) {
            String[] parts = stringlist.split(":::");
            String message = parts[1];
            // The messages constructor takes broadcasts.size() as the id before the add, so
            // entries added to an empty list get ids 0, 1, 2 and so on, matching their positions.
            broadcasts.add(new messages(message));
        }
    }

    // Base Broadcast Executor Task
    public void basebroadcastExecutor() {
        // Schedules the repeating send used when PlaceholderAPI was absent at enable and keeps the
        // handle in broadcastTask; the first run and the period are both 20 * timer ticks.
        broadcastTask = new BukkitRunnable() {
            @Override
            public void run() {
                // Runs before any other check, so a temp-prefix set to "disabled" by hand stops
                // the plugin at the next run of this timer.
                checkAbandonShip();
                // Skips the run when the flag is not "true" (case ignored) or nothing is loaded;
                // this also keeps nextInt below from being called with 0, which it rejects.
                if(!getConfig().getString("broadcasts-enabled").equalsIgnoreCase("true") || broadcasts.size() == 0) {
                    // Check whether the plugin has been disabled
                    checkAbandonShip();
                    return;
                }

                // Pick a random broadcast
                Random random = new Random();
                // Picks an index from 0 to size-1: with three loaded messages it is 0, 1 or 2, and
                // the loop below sends the entry whose id equals it. For each online player it
                // sends the header line first, then the prefix and message line, then the footer
                // line. & codes are translated before tokens such as %player%, %health% (a decimal
                // such as 20.0) and the %slayed-...% kill counts are replaced, so & sequences
                // inside substituted values are sent as typed.
                int randBroadcastInt = random.nextInt(broadcasts.size());


                // Find the chosen broadcast
                for (messages broadcast: broadcasts) {

                    // Don't process if players are offline
                    if(getOnlinePlayers() < 1){
                        // With nobody online every entry is skipped, so the run sends nothing.
                        continue;
                    }

                    // Run broadcast tasks
                    if (broadcast.id == randBroadcastInt) {

                        // Return if placeholders are activated
                        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
                            // When PlaceholderAPI is installed this executor sends nothing;
                            // checkBroadcastExecutor starts it only when PlaceholderAPI was absent
                            // at enable, so this matters only if that plugin becomes present
                            // afterwards.
                            break;
                        }

                        // Execute broadcast
                        for (Player recPlayer: Bukkit.getServer().getOnlinePlayers()) {
                            // Decider header for the prefix
                            prefixDecider();
                            // Decider header for the broadcast
                            headerDecider(recPlayer);


                            // Delegate all tasks to each player
                            recPlayer.sendMessage(translateColorCodes(prefix + ChatColor.RESET +
                                    broadcast.message.trim())
                            // Setting Player/Placeholders for broadcast
                            .replace("%player%", recPlayer.getDisplayName())
                            .replace("%deaths%", String.valueOf(recPlayer.getStatistic(Statistic.DEATHS)))
                            .replace("%health%", String.valueOf(recPlayer.getHealth()))
                            .replace("%hunger%", String.valueOf(recPlayer.getFoodLevel()))
                            .replace("%exp%", String.valueOf(getExpLevel(recPlayer)))
                            .replace("%locX%", String.valueOf(recPlayer.getLocation().getBlockX()))
                            .replace("%locY%", String.valueOf(recPlayer.getLocation().getBlockY()))
                            .replace("%locZ%", String.valueOf(recPlayer.getLocation().getBlockZ()))
                            .replace("%world%", recPlayer.getWorld().getName())
                            .replace("%playercount%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                            // All actions placeholders for broadcasts
                            .replace("%<3%", "❤") // <3 symbol
                            .replace("%->%", "⇨") // --> arrow replacement symbol
                            .replace("%star%", "★") // Star symbol
                            .replace("%x%", "✕") // X symbol
                                    .replace("%slayed-BAT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.BAT)))
                                    .replace("%slayed-BLAZE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.BLAZE)))
                                    .replace("%slayed-CHICKEN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.CHICKEN)))
                                    .replace("%slayed-COW%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.COW)))
                                    .replace("%slayed-CREEPER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.CREEPER)))
                                    .replace("%slayed-DONKEY%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.DONKEY)))
                                    .replace("%slayed-ELDER_GUARDIAN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ELDER_GUARDIAN)))
                                    .replace("%slayed-ENDERMAN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDERMAN)))
                                    .replace("%slayed-ENDERMITE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDERMITE)))
                                    .replace("%slayed-EVOKER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.EVOKER)))
                                    .replace("%slayed-GHAST%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.GHAST)))
                                    .replace("%slayed-GUARDIAN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.GUARDIAN)))
                                    .replace("%slayed-HORSE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.HORSE)))
                                    .replace("%slayed-HUSK%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.HUSK)))
                                    .replace("%slayed-LLAMA%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.LLAMA)))
                                    .replace("%slayed-MAGMA_CUBE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.MAGMA_CUBE)))
                                    .replace("%slayed-MULE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.MULE)))
                                    .replace("%slayed-MUSHROOM_COW%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.MUSHROOM_COW)))
                                    .replace("%slayed-OCELOT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.OCELOT)))
                                    .replace("%slayed-PARROT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.PARROT)))
                                    .replace("%slayed-PIG%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.PIG)))
                                    .replace("%slayed-PIG_ZOMBIE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.PIG_ZOMBIE)))
                                    .replace("%slayed-POLAR_BEAR%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.POLAR_BEAR)))
                                    .replace("%slayed-RABBIT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.RABBIT)))
                                    .replace("%slayed-SHEEP%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SHEEP)))
                                    .replace("%slayed-SILVERFISH%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SILVERFISH)))
                                    .replace("%slayed-SKELETON%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SKELETON)))
                                    .replace("%slayed-SKELETON_HORSE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SKELETON_HORSE)))
                                    .replace("%slayed-SLIME%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SLIME)))
                                    .replace("%slayed-SPIDER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SPIDER)))
                                    .replace("%slayed-SQUID%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SQUID)))
                                    .replace("%slayed-STRAY%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.STRAY)))
                                    .replace("%slayed-VILLAGER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.VILLAGER)))
                                    .replace("%slayed-WITCH%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.WITCH)))
                                    .replace("%slayed-WITHER_SKELETON%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.WITHER_SKELETON)))
                                    .replace("%slayed-WOLF%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.WOLF)))
                                    .replace("%slayed-ZOMBIE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE)))
                                    .replace("%slayed-ZOMBIE_HORSE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE_HORSE)))
                                    .replace("%slayed-ZOMBIE_VILLAGER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE_VILLAGER)))
                                    .replace("%slayed-CAVE_SPIDER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.CAVE_SPIDER))));
                            // Footer decider
                            footerDecider(recPlayer);
                        }
                    }
                }
            }
        }.runTaskTimer(this, (20 * timer), (20 * timer)); // Convert to ticks
    }

    // Set up broadcasts through PlaceholderAPI
    public void papibroadcastExecutor() {
        // Same schedule and gating as basebroadcastExecutor; broadcastTask holds whichever task
        // was started.
        broadcastTask = new BukkitRunnable() {
            @Override
            public void run() {
                // Runs first on every run, just as in the base executor.
                checkAbandonShip();
                // A flag other than "true" or an empty list ends the run before nextInt, which
                // rejects a bound of 0.
                if(!getConfig().getString("broadcasts-enabled").equalsIgnoreCase("true") || broadcasts.size() == 0) {
                    // Check whether the plugin has been disabled
                    checkAbandonShip();
                    return;
                }

                // Pick a random broadcast
                Random random = new Random();
                // One index is drawn per run and used for every recipient, so all players get the
                // same entry while tokens are filled per player.
                int randBroadcastInt = random.nextInt(broadcasts.size());


                // Find the chosen broadcast
                for (messages broadcast: broadcasts) {

                    // Don't process if players are offline
                    if(getOnlinePlayers() < 1){
                        // With nobody online the loop only skips entries and sends nothing.
                        continue;
                    }

                    // Run broadcast tasks
                    if(broadcast.id == randBroadcastInt) {
                        // Execute broadcast
                        for (Player recPlayer : Bukkit.getServer().getOnlinePlayers()) {
                            // Decider header for the prefix
                            prefixDecider();
                            // Decider header for the broadcast
                            headerDecider(recPlayer);

                            // Colour codes are translated first, then PlaceholderAPI fills its
                            // tokens for this player; any built-in token still present in that
                            // result is replaced by the chain below before sending.
                            String message = PlaceholderAPI.setPlaceholders(recPlayer, translateColorCodes(prefix + ChatColor.RESET +
                                    broadcast.message.trim()));

                            // Delegate all tasks to each player
                            recPlayer.sendMessage(message
                                    // Setting Player/Placeholders for broadcast
                                    .replace("%player%", recPlayer.getDisplayName())
                                    .replace("%deaths%", String.valueOf(recPlayer.getStatistic(Statistic.DEATHS)))
                                    .replace("%health%", String.valueOf(recPlayer.getHealth()))
                                    .replace("%hunger%", String.valueOf(recPlayer.getFoodLevel()))
                                    .replace("%exp%", String.valueOf(getExpLevel(recPlayer)))
                                    .replace("%locX%", String.valueOf(recPlayer.getLocation().getBlockX()))
                                    .replace("%locY%", String.valueOf(recPlayer.getLocation().getBlockY()))
                                    .replace("%locZ%", String.valueOf(recPlayer.getLocation().getBlockZ()))
                                    .replace("%world%", recPlayer.getWorld().getName())
                                    .replace("%playercount%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                                    // All actions placeholders
                                    .replace("%<3%", "❤") // <3 symbol
                                    .replace("%->%", "⇨") // --> arrow replacement symbol
                                    .replace("%star%", "★") // Star symbol
                                    .replace("%x%", "✕") // X symbol
                                    .replace("%slayed-BAT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.BAT)))
                                    .replace("%slayed-BLAZE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.BLAZE)))
                                    .replace("%slayed-CHICKEN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.CHICKEN)))
                                    .replace("%slayed-COW%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.COW)))
                                    .replace("%slayed-CREEPER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.CREEPER)))
                                    .replace("%slayed-DONKEY%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.DONKEY)))
                                    .replace("%slayed-ELDER_GUARDIAN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ELDER_GUARDIAN)))
                                    .replace("%slayed-ENDERMAN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDERMAN)))
                                    .replace("%slayed-ENDERMITE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDERMITE)))
                                    .replace("%slayed-EVOKER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.EVOKER)))
                                    .replace("%slayed-GHAST%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.GHAST)))
                                    .replace("%slayed-GUARDIAN%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.GUARDIAN)))
                                    .replace("%slayed-HORSE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.HORSE)))
                                    .replace("%slayed-HUSK%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.HUSK)))
                                    .replace("%slayed-LLAMA%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.LLAMA)))
                                    .replace("%slayed-MAGMA_CUBE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.MAGMA_CUBE)))
                                    .replace("%slayed-MULE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.MULE)))
                                    .replace("%slayed-MUSHROOM_COW%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.MUSHROOM_COW)))
                                    .replace("%slayed-OCELOT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.OCELOT)))
                                    .replace("%slayed-PARROT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.PARROT)))
                                    .replace("%slayed-PIG%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.PIG)))
                                    .replace("%slayed-PIG_ZOMBIE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.PIG_ZOMBIE)))
                                    .replace("%slayed-POLAR_BEAR%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.POLAR_BEAR)))
                                    .replace("%slayed-RABBIT%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.RABBIT)))
                                    .replace("%slayed-SHEEP%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SHEEP)))
                                    .replace("%slayed-SILVERFISH%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SILVERFISH)))
                                    .replace("%slayed-SKELETON%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SKELETON)))
                                    .replace("%slayed-SKELETON_HORSE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SKELETON_HORSE)))
                                    .replace("%slayed-SLIME%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SLIME)))
                                    .replace("%slayed-SPIDER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SPIDER)))
                                    .replace("%slayed-SQUID%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.SQUID)))
                                    .replace("%slayed-STRAY%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.STRAY)))
                                    .replace("%slayed-VILLAGER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.VILLAGER)))
                                    .replace("%slayed-WITCH%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.WITCH)))
                                    .replace("%slayed-WITHER_SKELETON%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.WITHER_SKELETON)))
                                    .replace("%slayed-WOLF%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.WOLF)))
                                    .replace("%slayed-ZOMBIE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE)))
                                    .replace("%slayed-ZOMBIE_HORSE%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE_HORSE)))
                                    .replace("%slayed-ZOMBIE_VILLAGER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE_VILLAGER)))
                                    .replace("%slayed-CAVE_SPIDER%", String.valueOf(recPlayer.getStatistic(Statistic.KILL_ENTITY, EntityType.CAVE_SPIDER))));
                            // Footer decider
                            footerDecider(recPlayer);
                        }
                    }
                }
            }
        }.runTaskTimer(this, (20 * timer), (20 * timer)); // Convert to ticks
    }

    // Start the broadcast executor depending on whether PlaceholderAPI is installed
    public void checkBroadcastExecutor(){
        // Whether PlaceholderAPI is present is checked only here, at enable; the else-if repeats
        // the opposite test, so exactly one executor is started and usingPAPI is set to match.
        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
            basebroadcastExecutor();
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "AlexsChatAnnouncer: PlaceholderAPI not found. Using base announcement executor!");
            usingPAPI = "&cfalse";
        } else if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
            papibroadcastExecutor();
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "AlexsChatAnnouncer: Hooked into PlaceholderAPI!");
            usingPAPI = "&2true";
        }
    }

    // Get EXP Level
    public int getExpLevel(Player player) {
        // Returns the player's whole experience level rather than experience points; this is the
        // value %exp% shows.
        return player.getLevel();
    }

    /**
     * Only schedules a delayed console message; broadcasts, the flag and the timer are not changed
     * on join.
     */
    @EventHandler
    // Check broadcast state when a player joins
    public void onPlayerJoin(PlayerJoinEvent event){
        checkBroadcastsEnabled();
    }

    /**
     * Also only logs to the console; it reads the player count two seconds after the quit rather
     * than during the event.
     */
    @EventHandler
    // Check for remaining players when a player quits
    public void onPlayerLeave(PlayerQuitEvent event){
        checkBroadcastsDisabled();
    }

    // Decider for header
    public void headerDecider(Player recPlayer){
        // A header value of "NONE" (any case) sends nothing; any other value, even a single space,
        // is sent as its own line with & codes translated, before the message. The NONE path also
        // runs checkAbandonShip.
        if(!getConfig().getString("header").equalsIgnoreCase("NONE")){
            recPlayer.sendMessage(translateColorCodes(getConfig().getString("header")));
        } else{
            checkAbandonShip();
        }
    }
    // Decider for prefix
    public void prefixDecider(){
        // Compares with "NONE " including the trailing space, because setprefix appends a space to
        // whatever it stages: "/an setprefix none" followed by confirm stores "none ", which
        // matches, so the prefix becomes empty. Any other value is used as stored, space included,
        // ahead of the message.
        if(!getConfig().getString("prefix").equalsIgnoreCase("NONE ")){
            prefix = getConfig().getString("prefix");
        } else{
            prefix = "";
        }
    }
    // Decider for footer
    public void footerDecider(Player recPlayer){
        // Applies the same rule as headerDecider to the footer key; the footer is sent after the
        // message line.
        if(!getConfig().getString("footer").equalsIgnoreCase("NONE")){
            recPlayer.sendMessage(translateColorCodes(getConfig().getString("footer")));
        }else{
            checkAbandonShip();
        }
    }

    // Warn in console when no players are online
    public void checkBroadcastsDisabled(){
        // Two seconds become 40 ticks below; the task only logs when no one is online and leaves
        // the flag, the list and the timer unchanged.
        int seconds = 2;
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            public void run() {
                if (getOnlinePlayers() < 1) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Announcer: Not enough players online. " +
                            "Disabling broadcasts to prevent console flood.");
                }
            }
        }, seconds * 20L); // Cast to ticks
    }

    /**
     * Only logs to the console: after 40 ticks it writes something only when exactly one player is
     * online, as after the first join on an empty server, and reports whether the flag allows
     * sending.
     */
    public void checkBroadcastsEnabled(){
        int seconds = 2;
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            public void run() {
                if (getOnlinePlayers() != 1) {
                    return;
                }
                // The flag is read when the delayed task runs, not when it was scheduled.
                if(getConfig().getString("broadcasts-enabled").equalsIgnoreCase("true")){
                    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Announcer: Player(s) are online. Enabling broadcasts...");
                    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Enabled! Broadcasts will automatically be turned off if player count reaches 0");
                } else {
                    if (getOnlinePlayers() == 1) {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Announcer: Player(s) are online. Enabling broadcasts...");
                        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ERROR: Could not enable broadcasts. Reason: Broadcasts are turned off! Run " +
                                "/an togglebroadcasts to enable.");
                    }
                }
            }
        }, seconds * 20L); // Cast to ticks
    }

    // Broadcast Constructor includes: String - message, Integer - id
    public class messages {
        /**
         * Holds the text that followed the ":::" separator, still with its leading space and &
         * codes; it is trimmed and translated only at send time.
         */
        public String message;
        /**
         * The timer compares this id with its random index; the id is fixed at construction and
         * does not change if the list changes later.
         */
        public int id;

        /**
         * As an inner class, the constructor can read the enclosing plugin's broadcasts list.
         */
        public messages(String message) {
            // Uses the size before the caller adds this object, so appending right after
            // construction gives an id equal to the list index: three messages added to an empty
            // list get ids 0, 1 and 2.
            this.id = broadcasts.size();
            this.message = message;
        }
    }

    // Get Number of Players On Server
    public int getOnlinePlayers(){
        // The number of players currently online; both executors and the delayed console checks
        // use it.
        return Bukkit.getOnlinePlayers().size();
    }

    // Translate string color codes
    public String translateColorCodes(String message) {
        // Replaces & followed by a valid colour or format code character with the section sign and
        // leaves other & characters as they are, so "&aHi & bye" becomes green "Hi & bye".
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    // Create & Save Configuration File
    private void createConfig() {
        // Any exception here is printed and not rethrown, so onEnable goes on to saveConfig.
        try {
            if (!getDataFolder().exists()) {
                // Creates the plugin's data folder, including any missing parent folders, before
                // the file check.
                getDataFolder().mkdirs();
            }
            File file = new File(getDataFolder(), "config.yml");
            // A missing config.yml is replaced by the default config.yml packaged in the plugin
            // jar; saveDefaultConfig does not overwrite an existing file.
            if (!file.exists()) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Couldn't read data for Alex's Chat Announcer. Gathering necessary information.");
                Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Setup config. All set!");
                saveDefaultConfig();
            } else {
                // An existing file is left as it is and is read later through getConfig.
                Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Loaded customization data for Alex's Chat Announcer, using that now!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
