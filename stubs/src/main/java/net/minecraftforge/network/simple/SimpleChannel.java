// Stand-in for Forge 47: a channel of numbered messages between the client and the server.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.main.Game;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Supplier<String> version;
	private final Predicate<String> clientAcceptedVersions;
	private final Predicate<String> serverAcceptedVersions;
	private final Map<Integer, Message<?>> messages = new HashMap<>();
	private final Map<Class<?>, Integer> indexOf = new HashMap<>();

	public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		this.name = name;
		this.version = version;
		this.clientAcceptedVersions = clientAcceptedVersions;
		this.serverAcceptedVersions = serverAcceptedVersions;
	}

	public ResourceLocation getName() {
		return name;
	}

	/**
	 * Whether a client and a server that both hold this channel's version accept each other.
	 */
	public boolean acceptsOwnVersion() {
		return clientAcceptedVersions.test(version.get()) && serverAcceptedVersions.test(version.get());
	}

	/**
	 * A type registered again is sent under its newest index; each index still decodes.
	 */
	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		messages.put(index, new Message<>(encoder, decoder, messageConsumer));
		indexOf.put(messageType, index);
	}

	public <M> void sendToServer(M message) {
		send(message, NetworkDirection.PLAY_TO_SERVER, Game.current().player);
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		for (ServerPlayer player : Game.current().server.getPlayers())
			if (target.receives().test(player))
				send(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	/**
	 * Encodes the message now and queues its delivery: decoding and handling wait until the
	 * game delivers the queue.
	 */
	@SuppressWarnings("unchecked")
	private <M> void send(M message, NetworkDirection direction, ServerPlayer sender) {
		Integer index = indexOf.get(message.getClass());
		if (index == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buffer = new FriendlyByteBuf().writeInt(index);
		((Message<M>) messages.get(index)).encoder().accept(message, buffer);
		// The handler itself runs on the game's thread here, whereas Forge calls packet handlers
		// on a network thread and only enqueueWork reaches the game's thread.
		Game.current().enqueue(() -> {
			Message<Object> received = (Message<Object>) messages.get(buffer.readInt());
			NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
			received.handler().accept(received.decoder().apply(buffer), () -> context);
			if (!context.getPacketHandled())
				Game.print("[network] " + name + " left a " + direction + " packet unhandled");
		});
	}
}
