/*
 * Drives each kit through console scripts. A player joins, gets a kits.kit.<kit> permission, opens
 * the menu with /kit and clicks the kit's slot. The scripts then use items, hit, move and wait
 * ticks. Assertions check the printed output, the players' state and the saved data file.
 */
package me.TordaRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class KitsTest extends ServerTest {
	/**
	 * Order matches the menu slots: clicking slot i must give the message for KITS[i].
	 */
	private static final String[] KITS = {"PVP", "Archer", "Zen", "Ninja", "Hulk", "Launcher", "Thief", "Souper", "Sonic"};

	@Test
	void kitCommandsOpenTheMenuOfNineKits() {
		String menu = run("join ann", "ann /kits", "ann show");
		for (String kit : KITS) {
			assertTrue(menu.contains("\"" + kit + "\""), kit);
		}
		assertEquals(9, player("ann").getOpenInventory().getSize());
		// Slot 4 is emptied before the click to check that clicking an empty menu slot throws
		// nothing.
		player("ann").getOpenInventory().setItem(4, null);
		assertFalse(run("ann click 4").contains("Exception"));
		// A line without a player name runs as the console, which the kit command refuses.
		assertTrue(run("/kit").contains("[Console] The console cannot use this command."));
	}

	@Test
	void eachMenuItemGivesItsOwnKit() {
		for (int slot = 0; slot < 9; slot++) {
			String out = run("join p" + slot, "perm p" + slot + " kits.*", "p" + slot + " /kit", "p" + slot + " click " + slot);
			// Splitting on the phrase gives one more piece than there are matches, so exactly one
			// message is expected per click.
			assertEquals(1, out.split("You have chosen").length - 1, out);
			assertTrue(out.contains("the " + KITS[slot] + " kit."), out);
		}
	}

	@Test
	void pickingAKitNeedsItsPermissionAndIsOncePerLife() throws Exception {
		// Without kits.kit.pvp the click is refused; after the permission is granted, the next
		// click on slot 0 succeeds.
		assertTrue(run("join bea", "bea /kit", "bea click 0").contains("[bea] You do not have permission to do that."));
		assertTrue(run("perm bea kits.kit.pvp", "bea click 0").contains("[bea] You have chosen the PVP kit."));
		PlayerInventory inv = player("bea").getInventory();
		assertEquals(Material.DIAMOND_SWORD, inv.getItem(0).getType());
		assertEquals(Material.IRON_HELMET, inv.getHelmet().getType());
		// Slot 35 is the last storage slot, so soup there shows the empty slots were filled.
		assertEquals(Material.MUSHROOM_SOUP, inv.getItem(35).getType());
		// The choice is saved in the data file as the player's lastkit, the value the kit
		// listeners read.
		assertTrue(new String(Files.readAllBytes(file("data.yml")), "UTF-8").contains("bea:\n    lastkit: PVP"));
		// A second pick in the same life is refused and the PVP items stay.
		assertTrue(run("bea /kit", "bea click 5").contains("[bea] You can only choose one kit per life."));
		assertEquals(Material.DIAMOND_SWORD, inv.getItem(0).getType());
	}

	@Test
	void ninjaStarHitsTheFirstOtherPlayerAndAKillGivesOneBack() {
		pick("nia", "ninja", 3);
		run("join bo", "bo move 0.5 64 4", "nia hold 1", "nia use", "wait 4");
		// One star costs bo 6 health, from 20 to 14, and leaves nia 4 stars; killing bo then gives
		// one back, making 5.
		assertEquals(14, player("bo").getHealth());
		assertEquals(4, player("nia").getItemInHand().getAmount());
		run("nia hit bo 20");
		assertEquals(5, player("nia").getItemInHand().getAmount());
		// The second star is thrown after bo steps away; his health staying at 20 shows it did not
		// damage him.
		run("wait 1", "bo move 5 64 0", "nia use", "wait 25", "bo move 0.5 64 38.5", "wait 1");
		assertEquals(20, player("bo").getHealth());
	}

	@Test
	void hulkChargesWhileSneakingAndBlastsNearbyPlayersOnStanding() {
		pick("hu", "hulk", 4);
		run("join vi", "vi move 2 64 0.5", "hu sneak", "wait 62");
		// After 62 ticks of sneaking, the charge shows as experience level 2.
		assertEquals(2, player("hu").getLevel());
		String out = run("hu stand", "wait 10");
		assertTrue(out.contains("Explosion") && out.contains("[hu] You can smash again in"), out);
		assertEquals(1, player("vi").getVelocity().getZ(), 0.01);
		// Block explosion damage to vi is cancelled afterwards, and a second charge within the
		// cooldown makes no explosion.
		assertTrue(run("vi damage 4 BLOCK_EXPLOSION").contains("(EntityDamageEvent cancelled)"));
		assertFalse(run("hu sneak", "wait 12", "hu stand", "wait 12").contains("Explosion"));
	}

	@Test
	void zenStrikesOnceACooldownAndIsSparedByLightning() {
		pick("ze", "zen", 2);
		assertTrue(run("join ta", "ze hold 1", "ze use-on ta").contains("Lightning strikes"));
		assertEquals(100, player("ta").getFireTicks());
		// The victim burns for 100 ticks and gets slowness, blindness and poison, each for 100
		// ticks.
		assertEquals("[SLOW 2 for 100 ticks, BLINDNESS 2 for 100 ticks, POISON 2 for 100 ticks]", player("ta").getActivePotionEffects().toString());
		assertTrue(run("ze use-on ta").contains("[ze] You can strike again in "));
		// Lightning damages ta but not ze, the Zen user, who stays at 20 health.
		assertTrue(run("ze damage 5 LIGHTNING", "ta damage 5 LIGHTNING").contains("ta took 5.0 LIGHTNING damage"));
		assertEquals(20, player("ze").getHealth());
		assertTrue(run("ze use 0 63 0").contains("(PlayerInteractEvent cancelled)"));
	}

	@Test
	void sonicRunsFastOnlyWhileHoldingItsBoots() {
		pick("so", "sonic", 8);
		run("so hold 1", "so move 2 64 2");
		// Speed lasts only while the item in slot 1 is held; holding slot 0 and moving removes it.
		assertEquals("[SPEED 2]", player("so").getActivePotionEffects().toString());
		run("so hold 0", "so move 3 64 3");
		assertTrue(player("so").getActivePotionEffects().isEmpty());
	}

	@Test
	void launcherSendsThePlayersHeHitsUpward() {
		pick("la", "launcher", 5);
		assertEquals(Material.IRON_SWORD, player("la").getInventory().getItem(0).getType());
		assertEquals(Material.CHAINMAIL_HELMET, player("la").getInventory().getHelmet().getType());
		run("join up", "la hit up 2", "up hit la 2");
		// Only the Launcher user's hit launches: up gets y velocity 2, while la's stays 0 after up
		// hits back.
		assertEquals(2, player("up").getVelocity().getY(), 0);
		assertEquals(0, player("la").getVelocity().getY(), 0);
	}

	@Test
	void thiefTakesTheItemInAPlayersHandOnceACooldown() {
		pick("th", "thief", 6);
		pick("vic", "pvp", 0);
		assertEquals(Material.LEATHER_HELMET, player("th").getInventory().getHelmet().getType());
		// th first drops the soup in slot 35, so the stolen diamond sword lands in that freed
		// slot.
		String out = run("th hold 35", "th drop", "th hold 1", "th use-on vic");
		assertTrue(out.contains("[th] You stole the item of vic.") && out.contains("[vic] th stole the item in your hand."), out);
		assertEquals(Material.DIAMOND_SWORD, player("th").getInventory().getItem(35).getType());
		assertEquals(Material.AIR, player("vic").getItemInHand().getType());
		// A second steal within the cooldown fails and vic keeps the soup now in his hand.
		assertTrue(run("vic hold 1", "th use-on vic").contains("[th] You can steal again in "));
		assertEquals(Material.MUSHROOM_SOUP, player("vic").getItemInHand().getType());
	}

	@Test
	void souperGetsSoupInHisEmptySlotsForAKill() {
		pick("sp", "souper", 7);
		assertEquals(Material.STONE_SWORD, player("sp").getInventory().getItem(0).getType());
		run("join ki", "sp hold 5", "sp drop", "sp hit ki 5");
		// A non-fatal hit gives no soup; the emptied slot 5 is filled only when the 15 damage
		// kills ki, after the earlier 5.
		assertNull(player("sp").getInventory().getItem(5));
		run("sp hit ki 15");
		assertEquals(Material.MUSHROOM_SOUP, player("sp").getInventory().getItem(5).getType());
	}
}
