/*
 * Registers the /zspeed command tree with the server command dispatcher when the
 * command-registration event fires. A root literal, gated by a predicate that passes 4, has five
 * branches. Enable and disable take no argument, while maxspeed, speed and warp each take a double
 * named num. Every branch resolves the acting entity the same way, substituting a fake player for
 * a missing source entity on a server level. It then hands that entity, plus the command context
 * where an argument exists, to its procedure.
 */
package net.velmeria.zspeed.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.velmeria.zspeed.procedures.ZDisableProcedure;
import net.velmeria.zspeed.procedures.ZEnableProcedure;
import net.velmeria.zspeed.procedures.ZMaxSpeedProcedure;
import net.velmeria.zspeed.procedures.ZSpeedPProcedure;
import net.velmeria.zspeed.procedures.ZWarpProcedure;

@Mod.EventBusSubscriber
public class ZSpeedCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The requires predicate sits on the root, so it gates every subcommand below it.
		event.getDispatcher().register(Commands.m_82127_("zspeed").requires(s -> s.m_6761_(4)).then(Commands.m_82127_("enable").executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().m_81373_();
			// A source with no entity, such as the console, gets the level's fake player here; if
			// the level is not a ServerLevel, entity stays null and the procedure receives null.
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			ZEnableProcedure.execute(entity);
			// Each branch returns 0 whatever the procedure did.
			return 0;
		})).then(Commands.m_82127_("disable").executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			ZDisableProcedure.execute(entity);
			return 0;
		})).then(Commands.m_82127_("maxspeed").then(Commands.m_82129_("num", DoubleArgumentType.doubleArg(1)).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			// The whole command context is passed rather than a parsed number, so reading num is
			// left to the procedure.
			ZMaxSpeedProcedure.execute(arguments, entity);
			return 0;
		}))).then(Commands.m_82127_("speed").then(Commands.m_82129_("num", DoubleArgumentType.doubleArg(0)).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			ZSpeedPProcedure.execute(arguments, entity);
			return 0;
		}))).then(Commands.m_82127_("warp").then(Commands.m_82129_("num", DoubleArgumentType.doubleArg(0)).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			ZWarpProcedure.execute(arguments, entity);
			return 0;
		}))));
	}
}
