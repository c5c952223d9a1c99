package net.velmeria.zspeed;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.velmeria.zspeed.init.ZspeedModItems;
import net.velmeria.zspeed.init.ZspeedModTabs;

@Mod("zspeed")
public class ZspeedMod {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The mod's one channel. Client and server must hold the same protocol version.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("zspeed", "zspeed"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	public ZspeedMod() {
		// Both registers fill when their registry events run on the mod's bus.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ZspeedModItems.REGISTRY.register(bus);
		ZspeedModTabs.REGISTRY.register(bus);
	}

	/**
	 * Registers a message under the next free id. Both sides must register the same messages in
	 * the same order, so that the ids match.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
