/*
 * Builds a nine-slot kit selection menu and applies the kit a player clicks in it. openGui fills
 * the menu with one named icon per kit, using display names and lore from the plugin config.
 * chooseKitIcon recognises the menu by size and title, then matches the clicked icon's display
 * name against those same config names. A successful pick puts the player in kits.cantkit, so
 * later clicks in the menu are refused while the name stays there. It also records the kit under
 * the player's lastkit entry in the settings data and keeps Kits.ninja in step with whether the
 * latest pick is Ninja.
 */
package me.TordaRen.kKits;

import java.util.Arrays;

import me.TordaRen.Kits.ArcherKit;
import me.TordaRen.Kits.Hulk;
import me.TordaRen.Kits.Launcher;
import me.TordaRen.Kits.NinjaKit;
import me.TordaRen.Kits.PVPKit;
import me.TordaRen.Kits.Sonic;
import me.TordaRen.Kits.Souper;
import me.TordaRen.Kits.Thief;
import me.TordaRen.Kits.Zen;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BookGui implements Listener {
	/**
	 * Shared settings singleton; its data section receives each player's last chosen kit.
	 */
	SettingsManager settings = SettingsManager.getInstance();

	private Main plugin;
	private PVPKit pvpkit;
	private ArcherKit archerkit;
	private Zen zen;
	private NinjaKit ninjakit;
	private Launcher launcher;
	private Hulk hulk;
	private Thief thief;
	/**
	 * Kits instance created here; its cantkit collection is what the click handler checks and
	 * fills, so the one-kit rule depends on this object.
	 */
	private Kits kits;
	private Souper souper;
	private Sonic sonic;

	/**
	 * Every kit helper gets the same plugin reference and is created once per BookGui, so all
	 * clicks handled by this listener reuse them.
	 */
	public BookGui(Main plugin) {
		this.plugin = plugin;
		this.thief = new Thief(this.plugin);
		this.hulk = new Hulk(this.plugin);
		this.kits = new Kits(this.plugin);
		this.launcher = new Launcher(this.plugin);
		this.pvpkit = new PVPKit(this.plugin);
		this.archerkit = new ArcherKit(this.plugin);
		this.zen = new Zen(this.plugin);
		this.ninjakit = new NinjaKit(this.plugin);
		this.souper = new Souper(this.plugin);
		this.sonic = new Sonic(this.plugin);
	}

	/**
	 * Each icon's name and lore are read from the current config on every open, so the menu
	 * reflects whatever config is loaded at that moment.
	 */
	public void openGui(Player player) {
		// A null owner and size 9 give a single-row menu; the title is the translated
		// kit-gui-name, which the click handler later searches for.
		Inventory inv = Bukkit.createInventory(null, 9,ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.kit-gui-name")));
		ItemStack dsword = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta sdsword = dsword.getItemMeta();
		sdsword.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.pvp.pvp-gui-name")));
		// Lore is a single line: Arrays.asList wraps the one translated string.
		sdsword.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.pvp.pvp-gui-lore"))));
		dsword.setItemMeta(sdsword);

		ItemStack launcher = new ItemStack(Material.IRON_SWORD);
		ItemMeta slauncher = launcher.getItemMeta();
		slauncher.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.launcher.launcher-gui-name")));
		slauncher.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.launcher.launcher-gui-lore"))));
		launcher.setItemMeta(slauncher);

		ItemStack thief = new ItemStack(Material.BLAZE_ROD);
		ItemMeta sthief = thief.getItemMeta();
		sthief.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.thief.thief-gui-name")));
		sthief.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.thief.thief-gui-lore"))));
		thief.setItemMeta(sthief);

		ItemStack archer = new ItemStack(Material.BOW);
		ItemMeta sarcher = archer.getItemMeta();
		sarcher.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.archer.archer-gui-name")));
		sarcher.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.archer.archer-gui-lore"))));
		archer.setItemMeta(sarcher);

		ItemStack ninja = new ItemStack(Material.NETHER_STAR);
		ItemMeta sninja = ninja.getItemMeta();
		sninja.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.ninja.ninja-gui-name")));
		sninja.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.ninja.ninja-gui-lore"))));
		ninja.setItemMeta(sninja);

		ItemStack hulk = new ItemStack(397, 1, (short)2);
		ItemMeta shulk = hulk.getItemMeta();
		shulk.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.hulk.hulk-gui-name")));
		shulk.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.hulk.hulk-gui-lore"))));
		hulk.setItemMeta(shulk);

		ItemStack zen = new ItemStack(Material.DIAMOND_HOE);
		ItemMeta szen = zen.getItemMeta();
		szen.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.zen.zen-gui-name")));
		szen.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.zen.zen-gui-lore"))));
		zen.setItemMeta(szen);

		ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);
		ItemMeta ssoup = soup.getItemMeta();
		ssoup.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.souper.souper-gui-name")));
		ssoup.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.souper.souper-gui-lore"))));
		soup.setItemMeta(ssoup);

		ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta sboots = boots.getItemMeta();
		sboots.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.sonic.sonic-gui-name")));
		sboots.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.sonic.sonic-gui-lore"))));
		boots.setItemMeta(sboots);
		
		// Slots 0 to 8 hold, left to right, PVP, Archer, Zen, Ninja, Hulk, Launcher, Thief, Souper
		// and Sonic; the click handler ignores positions and matches only display names, so
		// reordering here needs no other change.
		inv.setItem(8, boots);
		inv.setItem(7, soup);
		inv.setItem(6, thief);
		inv.setItem(5, launcher);
		inv.setItem(4, hulk);
		inv.setItem(3, ninja);
		inv.setItem(2, zen);
		inv.setItem(1, archer);
		inv.setItem(0, dsword);
		player.openInventory(inv);
	}

	/**
	 * Runs for every inventory click on the server and acts only on menus that look like the kit
	 * menu; the nine kit checks below are independent ifs, not an else chain, so an icon whose
	 * name contains more than one configured kit name applies each matching kit in turn.
	 */
	@EventHandler
	public void chooseKitIcon(InventoryClickEvent event) {
		// The clicker is cast to Player before any other check, so every click reaching this
		// handler must come from a player.
		Player player = (Player)event.getWhoClicked();
		// The menu is identified by size 9 and a title containing the translated kit-gui-name, so
		// any other nine-slot inventory whose title contains that text is treated as the kit menu
		// too.
		if (event.getInventory().getSize() == 9 && event.getInventory().getTitle().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.kit-gui-name"))))
			if (kits.cantkit.contains(player.getName()) && (!player.hasPermission("kits.cantkit.bypass")) && (!player.hasPermission("kits.*"))){
				event.setCancelled(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.one-kit-per-life")));
			}else if (event.getCurrentItem() != null && event.getCurrentItem().getItemMeta() != null){
				// Matching uses contains on the display name, so the configured pvp-gui-name must
				// appear inside the icon name; the icons made in openGui carry exactly that name.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.pvp.pvp-gui-name"))))){
				    // kits.* grants every kit; without it each kit needs its own kits.kit node,
				    // here kits.kit.pvp.
				    if ((player.hasPermission("kits.kit.pvp")) || (player.hasPermission("kits.*"))) {
						// Cancelling first keeps the icon in the menu instead of letting it move
						// to the cursor.
						event.setCancelled(true);
						// The name is added before the kit is given, which is what makes later
						// clicks hit the one-kit-per-life branch above.
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-pvp-kit")));
						this.pvpkit.kitPVP(player, player.getInventory());
						// The lastkit path uses the lowercased name, e.g. a player named Steve is
						// stored at players.steve.lastkit with the value PVP.
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "PVP");
						player.closeInventory();
						// Every non-ninja pick removes the player from the static Kits.ninja
						// collection, so after such a pick the player is no longer listed there.
						Kits.ninja.remove(player.getName());
						// saveData runs once per successful pick, after the in-memory data has
						// been updated.
						this.settings.saveData();
					}else{
						// Without permission the click is still cancelled, so the icon stays put,
						// and the no-permission message is sent; cantkit is not touched, so the
						// player may still pick another kit.
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}
	
				// Same flow as the PVP branch, with kits.kit.archer, the equipped-archer-kit
				// message and lastkit Archer.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.archer.archer-gui-name"))))){
				    if ((player.hasPermission("kits.kit.archer")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-archer-kit")));
						this.archerkit.onArcher(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Archer");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}
	
				// Zen branch; the permission node is kits.kit.zen and lastkit becomes Zen.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.zen.zen-gui-name"))))){
					if ((player.hasPermission("kits.kit.zen")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-zen-kit")));
						this.zen.onZen(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Zen");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}

				// The Ninja branch differs from the others: it adds the player to Kits.ninja
				// instead of removing them, and does so before the kit is equipped.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.ninja.ninja-gui-name"))))){
					if ((player.hasPermission("kits.kit.ninja")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						Kits.ninja.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-ninja-kit")));
						this.ninjakit.onNinja(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Ninja");
						player.closeInventory();
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}
	
				// Hulk branch, gated by kits.kit.hulk; the icon is the item built from a numeric
				// id in openGui, but matching still goes by display name only.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("kits.hulk.hulk-gui-name"))))) {
					if ((player.hasPermission("kits.kit.hulk")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-hulk-kit")));
						this.hulk.onHulk(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Hulk");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}
	
				// Launcher branch, gated by kits.kit.launcher, with lastkit Launcher.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.launcher.launcher-gui-name"))))){
					if ((player.hasPermission("kits.kit.launcher")) || (player.hasPermission("kits.*"))){
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-launcher-kit")));
						this.launcher.onLauncher(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Launcher");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}

				// Thief branch, gated by kits.kit.thief, with lastkit Thief.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.thief.thief-gui-name"))))){
					if ((player.hasPermission("kits.kit.thief")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-thief-kit")));
						this.thief.onThief(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Thief");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}

				// Souper branch; the kit is applied through kitSouper, and lastkit becomes Souper.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.souper.souper-gui-name"))))){
					if ((player.hasPermission("kits.kit.souper")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-souper-kit")));
						this.souper.kitSouper(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Souper");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}
				
				// Sonic branch, the last check; a click on an item that matches no configured name
				// ends after this without being cancelled or answered.
				if ((event.getCurrentItem().getItemMeta().hasDisplayName()) && (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.sonic.sonic-gui-name"))))){
					if ((player.hasPermission("kits.kit.sonic")) || (player.hasPermission("kits.*"))) {
						event.setCancelled(true);
						this.kits.cantkit.add(player.getName());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.equipped-sonic-kit")));
						this.sonic.kitSonic(player, player.getInventory());
						this.settings.data.set("players." + player.getName().toLowerCase() + ".lastkit", "Sonic");
						player.closeInventory();
						Kits.ninja.remove(player.getName());
						this.settings.saveData();
					}else{
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
					}
				}
			}
	}
	
}
