// Stand-in for a Bukkit game server: no game runs, only the part a server plays for its plug-ins.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads every jar in the server folder's plugins/ by its plugin.yml, enables them, then runs the scheduler at 20
 * ticks a second and, on the same thread, the console lines read from standard input:
 * <pre>
 * join NAME                  a player joins
 * quit NAME                  the player quits
 * as NAME &lt;command line&gt;    runs a command as that player
 * stop                       disables every plug-in and exits
 * &lt;command line&gt;             runs a command as the console ('/' optional)
 * </pre>
 */
public class ConsoleServer implements Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<PluginClassLoader> loaders = new ArrayList<>();

    /** A plugin.yml command, and the usage sent when the plug-in's onCommand returns false. */
    private record PluginCommand(Command command, JavaPlugin plugin, String usage) {
    }

    public ConsoleServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "."));
        server.start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    if (!server.runLine(line)) {
                        return;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            server.scheduler.tick();
            nextTick += TimeUnit.MILLISECONDS.toNanos(50);
            TimeUnit.NANOSECONDS.sleep(nextTick - System.nanoTime());
        }
    }

    /** Loads every jar in plugins/ through a class loader of its own, then enables them, soft dependencies first. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        List<JavaPlugin> loaded = new ArrayList<>();
        Set<Object> softDependencies = new HashSet<>();
        for (File jar : plugins.listFiles((dir, name) -> name.endsWith(".jar"))) {
            Map<String, Object> description;
            try (JarFile jarFile = new JarFile(jar); InputStream in = jarFile.getInputStream(jarFile.getJarEntry("plugin.yml"))) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
            loaders.add(loader);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, name, jar, new File(plugins, name));
            pluginManager.addPlugin(plugin);
            loaded.add(plugin);
            softDependencies.addAll((List<?>) description.getOrDefault("softdepend", List.of()));
            Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
            declared.forEach((command, details) -> {
                // Only usage and aliases are read: a plugin.yml permission is never checked here,
                // though Bukkit refuses a sender who lacks it. A later plug-in's command of the
                // same name or alias also replaces an earlier one, where Bukkit keeps both under a
                // plugin-name prefix.
                PluginCommand registered = new PluginCommand(new Command(command), plugin, String.valueOf(details.getOrDefault("usage", "/" + command)));
                commands.put(command.toLowerCase(Locale.ROOT), registered);
                for (Object alias : (List<?>) details.getOrDefault("aliases", List.of())) {
                    commands.put(String.valueOf(alias).toLowerCase(Locale.ROOT), registered);
                }
            });
        }
        // Only softdepend affects the order; depend and loadbefore are not read, whereas Bukkit
        // enables hard dependencies first and refuses a plug-in whose dependency is missing.
        loaded.sort(Comparator.comparing(plugin -> !softDependencies.contains(plugin.getName())));
        for (JavaPlugin plugin : loaded) {
            console.sendMessage("Enabling " + plugin.getName());
            try {
                plugin.setEnabled(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /** Runs one console line; false after 'stop', once every plug-in is disabled. */
    public boolean runLine(String line) {
        String[] words = line.trim().split(" +", 3);
        switch (words[0]) {
            case "" -> {
            }
            case "join" -> {
                players.put(words[1], new Player(words[1], world));
                console.sendMessage(words[1] + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent());
            }
            case "quit" -> {
                // The player is removed before the quit event, so handlers see one fewer player
                // online; in Bukkit the quitting player is still listed while PlayerQuitEvent
                // runs.
                if (players.remove(words[1]) != null) {
                    console.sendMessage(words[1] + " left the game");
                    pluginManager.callEvent(new PlayerQuitEvent());
                }
            }
            case "as" -> {
                Player player = players.get(words[1]);
                if (player == null) {
                    console.sendMessage(words[1] + " is not online");
                } else {
                    dispatch(player, words.length > 2 ? words[2] : "");
                }
            }
            case "stop" -> {
                for (Plugin plugin : pluginManager.getPlugins()) {
                    ((JavaPlugin) plugin).setEnabled(false);
                }
                return false;
            }
            default -> dispatch(console, line);
        }
        return true;
    }

    /** Runs a command line as the sender: the command goes by its plugin.yml name or alias, in any case. */
    private void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        String label = words[0];
        PluginCommand registered = commands.get(label.toLowerCase(Locale.ROOT));
        if (registered == null) {
            sender.sendMessage("Unknown command: /" + label);
        } else if (!registered.plugin().isEnabled()) {
            sender.sendMessage("Cannot run /" + label + ": " + registered.plugin().getName() + " is disabled");
        } else {
            try {
                if (!registered.plugin().onCommand(sender, registered.command(), label, Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(registered.usage().replace("<command>", label));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Returns the live values, which callers can remove from; Bukkit hands out a read-only
        // view.
        return players.values();
    }

    /** A plug-in jar's own class loader; a class its jar lacks is taken from another plug-in's, as a soft dependency's. */
    private class PluginClassLoader extends URLClassLoader {
        PluginClassLoader(URL jar) {
            super(new URL[] {jar}, ConsoleServer.class.getClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException notInThisJar) {
                for (PluginClassLoader other : loaders) {
                    if (other != this && other.findResource(name.replace('.', '/') + ".class") != null) {
                        return other.loadClass(name);
                    }
                }
                throw notInThisJar;
            }
        }
    }
}
