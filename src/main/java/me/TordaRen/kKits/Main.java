/*
 * Starts and stops the kit plugin. onEnable first binds to a Vault economy provider and disables
 * the plugin if none is found, so nothing else gets set up in that case. Otherwise it prepares the
 * shared settings store and the config defaults, then creates one handler object per feature and
 * binds it to its command names, registers it as an event listener, or both. The economy provider
 * goes into the static econ field for other classes to read, and the single BookGui made at
 * construction is exposed through getBook. onDisable writes both the plugin config and the
 * settings data back out.
 */
package me.TordaRen.kKits;

import me.TordaRen.Commands.Drop;
import me.TordaRen.Commands.HelpCommand;
import me.TordaRen.Commands.LagCommand;
import me.TordaRen.Commands.Repair;
import me.TordaRen.Commands.Soup;
import me.TordaRen.Kits.Hulk;
import me.TordaRen.Kits.Launcher;
import me.TordaRen.Kits.NinjaKit;
import me.TordaRen.Kits.Sonic;
import me.TordaRen.Kits.Souper;
import me.TordaRen.Kits.Thief;
import me.TordaRen.Kits.Zen;
import me.TordaRen.economy.KillForMoney;
import me.TordaRen.handlers.DeathEvent;
import me.TordaRen.handlers.ItemDropEvent;
import me.TordaRen.handlers.JoinEvent;
import me.TordaRen.handlers.RespawnEvent;
import me.TordaRen.other.Lag;
import me.TordaRen.other.NoDeathScreen;
import me.TordaRen.other.NoHunger;
import me.TordaRen.other.ReloadConfig;
import me.TordaRen.other.SoupSign;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Singleton settings store; onEnable calls setup on it only after the economy check passes,
	 * and onDisable saves its data.
	 */
	SettingsManager settings = SettingsManager.getInstance();
    /**
     * Built when the plugin object is constructed, before onEnable runs, so getBook can return it;
     * it is registered as a listener later in onEnable.
     */
    BookGui bookgui = new BookGui(this);
	
	/**
	 * Static so other classes can reach the economy through Main; it stays null until setupEconomy
	 * finds a provider.
	 */
	public static Economy econ = null;
	
	public void onEnable() {
		//Try to setup the economy.
		
		if(!setupEconomy() ) {
            // Disabling and returning here means no command executor or listener below is
            // registered when Vault or an economy provider is absent.
            getLogger().severe("KitEssentials was disabled because Vault is not installed.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
		settings.setup(this);
		Bukkit.getServer().getLogger().info("KitEssentials Enabled!");
		
		//Set up config.
		getConfig().options().copyDefaults(true);
		// Writes the bundled default config to the data folder when no config file exists there
		// yet.
		saveDefaultConfig();
		// One Warps instance is the executor for spawn and setspawn and, further down, the
		// movement listener. These must be the same object because the listener cancels warmups
		// stored in that instance's own list and map.
		Warps warps = new Warps(this);
		//Kit commands.
        Kits kits = new Kits(this);
        this.getCommand("kit").setExecutor(kits);
        this.getCommand("kits").setExecutor(kits);
        //Spawn Command setspawn command
        getCommand("setspawn").setExecutor(warps);
        getCommand("spawn").setExecutor(warps);
        //Thief kit and no hunger.
        Thief thief = new Thief(this);
        NoHunger nohunger = new NoHunger(this);
        Bukkit.getPluginManager().registerEvents(nohunger, this);
        Bukkit.getPluginManager().registerEvents(thief, this);
        //Drop command.
        Drop drop = new Drop(this);
        Launcher launcher = new Launcher(this);
        Bukkit.getPluginManager().registerEvents(launcher, this);
        getCommand("drop").setExecutor(drop);
        //Be an assassin.
        Zen zen = new Zen(this);
        Bukkit.getPluginManager().registerEvents(zen, this);
        //Soup Signs.
        SoupSign signcreator = new SoupSign(this);
        //Hulk Kit.
        Hulk hulk = new Hulk(this);
        Bukkit.getPluginManager().registerEvents(hulk, this);
        //Soup Signs Clicked.
        Bukkit.getPluginManager().registerEvents(signcreator, this);
        //RespawnEvent.
        RespawnEvent respawn = new RespawnEvent(this);
        Bukkit.getPluginManager().registerEvents(respawn, this);
        ItemDropEvent itemDrop = new ItemDropEvent(this);
        //Item drop event.
        Bukkit.getPluginManager().registerEvents(itemDrop, this);
        //Soup eating.
        Souping eat = new Souping(this);
        Bukkit.getPluginManager().registerEvents(eat, this);
        //Reload Config.
		ReloadConfig reload = new ReloadConfig(this);
        this.getCommand("reloadkits").setExecutor(reload);
       //Spawn warmup cancelling on movement.
        Bukkit.getPluginManager().registerEvents(warps, this);
        Bukkit.getPluginManager().registerEvents(bookgui, this);
        NinjaKit ninja = new NinjaKit(this);
        Bukkit.getPluginManager().registerEvents(ninja, this);
        HelpCommand help = new HelpCommand(this);
        this.getCommand("help").setExecutor(help);
        //Kill for money.
        KillForMoney kfm = new KillForMoney(this);
        Bukkit.getPluginManager().registerEvents(kfm, this);
        // Same pattern as Warps: one Warping object handles the four warp commands and is also
        // registered for events.
        Warping warping = new Warping(this);
        //Warp Commands.
        getCommand("warp").setExecutor(warping);
        getCommand("setwarp").setExecutor(warping);
        getCommand("warps").setExecutor(warping);
        getCommand("delwarp").setExecutor(warping);
        
        //Warp events.
        Bukkit.getPluginManager().registerEvents(warping, this);
      //Disable Death Screen.
        NoDeathScreen noDeathScreen = new NoDeathScreen(this);
        Bukkit.getPluginManager().registerEvents(noDeathScreen, this);
        //Soup.
        Soup soup = new Soup(this);
        this.getCommand("soup").setExecutor(soup);
        //Repair command.
        Repair repair = new Repair(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        getCommand("repair").setExecutor(repair);
        //Death event.
        DeathEvent death = new DeathEvent(this);
        Bukkit.getPluginManager().registerEvents(death, this);
       //JoinEvent.
        JoinEvent join = new JoinEvent(this);
        Bukkit.getPluginManager().registerEvents(join, this);
        //Lag task and command.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Lag(), 100, 1);
        LagCommand lag = new LagCommand(this);
        this.getCommand("lag").setExecutor(lag);
        //Souper kit.
        Souper souper = new Souper(this);
        Bukkit.getPluginManager().registerEvents(souper, this);
        // Sonic
        Sonic sonic = new Sonic(this);
        Bukkit.getPluginManager().registerEvents(sonic, this);
	}
	//Economy connection method.
	 private boolean setupEconomy() {
	        // Fails when the Vault plugin itself is not loaded.
	        if (getServer().getPluginManager().getPlugin("Vault") == null) {
	            return false;
	        }
	        // Vault can be loaded without any economy plugin registering a provider, which gives a
	        // null registration here.
	        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	        if (rsp == null) {
	            return false;
	        }
	        econ = rsp.getProvider();
	        return econ != null;
	    }
	@Override
	public void onDisable() {
		// Config is saved before the settings data, on every disable.
		saveConfig();
		settings.saveData();
	}
	/**
	 * Returns the same BookGui instance that onEnable registered as a listener.
	 */
	public BookGui getBook() {
	    return bookgui;
	}

	
@EventHandler
public void onPlayerJoinEvent(PlayerJoinEvent event) {
	event.getPlayer();
}

}
