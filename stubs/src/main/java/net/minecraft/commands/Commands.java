// Stand-in for Minecraft 1.20.1: the server's command dispatcher, which holds only the mods' commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.main.Game;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/**
	 * Only the mods register commands here; Minecraft's constructor adds its own commands first.
	 */
	public Commands() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/**
	 * Runs one command line and prints how it ended; a failure also goes to the source.
	 */
	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		String failure;
		try {
			int result = dispatcher.execute(line, source);
			// Minecraft prints no such line; this log of each run is the stub's own.
			Game.print("[server] " + source.getTextName() + " ran /" + line + ": result " + result);
			return result;
		} catch (CommandSyntaxException e) {
			failure = e.getMessage();
		} catch (RuntimeException e) {
			failure = "An unexpected error occurred trying to execute that command: " + e;
		}
		Game.print("[server] " + source.getTextName() + " ran /" + line + ": " + failure);
		source.sendFailure(Component.m_237113_(failure));
		return 0;
	}
}
