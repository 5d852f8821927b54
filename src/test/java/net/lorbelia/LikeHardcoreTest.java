/*
 * Drives LikeHardcoreExample through text commands and checks what it prints and the players'
 * state afterwards. play writes a TOML server config under a [General] header into the temporary
 * world folder, builds a new game on it and runs the commands. run captures everything printed to
 * standard output while the commands execute, and can go on with a game that play created. deaths
 * and maxHealth read a player's saved death count and max health, so play must come before them.
 */
package net.lorbelia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.lorbelia.example.LikeHardcoreExample;
import net.lorbelia.network.LikeHardcoreModVariables;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LikeHardcoreTest {
	/**
	 * JUnit supplies a new empty folder for each test, so config and saved data never carry over
	 * between tests.
	 */
	@TempDir
	Path world;
	LikeHardcoreExample game;

	String play(String config, String... commands) throws IOException {
		Files.createDirectories(world.resolve("serverconfig"));
		Files.writeString(world.resolve("serverconfig/lorbelia-server.toml"), "[General]\n" + config);
		game = new LikeHardcoreExample(world);
		return run(commands);
	}

	String run(String... commands) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The UTF-8 stream keeps the § and arrow characters intact, so the strings compare
		// exactly.
		System.setOut(new PrintStream(printed, true, UTF_8));
		for (String command : commands)
			game.run(command);
		System.setOut(out);
		return printed.toString(UTF_8);
	}

	double deaths(Player player) {
		return player.getData(LikeHardcoreModVariables.PLAYER_VARIABLES).PlayerDeaths;
	}

	float maxHealth(String name) {
		return game.player(name).getMaxHealth();
	}

	@Test
	void configFileSetsTheRules() throws IOException {
		// Two base hearts and one death per heart: the second death takes Steve from 1 heart to 0,
		// and the last line is that loss broadcast to Alex. With spectator mode off, Steve keeps
		// playing at max health 0.
		String printed = play("\"§eBase Hearts\" = 2\n\"§eDeaths Per Heart Lost\" = 1\n\"Broadcast Heart Loss\" = true\n\"§eShow Respawn Message\" = false\n\"§eEnable Spectator On Zero Hearts\" = false", "tick", "die", "die");
		assertTrue(printed.endsWith("[chat Alex] §e[Like Hardcore] §7Steve §clost a heart §7(1 → 0)\n"));
		assertEquals(0, maxHealth("Steve"));
		assertFalse(game.player("Steve").isSpectator());
	}

	@Test
	void everyThirdCountedDeathCostsAHeart() throws IOException {
		// The test expects two deaths not to count: the one before any tick and the one in
		// creative. The three deaths left cost one heart, so health goes from 20 to 18.
		String printed = play("", "die", "tick", "die", "die", "die", "gamemode creative", "die");
		assertTrue(printed.contains("Hearts left: §c9§7 Deaths until next heart loss: §c3"));
		assertEquals(18, maxHealth("Steve"));
		assertEquals(3, deaths(game.player("Steve")));
	}

	@Test
	void atMinHeartsTheLockedSpectatorIsHeldAtHisDeathSpot() throws IOException {
		// With Min Hearts 1, max health stays at 2.0. The test expects Steve to be held as a
		// spectator at x = 9, where he died, even after a gamemode command and a rejoin.
		String printed = play("\"§eBase Hearts\" = 2\n\"§eMin Hearts\" = 1\n\"§eDeaths Per Heart Lost\" = 1\n\"§eBlock Respawned Spectators\" = true", "tick", "move 9 0 0", "die", "tick", "gamemode survival", "status", "rejoin");
		assertTrue(printed.contains("You cannot move."));
		assertTrue(printed.contains("[status] Steve: health 2.0 of 2.0, SPECTATOR, at 9.0 0.0 0.0"));
		assertTrue(printed.endsWith("You have no hearts left.\n"));
		assertTrue(game.player("Steve").isSpectator());
	}

	@Test
	void joinAppliesTheSavedMaxHealth() throws IOException {
		assertTrue(play("\"§eShow Join Message\" = true", "tick", "die", "die", "die", "rejoin").endsWith("Hearts left: §c9§7 Deaths until next heart loss: §c3\n"));
		assertEquals(18, maxHealth("Steve"));
	}

	@Test
	void deathsCountOnlyAfterTheStartDelay() throws IOException {
		// The death after tick 23 still falls inside the delay, so only the death after the
		// broadcast counts.
		assertTrue(play("\"§eStart Delay Days\" = 0.001", "tick 23", "die", "tick").endsWith("[chat Alex] §e[Like Hardcore] §7From now on dying means losing hearts.\n"));
		assertFalse(run("tick", "die").contains("From"));
		assertEquals(1, deaths(game.player("Steve")));
	}

	@Test
	void healerSetByTheMouseWheelChangesMaxHealth() throws IOException {
		// Scrolling sets 2 hearts, then -1. use gives Steve +2 hearts: health goes from 20 to 24,
		// and deaths to 0 - 2 × 3 = -6. useon gives Alex -1 heart: health goes from 20 to 18.
		String printed = play("", "tick", "give healer", "tick", "scroll 2", "use", "scroll -3", "useon", "tooltip", "give increase_health_item", "tick");
		assertTrue(printed.contains("[action bar Steve] §72 ↑\n[sound] minecraft:entity.generic.hurt"));
		assertTrue(printed.endsWith("[tooltip] Shift + mouse wheel sets the hearts, right-click applies them\n[action bar Steve] \n"));
		assertEquals(24, maxHealth("Steve"));
		assertEquals(-6, deaths(game.player("Steve")));
		assertEquals(18, maxHealth("Alex"));
	}

	@Test
	void increaseHealthItemGivesBackOneHeartUpToBaseHearts() throws IOException {
		// Three counted deaths drop Steve to 18. The first item gives the heart back and clears
		// the count; the second leaves him at 20.
		play("", "tick", "die", "die", "die", "give increase_health_item", "use");
		assertEquals(0, deaths(game.player("Steve")));
		run("give increase_health_item", "use");
		assertEquals(20, maxHealth("Steve"));
	}

	@Test
	void recordSurvivesDeathAndRejoinAndReachesTheClient() throws IOException {
		// One death, then a rejoin: the server player's record and the client's copy should both
		// read 1.
		play("", "tick", "die", "rejoin");
		assertEquals(1, deaths(game.player("Steve")));
		assertEquals(1, deaths(game.client));
	}
}
