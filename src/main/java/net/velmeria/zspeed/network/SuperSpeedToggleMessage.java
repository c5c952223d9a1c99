/*
 * A network message holding two ints, a type and a pressed time. buffer writes them, and the
 * buffer constructor reads them back in that order. handler runs pressAction for the sending
 * player, which toggles super speed for type 0. The message is registered in common setup through
 * ZspeedMod.addNetworkMessage.
 */
package net.velmeria.zspeed.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.velmeria.zspeed.ZspeedMod;
import net.velmeria.zspeed.procedures.SuperSpeedToggleProcedure;

/**
 * Sent to the server when its key is pressed; the client runs the same pressAction at once.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SuperSpeedToggleMessage {
	int type, pressedms;

	public SuperSpeedToggleMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Must read in the same order as buffer writes, type then pressedms.
	 */
	public SuperSpeedToggleMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(SuperSpeedToggleMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(SuperSpeedToggleMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// getSender is the player who sent the packet. The work is queued onto the main thread,
		// and the packet is marked handled at once, before that work runs.
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (type == 0) {
			SuperSpeedToggleProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ZspeedMod.addNetworkMessage(SuperSpeedToggleMessage.class, SuperSpeedToggleMessage::buffer, SuperSpeedToggleMessage::new, SuperSpeedToggleMessage::handler);
	}
}
