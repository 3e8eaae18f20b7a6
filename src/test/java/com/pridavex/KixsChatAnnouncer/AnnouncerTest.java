/*
 * Runs the announcer plug-in jar in a ConsoleServer over a temporary folder and checks its
 * commands, saved config and timed broadcasts by feeding console lines and scheduler ticks. Tests
 * that need their own broadcasts call config before start, so config.yml is already there when the
 * plug-in is enabled. run clears the console's kept messages before each line, and ticks clears
 * the given player's or console's list, so each assertion sees only what that one step produced.
 * Every result goes through plain, so expected strings carry no colour codes.
 */
package com.pridavex.KixsChatAnnouncer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import stubs.ConsoleServer;

/** Starts the stand-in server on the packaged plug-in jar and drives it with console lines and ticks. */
class AnnouncerTest {
    /**
     * JUnit makes a fresh server folder for each test and removes it afterwards; it ends up
     * holding plugins/ and the plug-in's data folder.
     */
    @TempDir
    File folder;

    /**
     * Set by start and null until then, so run, join and ticks all need start first.
     */
    ConsoleServer server;

    /** A config with one broadcast every second, header and footer, no prefix. */
    void config(String message) throws Exception {
        // The server makes each data folder from plugins/ plus the plug-in's plugin.yml name, so
        // this path holds only while that name is AlexsChatAnnouncer.
        Path file = folder.toPath().resolve("plugins/AlexsChatAnnouncer/config.yml");
        Files.createDirectories(file.getParent());
        // The message goes inside single quotes in the YAML, so it must not contain a single quote
        // itself.
        Files.writeString(file, "broadcasts-enabled: true\nbroadcast-interval: 1\ntemp-prefix: none\nprefix: 'NONE '\n"
                + "header: '&aTop'\nfooter: '&aBottom'\nmessages:\n- '" + message + "'\n");
    }

    void start(String... jarProperties) throws Exception {
        // Each argument is a system property naming a jar path; an unset property gives null and
        // Path.of fails.
        for (String property : List.of(jarProperties)) {
            Path jar = Path.of(System.getProperty(property));
            Files.createDirectories(folder.toPath().resolve("plugins"));
            // Files.copy fails if a file of that name is already in plugins/, so each property
            // must name a different jar file.
            Files.copy(jar, folder.toPath().resolve("plugins").resolve(jar.getFileName()));
        }
        // The constructor makes this server Bukkit's server, replacing the one left by an earlier
        // test.
        server = new ConsoleServer(folder);
        // start loads and enables every jar in plugins/, so whatever config.yml was written before
        // this is what the plug-in first reads.
        server.start();
    }

    void start() throws Exception {
        // Only the announcer; the PlaceholderAPI test passes both property names itself.
        start("plugin.jar");
    }

    /** Runs a console line; returns what the console received from it, colour codes removed. */
    List<String> run(String line) {
        // Clearing first keeps earlier output, such as the startup lines, out of the result.
        server.getConsoleSender().received.clear();
        server.runLine(line);
        // plain builds a new list, so later clears of received leave the returned result as it
        // was.
        return plain(server.getConsoleSender().received);
    }

    Player join(String name) {
        // The server adds the player before it fires the join event, so getPlayer finds the player
        // right after this line.
        run("join " + name);
        return server.getPlayer(name);
    }

    /** Runs the ticks; returns what the player or console of that message list received meanwhile, colour codes removed. */
    List<String> ticks(List<String> received, int ticks) {
        // The list passed in is cleared in place, whether it belongs to a player or to the
        // console, so the result holds only what these ticks produced.
        received.clear();
        for (int i = 0; i < ticks; i++) {
            // Each call is one tick, a twentieth of a second, and it runs every task that is due
            // by the new tick count.
            server.getScheduler().tick();
        }
        return plain(received);
    }

    static List<String> plain(List<String> messages) {
        // Drops each section sign together with the one character after it, so "§aTop" becomes
        // "Top"; a section sign at the very end is left as it is.
        return messages.stream().map(message -> message.replaceAll("\u00a7.", "")).collect(Collectors.toList());
    }

    Map<String, Object> savedConfig() throws Exception {
        // Reads the file again on every call, so the result is what the plug-in last saved rather
        // than what it holds in memory.
        return new Yaml().load(Files.readString(folder.toPath().resolve("plugins/AlexsChatAnnouncer/config.yml")));
    }

    @Test
    void enablesOnAFreshFolderWithTheBundledConfig() throws Exception {
        start();
        // Read before any run call, because run would clear these startup lines.
        List<String> console = plain(server.getConsoleSender().received);
        assertTrue(console.contains("Setup config. All set!"));
        assertTrue(console.contains("AlexsChatAnnouncer: PlaceholderAPI not found. Using base announcement executor!"));
        // SnakeYAML gives a Boolean for an unquoted true, so this passes only when the saved value
        // is the text "true".
        assertEquals("true", savedConfig().get("broadcasts-enabled"));
        List<String> info = run("an info");
        // These values expect the bundled config to give 300 seconds and three messages.
        assertTrue(info.containsAll(List.of("Enabled: true", "Using PlaceholderAPI: false",
                "Announce interval: 5 minutes 0 seconds.", "Currently loaded: 3 broadcasts.")));
    }

    @Test
    void broadcastsToOnlinePlayersOnEachInterval() throws Exception {
        // %world% and %locY% resolve from the stub world, named "world", and the player's fixed
        // block Y of 64.
        config("::: Hi %player% in %world% at %locY%, %playercount% online");
        start();
        Player steve = join("Steve");
        // With broadcast-interval 1, nothing arrives in the first 19 ticks and header, message and
        // footer all arrive on the 20th, because one second is 20 ticks.
        assertEquals(List.of(), ticks(steve.received, 19));
        assertEquals(List.of("Top", "Hi Steve in world at 64, 1 online", "Bottom"), ticks(steve.received, 1));
        // A second interval of 20 ticks brings the same three lines again.
        assertEquals(3, ticks(steve.received, 20).size());
        run("quit Steve");
        // The quit player object still keeps its list, so an empty result over 40 ticks, two
        // intervals, means nothing was sent to it.
        assertEquals(List.of(), ticks(steve.received, 40));
    }

    @Test
    void togglebroadcastsStopsAndRestartsTheBroadcasts() throws Exception {
        config("::: Hi");
        start();
        Player steve = join("Steve");
        assertTrue(run("an togglebroadcasts").contains("Broadcasts are now disabled"));
        // The toggle is saved to the file at once, not only held in memory.
        assertEquals("false", savedConfig().get("broadcasts-enabled"));
        // Forty ticks cover two intervals, and no broadcast arrives.
        assertEquals(List.of(), ticks(steve.received, 40));
        assertTrue(run("an togglebroadcasts").contains("Loaded 1 broadcasts"));
        // Once broadcasts are back on, the next one comes within a single interval.
        assertEquals(List.of("Top", "Hi", "Bottom"), ticks(steve.received, 20));
    }

    @Test
    void repliesToTheInformationCommands() throws Exception {
        start();
        assertTrue(run("an").contains("/announcer help"));
        // The server strips one leading '/' and looks commands up in any case, so "/AN" reaches
        // the plug-in just as "an" does.
        assertTrue(run("/AN help").contains("/announcer delete <exact broadcast>"));
        assertTrue(run("an author").contains("Alex's Announcer is developed by alexdev, find him here:"));
        assertTrue(run("an colorcodes").contains("Available Colorcodes:"));
        assertTrue(run("an placeholders").contains("Need more help? https://discord.example/announcer"));
        // An unknown subcommand gives exactly this one line and nothing else.
        assertEquals(List.of("Invalid command. Type '/an help' for help."), run("an nothing"));
    }

    @Test
    void broadcastlistShowsRawOrConvertedOrAsksForAMode() throws Exception {
        config("::: Hi &aall");
        start();
        assertTrue(run("an broadcastlist").contains("Please specfify your view mode!"));
        assertTrue(run("an broadcastlist raw").contains("::: Hi &aall"));
        List<String> converted = run("an broadcastlist normal");
        // Checked on the raw list, because plain would strip the converted §a.
        assertTrue(server.getConsoleSender().received.contains("::: Hi \u00a7aall"));
        assertTrue(converted.contains("Current broadcast list: CONVERTED"));
    }

    @Test
    void setprefixWaitsForConfirmationThenPrefixesBroadcasts() throws Exception {
        config("::: Hi");
        start();
        // The reply shows the prefix with its codes stripped by plain; the file keeps the codes
        // plus a trailing space as temp-prefix.
        assertTrue(run("an setprefix &6[News]").contains("New prefix: [News]"));
        assertEquals("&6[News] ", savedConfig().get("temp-prefix"));
        Player steve = join("Steve");
        // A prefix that is only pending does not change broadcasts yet.
        assertEquals(List.of("Top", "Hi", "Bottom"), ticks(steve.received, 20));
        assertTrue(run("an setprefix change confirm").contains("Updated! New prefix:"));
        // Confirming puts the prefix into use and resets temp-prefix to none.
        assertEquals("none", savedConfig().get("temp-prefix"));
        assertEquals(List.of("Top", "[News] Hi", "Bottom"), ticks(steve.received, 20));
    }

    @Test
    void setintervalStoresSecondsFromEachForm() throws Exception {
        start();
        // The reply gives minutes, and info reads the value back as 2 minutes and 0 seconds.
        assertTrue(run("an setinterval 2 m").contains("2 minutes."));
        assertTrue(run("an info").contains("Announce interval: 2 minutes 0 seconds."));
        run("an setinterval 20 s");
        assertEquals(20, savedConfig().get("broadcast-interval"));
        // "1 m 30 s" is 60 + 30 = 90 seconds, which the last assertion reads from the file.
        run("an setinterval 1 m 30 s");
        assertTrue(run("an info").contains("Announce interval: 1 minutes 30 seconds."));
        // A form it cannot read gives the usage text and leaves the stored 90 unchanged.
        assertTrue(run("an setinterval soon").contains("Set Interval Usage:"));
        assertEquals(90, savedConfig().get("broadcast-interval"));
    }

    @Test
    void addbroadcastAndDeleteEditTheList() throws Exception {
        config("::: Hi");
        start();
        // The server splits the line on spaces; the plug-in stores the words rejoined with one
        // space each and with the "::: " start that the list entries carry.
        run("an addbroadcast Hello &aall");
        assertEquals(List.of("::: Hi", "::: Hello &aall"), savedConfig().get("messages"));
        assertTrue(run("an info").contains("Currently loaded: 2 broadcasts."));
        assertTrue(run("an delete Hello &aall").contains("Deleted broadcast!"));
        assertEquals(List.of("::: Hi"), savedConfig().get("messages"));
        // Delete matches the whole text only, so "Hello" alone is refused and the list stays as it
        // was.
        assertTrue(run("an delete Hello").contains("Invalid broadcast! Usage: /an delete <exact broadcast>"));
        assertEquals(List.of("::: Hi"), savedConfig().get("messages"));
    }

    @Test
    void setheaderAndSetfooterFrameBroadcastsUnlessNone() throws Exception {
        config("::: Hi");
        start();
        Player steve = join("Steve");
        // The server splits on runs of spaces, so the double space reaches the plug-in as one:
        // "News of the day".
        run("an setheader &bNews  of the day");
        run("an setfooter NONE");
        // With the footer set to NONE, no footer line is sent at all, not even an empty one.
        assertEquals(List.of("News of the day", "Hi"), ticks(steve.received, 20));
        run("an setheader NONE");
        run("an setfooter &bEnd");
        // With the header set to NONE, only the message and the new footer arrive.
        assertEquals(List.of("Hi", "End"), ticks(steve.received, 20));
    }

    @Test
    void presetsListLaterAndEachChoiceSetsHeaderAndFooter() throws Exception {
        start();
        assertTrue(run("an presets").contains("Showing presets in a moment..."));
        // This is the console's live list, which ticks clears and then reads.
        List<String> console = server.getConsoleSender().received;
        // The presets come from a later task: none in the first 59 ticks, then all of them on the
        // 60th.
        assertFalse(ticks(console, 59).contains("PRESET ID 1:"));
        assertTrue(ticks(console, 1).containsAll(List.of("PRESET ID 1:", "PRESET ID 4:")));

        // Preset 1 takes one colour and uses the same struck-through line for both header and
        // footer.
        run("an presets choose 1 &b");
        String line = "&b&m+--------------------------------------------------+";
        assertEquals(List.of(line, line), List.of(savedConfig().get("header"), savedConfig().get("footer")));
        // Preset 2 takes a line colour and a title colour; its footer is still the plain line.
        run("an presets choose 2 &b &e");
        assertEquals("&b&m+------------------&e&lAnnouncement&r&b&m------------------+", savedConfig().get("header"));
        assertEquals(line, savedConfig().get("footer"));
        run("an presets choose 3 &c &e");
        assertEquals("&c&m+-----------------------&e&lInfo&r&c&m-----------------------+", savedConfig().get("header"));
        // Preset 4 takes no colour and sets both header and footer to a single space.
        run("an presets choose 4");
        assertEquals(List.of(" ", " "), List.of(savedConfig().get("header"), savedConfig().get("footer")));
        // Without its colours, preset 2 replies with its help instead of saving anything.
        assertTrue(run("an presets choose 2").contains("Preset 2 Customization:"));
    }

    @Test
    void reloadPicksUpAHandEditedConfig() throws Exception {
        config("::: Hi");
        start();
        // Rewrites the file after start; the plug-in keeps using the list it already loaded until
        // reload is run.
        config("::: Edited by hand");
        assertTrue(run("an broadcastlist raw").contains("::: Hi"));
        run("an reload");
        assertTrue(run("an broadcastlist raw").contains("::: Edited by hand"));
    }

    @Test
    void notesOnTheConsoleWhenTheFirstPlayerJoinsAndTheLastQuits() throws Exception {
        start();
        List<String> console = server.getConsoleSender().received;
        // With no one online, the console gets this note within two intervals.
        assertTrue(ticks(console, 40).contains("Announcer: Not enough players online. Disabling broadcasts to prevent console flood."));
        join("Steve");
        assertTrue(ticks(console, 40).contains("Announcer: Player(s) are online. Enabling broadcasts..."));
        run("quit Steve");
        // The server removes a quitting player before firing the quit event, so the plug-in
        // already counts zero players online.
        assertTrue(ticks(console, 40).contains("Announcer: Not enough players online. Disabling broadcasts to prevent console flood."));
    }

    @Test
    void tempPrefixDisabledDisablesThePlugin() throws Exception {
        config("::: Hi");
        Path file = folder.toPath().resolve("plugins/AlexsChatAnnouncer/config.yml");
        // Changes only temp-prefix, to disabled, before start.
        Files.writeString(file, Files.readString(file).replace("temp-prefix: none", "temp-prefix: disabled"));
        start();
        assertTrue(plain(server.getConsoleSender().received).contains("AutoBroadcast has been factory disabled."));
        // The server answers for a disabled plug-in itself, so the plug-in's onCommand never runs.
        assertEquals(List.of("Cannot run /an: AlexsChatAnnouncer is disabled"), run("an info"));
    }

    @Test
    void refusesAPlayerWithoutAnnouncerAdmin() throws Exception {
        start();
        Player steve = join("Steve");
        // Stub players hold no permission, so every command is refused, whether it only shows
        // information or edits something.
        for (String command : List.of("an help", "an setprefix x", "an togglebroadcasts", "an addbroadcast x")) {
            run("as Steve " + command);
            // The refusal goes to the player, not to the console.
            assertEquals(List.of("You need autobroadcast.admin for this!"), plain(steve.received));
            steve.received.clear();
        }
        // togglebroadcasts was refused, so the saved flag is unchanged.
        assertEquals("true", savedConfig().get("broadcasts-enabled"));
    }

    @Test
    void placeholderApiFillsItsPlaceholdersBeforeThePluginsOwn() throws Exception {
        config("::: Hi %player_name% in %world%, %server_online% online");
        // Both jars go into plugins/, and the server enables any plug-in named under a softdepend
        // before the others.
        start("plugin.jar", "placeholderapi.jar");
        assertTrue(plain(server.getConsoleSender().received).contains("AlexsChatAnnouncer: Hooked into PlaceholderAPI!"));
        assertTrue(run("an info").contains("Using PlaceholderAPI: true"));
        Player steve = join("Steve");
        assertEquals(List.of(), ticks(steve.received, 19));
        // Same timing as the plain broadcast test: nothing for 19 ticks, then one framed broadcast
        // on the 20th.
        assertEquals(List.of("Top", "Hi Steve in world, 1 online", "Bottom"), ticks(steve.received, 1));
    }
}
