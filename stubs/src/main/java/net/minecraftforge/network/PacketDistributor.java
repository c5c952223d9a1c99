// Stand-in for Forge 47: chooses the players that a packet from the server goes to.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
	/**
	 * Every player in the given dimension.
	 */
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(dimension -> player -> player.m_9236_().m_46472_().equals(dimension));
	private final Function<T, Predicate<ServerPlayer>> selector;

	private PacketDistributor(Function<T, Predicate<ServerPlayer>> selector) {
		this.selector = selector;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(selector.apply(input.get()));
	}

	public record PacketTarget(Predicate<ServerPlayer> receives) {
	}
}
