/*
 * Tests that drive a Game through commands, key presses, relogging, dimension changes and death,
 * then read the capability values on game.player and on game.clientPlayer(). vars fetches the
 * values, and assertCopiesAgree compares the two copies through their written NBT text.
 */
package net.velmeria.zspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Game;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.velmeria.zspeed.network.ZspeedModVariables;
import net.velmeria.zspeed.network.ZspeedModVariables.PlayerVariables;

/**
 * The player's values: the keys that change them, and how they are saved, synced and cloned.
 */
class PlayerVariablesTest {
	static PlayerVariables vars(Entity entity) {
		// Returns null when the entity lacks the capability, so a later field read fails with a
		// NullPointerException.
		return entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/**
	 * Both copies of the player hold the same saved values.
	 */
	static void assertCopiesAgree(Game game) {
		// Comparing the writeNBT text checks every saved value in a single comparison.
		assertEquals(vars(game.player).writeNBT().toString(), vars(game.clientPlayer()).writeNBT().toString());
	}

	@Test
	void eachKeyChangesItsValueOnBothCopies() {
		Game game = new Game();
		game.command("/zspeed enable");
		game.key("key.zspeed.r");
		for (Player copy : game.copies())
			assertEquals(1, vars(copy).SuperSpeedEnabled);
		game.key("key.zspeed.r");
		assertEquals(0, vars(game.clientPlayer()).SuperSpeedEnabled);
		game.key("key.zspeed.speed_up");
		assertEquals(2, vars(game.clientPlayer()).SuperSpeedLevel);
		// The level went from 1 to 2 on speed_up; the first speed_down gives 1, and the second
		// stays at 1, the floor.
		game.key("key.zspeed.speed_down");
		game.key("key.zspeed.speed_down");
		assertEquals(1, vars(game.player).SuperSpeedLevel);
		assertCopiesAgree(game);
	}

	@Test
	void keysKeepToTheirBounds() {
		Game game = new Game();
		// Without /zspeed enable, Obtained is 0, so the toggle key cannot switch super speed on.
		game.key("key.zspeed.r");
		assertEquals(0, vars(game.player).SuperSpeedEnabled);
		for (int i = 0; i < 6; i++)
			game.key("key.zspeed.speed_up");
		// Six presses from level 1 stop at 5, the default SuperSpeedMaxLevel; the last two presses
		// change nothing.
		assertEquals(5, vars(game.player).SuperSpeedLevel);
		game.command("/zspeed maxspeed 2");
		// Lowering the max below the level does not pull the level down; speed_up does nothing,
		// because 5 is not below 2.
		game.key("key.zspeed.speed_up");
		assertEquals(5, vars(game.player).SuperSpeedLevel);
		assertCopiesAgree(game);
	}

	@Test
	void valuesSurviveLoggingOutAndIn() {
		Game game = new Game();
		game.command("/zspeed enable");
		game.command("/zspeed maxspeed 8");
		game.command("/zspeed speed 7");
		game.relog();
		assertEquals(1, vars(game.player).SuperSpeedObtained);
		assertEquals(8, vars(game.player).SuperSpeedMaxLevel);
		assertEquals(7, vars(game.player).SuperSpeedLevel);
	}

	@Test
	void theClientCopyFollowsTheServer() {
		Game game = new Game();
		game.command("/zspeed maxspeed 9");
		assertEquals(9, vars(game.clientPlayer()).SuperSpeedMaxLevel);
		game.changeDimension();
		assertEquals(9, vars(game.clientPlayer()).SuperSpeedMaxLevel);
		assertCopiesAgree(game);
		game.die();
		assertEquals(9, vars(game.clientPlayer()).SuperSpeedMaxLevel);
		assertCopiesAgree(game);
		game.relog();
		assertEquals(9, vars(game.clientPlayer()).SuperSpeedMaxLevel);
		assertCopiesAgree(game);
	}

	@Test
	void deathKeepsOnlyThePersistentValuesAndLeavingTheEndKeepsAll() {
		Game game = new Game();
		game.command("/zspeed enable");
		game.command("/zspeed maxspeed 8");
		game.command("/zspeed speed 6");
		game.command("/zspeed warp 2");
		// Death resets SuperSpeedLevel to 1 and the warp level to 0, but keeps Obtained and
		// MaxLevel.
		game.die();
		assertEquals(1, vars(game.player).SuperSpeedObtained);
		assertEquals(8, vars(game.player).SuperSpeedMaxLevel);
		assertEquals(1, vars(game.player).SuperSpeedLevel);
		assertEquals(0, vars(game.player).SuperSpeedRealityWarpLevel);
		game.command("/zspeed speed 6");
		// Leaving the End keeps every value, including the level of 6 set after death.
		game.leaveEnd();
		assertEquals(6, vars(game.player).SuperSpeedLevel);
		assertEquals(8, vars(game.player).SuperSpeedMaxLevel);
		assertCopiesAgree(game);
	}
}
