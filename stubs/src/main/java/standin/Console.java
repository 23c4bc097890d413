// Stand-in for the Minecraft server (Bukkit): the console that starts the server with a plug-in jar and plays the players, one line an action.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Console {
    private final StandInServer server;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            log("[Console] " + ChatColor.stripColor(message));
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public boolean isOp() {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public Console(StandInServer server) {
        this.server = server;
    }

    /** java -jar bukkit-standin.jar [--no-vault] [PLUGIN.jar]: data in ./plugins, console lines on standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        if (!Arrays.asList(args).contains("--no-vault")) {
            server.loadVault();
        }
        for (String arg : args) {
            if (!arg.startsWith("--")) {
                server.loadPlugin(new URLClassLoader(new URL[] {new File(arg).toURI().toURL()}, Console.class.getClassLoader()));
            }
        }
        server.enablePlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        server.disablePlugins();
    }

    /** One console line; a line it can't read is answered with what is wrong. */
    public void run(String line) {
        String text = line.replaceAll("#.*", "").trim();
        if (text.isEmpty()) {
            return;
        }
        String[] w = text.split("\\s+");
        try {
            if (text.startsWith("/")) {
                server.dispatchCommand(console, text.substring(1));
            } else if (w[0].equals("join")) {
                server.join(w[1]);
            } else if (w[0].equals("op")) {
                player(w[1]).setOp(true);
                log(w[1] + " is now an operator");
            } else if (w[0].equals("perm")) {
                player(w[1]).permissions.add(w[2]);
                log(w[1] + " has " + w[2]);
            } else if (w[0].equals("wait")) {
                server.tick(Integer.parseInt(w[1]));
            } else if (w[1].startsWith("/")) {
                server.dispatchCommand(player(w[0]), text.substring(text.indexOf('/') + 1));
            } else {
                act(player(w[0]), w, text);
            }
        } catch (Exception e) {
            log("? " + line.trim() + ": " + e);
        }
    }

    private void act(Player p, String[] w, String text) {
        World world = p.getWorld();
        String verb = w[1];
        if (verb.equals("click")) {
            Inventory open = p.getOpenInventory();
            int slot = Integer.parseInt(w[2]);
            ItemStack item = open == null ? null : open.getItem(slot);
            if (open == null) {
                log(p.getName() + " has no inventory open");
            } else if (fire(new InventoryClickEvent(p, open, slot)) && item != null) {
                open.setItem(slot, null);
                p.getInventory().addItem(item);
                log(p.getName() + " took " + item);
            }
        } else if (verb.equals("hold")) {
            p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
            log(p.getName() + " holds " + p.getItemInHand());
        } else if (verb.equals("use")) {
            Block block = w.length > 4 ? world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])) : null;
            // Only right clicks are played; nothing here fires the LEFT_CLICK_AIR or
            // LEFT_CLICK_BLOCK events the real server sends for a left click.
            fire(new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), block));
        } else if (verb.equals("use-on")) {
            fire(new PlayerInteractEntityEvent(p, player(w[2])));
        } else if (verb.equals("hit")) {
            Player other = player(w[2]);
            EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(p, other, DamageCause.ENTITY_ATTACK, Double.parseDouble(w[3]));
            if (fire(event)) {
                other.damage(event.getDamage(), p);
                log(p.getName() + " hit " + other.getName() + " for " + event.getDamage() + ", health now " + other.getHealth());
            }
        } else if (verb.equals("damage")) {
            EntityDamageEvent event = new EntityDamageEvent(p, DamageCause.valueOf(w[3]), Double.parseDouble(w[2]));
            if (fire(event)) {
                p.damage(event.getDamage());
                log(p.getName() + " took " + event.getDamage() + " " + w[3] + " damage, health now " + p.getHealth());
            }
        } else if (verb.equals("sneak") || verb.equals("stand")) {
            if (fire(new PlayerToggleSneakEvent(p, verb.equals("sneak")))) {
                p.setSneaking(verb.equals("sneak"));
            }
        } else if (verb.equals("move")) {
            Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                    w.length > 5 ? Float.parseFloat(w[5]) : p.getLocation().getYaw(), p.getLocation().getPitch());
            if (fire(new PlayerMoveEvent(p, p.getLocation(), to))) {
                p.teleport(to);
            }
        } else if (verb.equals("drop")) {
            ItemStack hand = p.getItemInHand();
            if (hand.getType() == Material.AIR) {
                log(p.getName() + " has nothing in hand");
                return;
            }
            p.getInventory().setItemInHand(null);
            Item drop = world.dropItem(p.getEyeLocation(), hand);
            if (fire(new PlayerDropItemEvent(p, drop))) {
                log(p.getName() + " dropped " + hand + (drop.isDead() ? ", which vanished" : ""));
            } else {
                drop.remove();
                p.getInventory().setItemInHand(hand);
            }
        } else if (verb.equals("hunger")) {
            FoodLevelChangeEvent event = new FoodLevelChangeEvent(p, Integer.parseInt(w[2]));
            if (fire(event)) {
                p.setFoodLevel(event.getFoodLevel());
            }
        } else if (verb.equals("sign")) {
            Block block = world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
            String[] lines = Arrays.copyOf(text.split("\\s+", 6)[5].split("\\|", -1), 4);
            for (int i = 0; i < 4; i++) {
                lines[i] = lines[i] == null ? "" : lines[i];
            }
            SignChangeEvent event = new SignChangeEvent(block, p, lines);
            if (fire(event)) {
                block.setType(Material.SIGN_POST);
                for (int i = 0; i < 4; i++) {
                    ((Sign) block.getState()).setLine(i, event.getLine(i));
                }
                log("Sign at " + w[2] + " " + w[3] + " " + w[4] + ": " + ChatColor.stripColor(String.join(" | ", event.getLines())));
            }
        } else if (verb.equals("show")) {
            RegisteredServiceProvider<Economy> economy = server.getServicesManager().getRegistration(Economy.class);
            Inventory open = p.getOpenInventory();
            log(p.getName() + (p.isDead() ? " (dead)" : "") + (p.isSneaking() ? " (sneaking)" : "") + ": health " + p.getHealth()
                    + " scale " + p.getHealthScale() + ", food " + p.getFoodLevel() + ", level " + p.getLevel() + ", at " + p.getLocation()
                    + ", velocity " + p.getVelocity() + ", fire " + p.getFireTicks() + ", effects " + p.getActivePotionEffects()
                    + ", balance " + (economy == null ? "-" : economy.getProvider().getBalance(p.getName()))
                    + (open == null ? "" : ", open \"" + ChatColor.stripColor(open.getTitle()) + "\": " + items(open.getContents())));
        } else if (verb.equals("inv")) {
            log(p.getName() + " holds slot " + p.getInventory().getHeldItemSlot() + ": " + items(p.getInventory().getContents())
                    + "; armour (boots to helmet): " + Arrays.toString(p.getInventory().getArmorContents()));
        } else {
            log("? unknown action: " + verb);
        }
    }

    private static String items(ItemStack[] contents) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                s.append(s.length() == 0 ? "" : "; ").append(i).append(": ").append(contents[i]);
            }
        }
        return s.length() == 0 ? "empty" : s.toString();
    }

    /** Calls the event on the plug-ins; true unless one cancelled it. */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            log("(" + event.getClass().getSimpleName() + " cancelled)");
        }
        return !event.isCancelled();
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return p;
    }

    private void log(String text) {
        server.getLogger().info(text);
    }
}
