/*
 * Singleton that owns data.yml in the plugin's data folder. setup must run first: it creates the
 * folder and the file and loads it. After that, getData gives the loaded configuration and
 * saveData writes it back.
 */
package me.TordaRen.kKits;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {
	private static SettingsManager instance = new SettingsManager();

	public static SettingsManager getInstance() {
		return instance;
	}

	private SettingsManager() {
	}

	public FileConfiguration data;
	private File dfile;

	public void setup(Plugin p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdirs();
		}
		dfile = new File(p.getDataFolder(), "data.yml");
		if (!dfile.exists()) {
			// If createNewFile fails, the error is logged and loading still goes ahead, giving an
			// empty configuration.
			try {
				dfile.createNewFile();
			} catch (IOException e) {
				Bukkit.getServer().getLogger().severe("Could not create data.yml!");
			}
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		if (data == null) {
			return; // setup never ran
		}
		try {
			data.save(dfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe("Could not save data.yml!");
		}
	}
}
