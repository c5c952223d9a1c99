// Stand-in for Minecraft 1.20.1: a level (dimension) on the server or on the client, with its players.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
	private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, new ResourceLocation("overworld"));
	public static final ResourceKey<Level> END = ResourceKey.create(DIMENSION, new ResourceLocation("the_end"));
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final List<Player> players = new ArrayList<>();

	public Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) {
		this.server = server;
		this.dimension = dimension;
		this.clientSide = clientSide;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	public List<Player> m_6907_() {
		return players;
	}

	/**
	 * Only players are searched; the game finds any entity by id.
	 */
	public Entity m_6815_(int id) {
		for (Player player : players)
			if (player.m_19879_() == id)
				return player;
		return null;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	/**
	 * The game's client level gives null here, not a server.
	 */
	public MinecraftServer m_7654_() {
		return server;
	}
}
