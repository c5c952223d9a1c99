// Stand-in for Minecraft 1.20.1: the integrated server with two levels, its players and its commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Game;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements CommandSource {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Commands commands;

	public MinecraftServer() {
		// Only the overworld and the end exist, so getLevel gives null for the nether, unlike the
		// game's server.
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.END, new ServerLevel(this, Level.END));
		commands = new Commands();
	}

	public Commands m_129892_() {
		return commands;
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	/**
	 * The players that are logged in.
	 */
	public List<ServerPlayer> getPlayers() {
		return players;
	}

	/**
	 * The server console as a command source, with permission level 4.
	 */
	public CommandSourceStack createCommandSourceStack() {
		// The game puts this source at world spawn.
		return new CommandSourceStack(this, Vec3.f_82478_, new Vec2(0, 0), getLevel(Level.OVERWORLD), 4, "Server", Component.m_237113_("Server"), this, null);
	}

	@Override
	public void sendSystemMessage(Component message) {
		Game.print("[to the console] " + message.getString());
	}
}
