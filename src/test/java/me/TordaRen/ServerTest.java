package me.TordaRen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.TordaRen.kKits.Kits;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.StandInServer;

/** Starts the stand-in server with Vault and the plug-in from its plugin.yml, as the console does, and plays console lines. */
abstract class ServerTest {
	@TempDir
	File dir;
	StandInServer server;
	private Console console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		start(true);
	}

	String printed() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	void start(boolean vault) throws Exception {
		// These collections are static and would carry over from the last test.
		Kits.cantkit.clear();
		Kits.ninja.clear();
		// Autoflush makes each message visible to run at once.
		server = new StandInServer(dir, new PrintStream(out, true, "UTF-8"));
		// PluginTest starts without Vault to check that the plug-in disables itself.
		if (vault) {
			server.loadVault();
		}
		server.loadPlugin(getClass().getClassLoader());
		server.enablePlugins();
		console = new Console(server);
	}

	@AfterEach
	void stop() {
		server.disablePlugins();
	}

	/** Runs the console lines and returns what they printed. */
	String run(String... lines) {
		// Only output printed after this offset is returned.
		int from = out.size();
		for (String line : lines) {
			console.run(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8).substring(from);
	}

	/** NAME joins and picks the kit in menu slot SLOT with the permission kits.kit.KIT. */
	String pick(String name, String kit, int slot) {
		return run("join " + name, "perm " + name + " kits.kit." + kit, name + " /kit", name + " click " + slot);
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	Path file(String name) {
		// The plug-in's data folder inside the temporary folder.
		return new File(dir, "KitEssentials/" + name).toPath();
	}

	/** Changes a value in the data folder's config.yml and reloads it with /reloadkits. */
	void config(String from, String to) throws IOException {
		Path config = file("config.yml");
		// A plain text replace; if from is not found, nothing changes and no error is raised.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
		run("/reloadkits");
	}
}
