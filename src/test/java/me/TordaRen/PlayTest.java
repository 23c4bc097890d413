/*
 * Covers the plug-in's features outside the kits through the same console scripts. These include
 * soup use, the spawn and warp commands with their warm-up, and paid soup and repair through
 * Main.econ. Kill rewards, death and respawn handling, the join greeting, hunger, bowl dropping
 * and soup signs are covered as well. Some tests edit config.yml and reload it to check both
 * settings of a flag. x() reads a player's X coordinate, which is how the tests tell whether a
 * teleport happened.
 */
package me.TordaRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.TordaRen.kKits.Kits;
import me.TordaRen.kKits.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class PlayTest extends ServerTest {
	private double x(String name) {
		return player(name).getLocation().getX();
	}

	@Test
	void soupHealsOrFeedsAndLeavesABowl() {
		pick("su", "pvp", 0);
		PlayerInventory inv = player("su").getInventory();
		run("su damage 10 FALL", "su hold 1", "su use");
		// Soup restores 7 health, 10 to 17, and leaves a bowl; from 19 it only reaches the cap of
		// 20.
		assertEquals(17, player("su").getHealth());
		assertEquals(Material.BOWL, inv.getItem(1).getType());
		run("su damage 1 FALL", "su hold 2", "su use");
		assertEquals(20, player("su").getHealth());
		player("su").setFoodLevel(5);
		run("su hold 3", "su use");
		// With full health the soup feeds instead, food 5 to 12.
		assertEquals(12, player("su").getFoodLevel());
		player("su").setFoodLevel(20);
		// With health and food both full the soup is not used and stays in slot 4.
		assertFalse(run("su hold 4", "su use").contains("PlayerInteractEvent"));
		assertEquals(Material.MUSHROOM_SOUP, inv.getItem(4).getType());
	}

	@Test
	void spawnTeleportsAtOnceWhenAloneAndAfterAWarmUpOtherwise() {
		run("join sa", "perm sa kits.spawn", "perm sa kits.setspawn", "sa move 10 64 10");
		// Before /setspawn, /spawn only reports that no spawn is set.
		assertTrue(run("sa /spawn").contains("[sa] No spawn has been set."));
		run("sa /setspawn", "sa move 100 64 100", "sa /spawn");
		// Alone on the server, sa is teleported at once back to the spawn set at x 10.
		assertEquals(10, x("sa"));
		run("join sb", "sb move 0 64 0", "sa move 1 64 1");
		// With sb about 1.4 blocks away the warm-up starts; moving from x 1 to 1.5 stays in block
		// 1, so sa is still there after 59 ticks and at the spawn after 61.
		assertTrue(run("sa /spawn", "sa move 1.5 64 1.5", "wait 59").contains("[sa] Someone is nearby!"));
		assertEquals(1.5, x("sa"));
		run("wait 2");
		assertEquals(10, x("sa"));
		run("sa move 1 64 1", "sa /spawn");
		// Moving into block 3 cancels the warm-up, leaving sa at x 3.
		assertTrue(run("sa move 3 64 3", "wait 61").contains("[sa] Teleportation cancelled because you moved."));
		assertEquals(3, x("sa"));
	}

	@Test
	void warpsAreSetListedUsedAndDeleted() throws Exception {
		run("join wa", "perm wa kits.setwarp", "perm wa kits.warp", "perm wa kits.delwarp", "wa move 50 64 50");
		assertTrue(run("wa /setwarp Arena", "wa /warps").contains("[wa] Warps: arena"));
		// The name is stored lower-cased: "Arena" is saved as arena, with its world and
		// coordinates.
		assertTrue(new String(Files.readAllBytes(file("data.yml")), "UTF-8").contains("arena:\n    world: world\n    x: 50.0"));
		run("wa move 0 64 0", "wa /warp arena");
		assertEquals(50, x("wa"));
		assertTrue(run("wa /delwarp arena", "wa /warp arena").contains("[wa] There is no warp named arena."));
		// Deleting removes the whole entry from the data file.
		assertFalse(new String(Files.readAllBytes(file("data.yml")), "UTF-8").contains("arena"));
	}

	@Test
	void warpWarmsUpNearOthersAndMovingCancelsIt() {
		// wc, an operator, sets the warp and then stands next to wb, so wb's warps need the
		// warm-up.
		run("join wb", "join wc", "perm wb kits.warp", "op wc", "wc move 50 64 50", "wc /setwarp arena", "wc /warp arena", "wc move 0 64 0");
		assertTrue(run("wb /warp arena", "wb move 3 64 3", "wait 61").contains("[wb] Teleportation cancelled because you moved."));
		assertEquals(3, x("wb"));
		// A second /warp while one is pending is refused, and the first still lands after 61
		// ticks.
		assertTrue(run("wb move 1 64 1", "wb /warp arena", "wb /warp arena").contains("[wb] You are already being teleported."));
		run("wait 61");
		assertEquals(50, x("wb"));
	}

	@Test
	void warpRefusesMissingOrUnknownNamesAndPlayersWithoutPermission() {
		run("join wd", "op wd", "wd /setwarp arena", "join we", "we move 5 64 5");
		assertTrue(run("we /warp arena").contains("[we] You do not have permission to do that."));
		// kits.warp alone does not allow /setwarp.
		assertTrue(run("perm we kits.warp", "we /setwarp other").contains("[we] You do not have permission to do that."));
		assertTrue(run("we /warp").contains("[we] Please give the name of a warp."));
		assertTrue(run("we /warp nowhere").contains("[we] There is no warp named nowhere."));
		// None of the refusals moved we.
		assertEquals(5, x("we"));
	}

	@Test
	void soupCommandIsPaidAndRefillsAfterFiveSeconds() {
		pick("sc", "pvp", 0);
		run("perm sc kits.soup", "sc hold 1", "sc drop");
		// /soup costs 50: it is refused with no money, and a balance of 60 leaves 10.
		assertTrue(run("sc /soup").contains("[sc] You do not have enough money."));
		Main.econ.depositPlayer("sc", 60);
		assertTrue(run("sc /soup").contains("[sc] You bought soup for 50."));
		assertEquals(10, Main.econ.getBalance("sc"));
		// Right after buying, the helmet is bedrock during the wait before the refill.
		assertEquals(Material.BEDROCK, player("sc").getInventory().getHelmet().getType());
		Main.econ.depositPlayer("sc", 50);
		run("wait 50", "sc /soup", "wait 100");
		// After a second /soup midway and the waits, the kit's iron helmet and the soup in slot 1
		// are back.
		assertEquals(Material.IRON_HELMET, player("sc").getInventory().getHelmet().getType());
		assertEquals(Material.MUSHROOM_SOUP, player("sc").getInventory().getItem(1).getType());
	}

	@Test
	void repairIsPaidAndMendsItemsAndArmour() {
		pick("re", "pvp", 0);
		PlayerInventory inv = player("re").getInventory();
		inv.getItem(0).setDurability((short) 100);
		inv.getHelmet().setDurability((short) 50);
		assertTrue(run("perm re kits.repair", "re /repair").contains("[re] You do not have enough money."));
		assertEquals(100, inv.getItem(0).getDurability());
		Main.econ.depositPlayer("re", 50);
		assertTrue(run("re /repair").contains("[re] You repaired your items for 50."));
		// Repair takes all 50 and sets both durabilities to 0, so the three values add up to 0.
		assertEquals(0, inv.getItem(0).getDurability() + inv.getHelmet().getDurability() + Main.econ.getBalance("re"));
	}

	@Test
	void killerIsPaidForAKill() {
		run("join mn", "join mv", "mn hit mv 20", "wait 1");
		// Without kits.killformoney the killer gets nothing; with it he gets 100, and both players
		// are told.
		assertEquals(0, Main.econ.getBalance("mn"));
		String out = run("join mk", "perm mk kits.killformoney", "mk hit mv 20");
		assertTrue(out.contains("[mk] You got 100 for killing mv.") && out.contains("[mv] You were killed by mk."), out);
		assertEquals(100, Main.econ.getBalance("mk"));
	}

	@Test
	void deathIsSilentRespawnsAtTheSpawnAndFreesTheKitChoice() throws Exception {
		run("join db", "op db", "db move 10 64 10", "db /setspawn");
		pick("da", "pvp", 0);
		// Death messages are off by default, and the kit lock is lifted at death.
		assertFalse(run("da move 30 64 30", "db hit da 20").contains("was slain"));
		assertFalse(Kits.cantkit.contains("da"));
		run("wait 1");
		Player da = player("da");
		assertEquals(10, x("da"));
		// Respawn is at the set spawn with full health and food: 20 + 20 - 20 = 20.
		assertEquals(20, da.getHealth() + da.getFoodLevel() - 20);
		assertTrue(run("da /kit", "da click 0").contains("[da] You have chosen the PVP kit."));
		// Turning the flag off in config brings the death message back.
		config("disable-death-messages: true", "disable-death-messages: false");
		assertTrue(run("db hit da 20").contains("da was slain by db"));
	}

	@Test
	void respawnWithoutASetSpawnLandsAtTheWorldSpawn() {
		run("join rw", "rw move 30 64 30", "rw damage 20 FALL", "wait 1");
		// Without a set spawn the player respawns at the world spawn, x 0.5.
		assertEquals(0.5, x("rw"));
	}

	@Test
	void joinGreetsAndPutsThePlayerAtTheSpawn() {
		run("join jo", "op jo", "jo move 10 64 10", "jo /setspawn");
		assertTrue(run("join jp").contains("[jp] Welcome to the kit-PvP server, jp!"));
		assertEquals(10, x("jp"));
	}

	@Test
	void hungerIsOffWhileTheConfigSaysSo() throws Exception {
		run("join hg", "hg hunger 5");
		// Hunger is off by default, so food stays 20 until the flag is set to false.
		assertEquals(20, player("hg").getFoodLevel());
		config("disable-hunger: true", "disable-hunger: false");
		run("hg hunger 5");
		assertEquals(5, player("hg").getFoodLevel());
	}

	@Test
	void dropRemovesEmptyBowlsAndDroppedBowlsVanish() {
		pick("dr", "pvp", 0);
		run("dr damage 10 FALL", "dr hold 1", "dr use", "dr damage 10 FALL", "dr hold 2", "dr use");
		// A dropped bowl vanishes; /drop then removes the bowl left in slot 1 but keeps the soup
		// in slot 3.
		assertTrue(run("dr drop").contains("dr dropped BOWL x1, which vanished"));
		assertTrue(run("dr /drop").contains("[dr] Your empty bowls were removed."));
		assertNull(player("dr").getInventory().getItem(1));
		assertEquals(Material.MUSHROOM_SOUP, player("dr").getInventory().getItem(3).getType());
		// The world's entity count of 1 shows no bowl item was left lying.
		assertEquals(1, player("dr").getWorld().getEntities().size());
	}

	@Test
	void soupSignsNeedThePermissionAndOpenSoupToTake() {
		run("join sg", "join sh", "perm sg kits.soupsign", "sh sign 6 64 5 [Soup]", "sh use 6 64 5");
		// The sign made by sh, who lacks kits.soupsign, opens nothing.
		assertNull(player("sh").getOpenInventory());
		run("sg sign 5 64 5 [soup]|free", "sg use 5 64 5");
		// The label matches without regard to case ("[soup]") and opens a 36-slot inventory of
		// soup.
		assertEquals(36, player("sg").getOpenInventory().getSize());
		assertTrue(run("sg click 35").contains("sg took MUSHROOM_SOUP x1"));
		// Taking soup from a sign does not lock the kit choice.
		assertFalse(Kits.cantkit.contains("sg"));
	}
}
