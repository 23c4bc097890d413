/*
 * Checks start-up and the general commands. With Vault the plug-in writes config.yml and data.yml
 * and guards commands by permission. Without Vault it disables itself without errors, and its
 * commands are unknown. /help sends nine lines, /lag reports ticks per second, and /reloadkits
 * rereads an edited config.yml.
 */
package me.TordaRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {
	@Test
	void startsWithVaultAndDisablesItselfWithout() throws Exception {
		assertTrue(Files.exists(file("config.yml")) && Files.exists(file("data.yml")));
		assertTrue(run("join ann", "ann /warps").contains("[ann] You do not have permission"));
		stop();
		start(false);
		String log = printed();
		assertTrue(log.contains("KitEssentials was disabled because Vault is not installed."));
		assertFalse(log.contains("Error occurred"), log);
		assertTrue(run("join bob", "bob /kit").contains("[bob] Unknown command."));
	}

	@Test
	void helpSendsItsLines() {
		run("join he");
		String help = run("he /help");
		// Splitting on the player's tag with limit -1 counts the lines sent to him: pieces minus
		// one.
		assertEquals(9, help.split("\\[he\\] ", -1).length - 1);
		assertTrue(help.contains("[he] /kit - choose a kit"));
	}

	@Test
	void lagTellsTheTicksPerSecondMeasured() throws Exception {
		assertTrue(run("join lg", "wait 130", "lg /lag").matches("(?s).*TPS: (19\\.[5-9]|20\\.0)\\s*"));
		// Sleeping 2.5 real seconds while only a tick passes makes the next /lag measure well
		// below 20.
		Thread.sleep(2500);
		Matcher tps = Pattern.compile("TPS: ([\\d.]+)").matcher(run("wait 1", "lg /lag"));
		assertTrue(tps.find());
		assertTrue(Double.parseDouble(tps.group(1)) < 17);
	}

	@Test
	void reloadkitsReadsTheConfigAgainWithThePermission() throws Exception {
		String config = new String(Files.readAllBytes(file("config.yml")), StandardCharsets.UTF_8);
		// The help text is changed on disk and shows only after a permitted /reloadkits.
		Files.write(file("config.yml"), config.replace("choose a kit'", "pick one'").getBytes(StandardCharsets.UTF_8));
		assertTrue(run("join rk", "rk /reloadkits").contains("[rk] You do not have permission to do that."));
		assertTrue(run("perm rk kits.reload", "rk /reloadkits").contains("[rk] The configuration has been reloaded."));
		assertTrue(run("rk /help").contains("[rk] /kit - pick one"));
	}
}
