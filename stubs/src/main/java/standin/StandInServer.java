// Stand-in for the Minecraft server (Bukkit): one world, the players, plug-ins loaded through their plugin.yml, commands and ticks.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {
    public static final long TICK_MILLIS = 50;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world", 0.5, 64, 0.5);
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final File pluginsFolder;

    /** Everything the server logs, player messages included, is printed to out. */
    public StandInServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        for (Handler h : logger.getHandlers()) {
            logger.removeHandler(h);
        }
        logger.setUseParentHandlers(false);
        logger.addHandler(new StreamHandler(out, new Formatter() {
            @Override
            public String format(LogRecord r) {
                StringWriter trace = new StringWriter();
                if (r.getThrown() != null) {
                    r.getThrown().printStackTrace(new PrintWriter(trace));
                }
                return (r.getLevel() == Level.INFO ? "" : "[" + r.getLevel() + "] ") + r.getMessage() + System.lineSeparator() + trace;
            }
        }) {
            @Override
            public synchronized void publish(LogRecord r) {
                super.publish(r);
                flush();
            }
        });
        Bukkit.setServer(this);
    }

    /** Loads the plug-in that the class loader's plugin.yml names; it is enabled by enablePlugins(). */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        InputStream yml = loader.getResourceAsStream("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException("No plugin.yml");
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    public void loadVault() {
        Vault vault = new Vault();
        vault.init(this, new PluginDescriptionFile("Vault", "1.5", Vault.class.getName()), new File(pluginsFolder, "Vault"));
        pluginManager.addPlugin(vault);
    }

    public void enablePlugins() {
        // Plug-ins are enabled in the order they were loaded, with no sorting by the depend and
        // softdepend entries Bukkit reads from plugin.yml.
        for (JavaPlugin p : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(p);
        }
    }

    public void disablePlugins() {
        List<JavaPlugin> plugins = pluginManager.getPlugins();
        for (int i = plugins.size() - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins.get(i));
        }
    }

    public Player join(String name) {
        Player player = new Player(name, world.getSpawnLocation());
        // Joining with a name already online replaces the old Player without any quit event, where
        // the real server kicks the old session first.
        players.put(name, player);
        world.setPresent(player, true);
        logger.info(name + " joined the game");
        // Only PlayerJoinEvent is fired; the real server fires PlayerLoginEvent and the pre-login
        // events first, so a plug-in has no chance to refuse the player here.
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** Runs a command line (without its '/') as the sender typed it. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String label = words[0].toLowerCase();
        // The first enabled plug-in in load order that declares the name or alias wins, with no
        // "plugin:command" form as in Bukkit, and an alias written with capitals in plugin.yml
        // never matches, since only the typed label is lowercased.
        for (JavaPlugin p : pluginManager.getPlugins()) {
            for (String name : p.getDescription().getCommands().keySet()) {
                PluginCommand c = p.getCommand(name);
                if (p.isEnabled() && (name.equalsIgnoreCase(label) || c.getAliases().contains(label))) {
                    c.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                    return;
                }
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** Runs ticks 50 ms of real time apart: each runs the scheduler's tasks, then moves the world's entities. */
    public void tick(int ticks) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (int i = 1; i <= ticks; i++) {
            long wait = start + i * TICK_MILLIS - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
            scheduler.tick();
            world.tick();
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return name.toLowerCase().equals(world.getName()) ? world : null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<Player>(players.values());
    }
}
