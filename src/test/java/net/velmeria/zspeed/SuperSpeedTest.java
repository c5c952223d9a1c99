/*
 * Tests that drive a Game through item use, commands, key presses, sprinting and ticks, then check
 * capability values, held items, motion and the log. Some checks read game.player and others
 * game.clientPlayer(), so each of those also shows that a value reached that copy.
 */
package net.velmeria.zspeed;

import static net.velmeria.zspeed.PlayerVariablesTest.vars;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Game;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.velmeria.zspeed.init.ZspeedModItems;
import net.velmeria.zspeed.network.ZspeedModVariables.PlayerVariables;

/**
 * Granting super speed, the /zspeed command, and what super speed does each tick.
 */
class SuperSpeedTest {
	@Test
	void theV9InjectorGrantsSuperSpeedOnceAndLeavesAnInjector() {
		Game game = new Game();
		game.hold("zspeed:v_9_injector");
		game.use();
		for (Player copy : game.copies()) {
			assertEquals(1, vars(copy).SuperSpeedObtained);
			assertEquals(1, vars(copy).SuperSpeedEnabled);
			// The used V-9 injector is replaced in the hand by a single plain injector.
			assertSame(ZspeedModItems.INJECTOR.get(), copy.m_21205_().m_41720_());
			assertEquals(1, copy.m_21205_().getCount());
		}
		// Toggled off, then a fresh V-9 injector is used again: Enabled stays 0, and the V-9
		// injector is not consumed.
		game.key("key.zspeed.r");
		game.hold("zspeed:v_9_injector");
		game.use();
		assertEquals(0, vars(game.player).SuperSpeedEnabled);
		assertSame(ZspeedModItems.V_9_INJECTOR.get(), game.player.m_21205_().m_41720_());
	}

	@Test
	void neitherAnInjectorNorAnEmptyHandGrantsSuperSpeed() {
		Game game = new Game();
		// An empty hand, and then a plain injector, both leave Obtained at 0.
		game.use();
		game.hold("zspeed:injector");
		game.use();
		assertEquals(0, vars(game.player).SuperSpeedObtained);
		assertSame(ZspeedModItems.INJECTOR.get(), game.player.m_21205_().m_41720_());
	}

	@Test
	void enableAndDisableSetAndClearObtained() {
		Game game = new Game();
		game.command("/zspeed enable");
		assertEquals(1, vars(game.clientPlayer()).SuperSpeedObtained);
		assertEquals(0, vars(game.player).SuperSpeedEnabled);
		game.command("/zspeed disable");
		assertEquals(0, vars(game.clientPlayer()).SuperSpeedObtained);
	}

	@Test
	void maxspeedSpeedAndWarpSetTheirValues() {
		Game game = new Game();
		game.command("/zspeed maxspeed 10");
		// A speed above the max is cut to it, so 12 becomes 10.
		game.command("/zspeed speed 12");
		game.command("/zspeed warp 3");
		PlayerVariables values = vars(game.clientPlayer());
		assertEquals(10, values.SuperSpeedMaxLevel);
		assertEquals(10, values.SuperSpeedLevel);
		assertEquals(3, values.SuperSpeedRealityWarpLevel);
	}

	@Test
	void refusedCommandsChangeNothing() {
		Game game = new Game();
		// 0.5 is below the argument's minimum of 1, so it is refused before any command runs.
		game.command("/zspeed maxspeed 0.5");
		assertTrue(game.log.contains("[to Dev] Double must not be less than 1.0, found 0.5"));
		// The console run returns 0, and the closing asserts show that it changes nothing.
		game.console("zspeed enable");
		assertTrue(game.log.contains("[server] Server ran /zspeed enable: result 0"));
		// At permission level 2 the zspeed literal fails its requirement and is skipped, so the
		// dispatcher reports an unknown command at the first word.
		game.player.permissionLevel = 2;
		game.command("/zspeed enable");
		assertTrue(game.log.contains("[to Dev] Unknown command"));
		assertEquals(5, vars(game.player).SuperSpeedMaxLevel);
		assertEquals(0, vars(game.player).SuperSpeedObtained);
	}

	@Test
	void sprintingWithSuperSpeedOnSpeedsUpToTheLevelsCap() {
		Game game = new Game();
		game.command("/zspeed enable");
		game.command("/zspeed speed 3");
		game.key("key.zspeed.r");
		game.sprint(0, 0.3);
		// Eighty ticks of sprinting give the speed time to reach its cap.
		game.tick(80);
		// Level 3 caps the speed at 100 x 0.1 x 0.2 x (3 + 5) = 16 blocks a second, 0.8 a tick.
		double capped = game.player.m_20184_().z();
		// The upper bound allows 20 percent above the cap plus a small margin, so the motion must
		// be below 0.97.
		assertTrue(capped >= 0.8 && capped < 0.8 * 1.2 + 0.01, "motion " + capped);
		game.tick(5);
		// Five ticks later the client copy moves at exactly the value measured before, so the
		// speed holds steady once it is capped.
		assertEquals(capped, game.clientPlayer().m_20184_().z());
		game.key("key.zspeed.r");
		game.sprint(0, 0.3);
		game.tick(5);
		// With super speed off, sprinting keeps its plain 0.3 motion.
		assertEquals(0.3, game.player.m_20184_().z());
	}

	@Test
	void realityWarpSlowsTheTickRateUntilItIsReset() {
		Game game = new Game();
		game.command("/zspeed speed 2");
		game.command("/zspeed warp 5");
		game.tick(1);
		// 20 x (1 - 5 / (5 + 15)), with the warp before it is lowered to the level.
		assertTrue(game.log.contains("[server] Dev ran /setTickrate @e[distance=..50] 15.0: Unknown command"));
		// After one tick the warp of 5 has been lowered to the level, 2.
		assertEquals(2, vars(game.player).SuperSpeedRealityWarpLevel);
		game.command("/zspeed warp 0");
		game.tick(3);
		// Resetting the warp to 0 sends the empty setTickrate command once over three ticks, not
		// once each tick.
		assertEquals(1, Collections.frequency(game.log, "[server] Dev ran /setTickrate @e[distance=..50] : Unknown command"));
	}

	@Test
	void theSpeedTrailAgesItsPiecesInStep() {
		Game game = new Game();
		game.command("/zspeed enable");
		game.key("key.zspeed.r");
		game.sprint(0, 0.3);
		game.tick(6);
		PlayerVariables values = vars(game.player);
		// All five trail strings list the same number of comma-separated pieces.
		int pieces = values.tr5.split(",").length;
		for (String trail : List.of(values.tr1, values.tr2, values.tr3, values.tr4))
			assertEquals(pieces, trail.split(",").length);
		// After six ticks, only ages 1, 2 and 3 are present.
		assertEquals(List.of(1, 2, 3), Arrays.stream(values.tr5.split(",")).map(Integer::valueOf).distinct().sorted().toList());
		// Each tick adds 4 to 7 pieces, so once the first ones are dropped each age 1 to 10 holds one tick's pieces.
		game.tick(30);
		List<String> ages = List.of(vars(game.player).tr5.split(","));
		for (int age = 1; age <= 10; age++) {
			int count = Collections.frequency(ages, "" + age);
			assertTrue(count >= 4 && count <= 7, count + " pieces of age " + age);
		}
		// A dedicated server has no client camera, yet still spawns pieces.
		FMLEnvironment.dist = Dist.DEDICATED_SERVER;
		try {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, game.player));
		} finally {
			FMLEnvironment.dist = Dist.CLIENT;
		}
		assertTrue(List.of(vars(game.player).tr5.split(",")).contains("1"));
	}
}
