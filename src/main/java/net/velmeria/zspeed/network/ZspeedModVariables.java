/*
 * Keeps a set of per-player values, attached as a Forge capability to every Player that is not a
 * FakePlayer, saved with the entity as NBT and mirrored to clients. The provider owns one
 * PlayerVariables per player and delegates saving and loading to its writeNBT and readNBT. On
 * login, respawn, dimension change and clone, the server walks every entity from m_6907_ of the
 * player's m_9236_ and sends each one's values to the clients in that dimension. The sync message
 * carries the values as a CompoundTag plus an entity id, and the client handler copies them field
 * by field into that entity's capability. A new field must be added to writeNBT, readNBT,
 * clonePlayer and the handler's copy, or it will not persist, survive cloning or reach clients.
 */
package net.velmeria.zspeed.network;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.velmeria.zspeed.ZspeedMod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZspeedModVariables {
	/**
	 * Registers the sync message's encoder, decoder and handler with ZspeedMod during common
	 * setup, so the message can be sent before any player joins.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		ZspeedMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Registering the PlayerVariables type is what lets PLAYER_VARIABLES_CAPABILITY resolve;
	 * without it every capability lookup falls back to orElse.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * Handlers on the default Forge bus that resend player values whenever a player's entity or
	 * dimension changes.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * Runs only when m_5776_ is false, and resyncs every entity in the collection, not just
		 * the one logging in, so the newcomer's client receives everyone else's values as well as
		 * its own.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				// Iterates an ArrayList snapshot, so changes to the source collection while
				// messages are sent do not affect the loop.
				for (Entity entityiterator : new ArrayList<>(event.getEntity().m_9236_().m_6907_()))
					(entityiterator.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PlayerVariables())).syncPlayerVariables(entityiterator);
			}
		}

		/**
		 * A respawned player is a new entity with a new id, so all values are sent again under
		 * that id.
		 */
		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				for (Entity entityiterator : new ArrayList<>(event.getEntity().m_9236_().m_6907_()))
					(entityiterator.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PlayerVariables())).syncPlayerVariables(entityiterator);
			}
		}

		/**
		 * Resyncs after a dimension change, since sync messages only reach the clients in the
		 * sender's current dimension.
		 */
		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				for (Entity entityiterator : new ArrayList<>(event.getEntity().m_9236_().m_6907_()))
					(entityiterator.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PlayerVariables())).syncPlayerVariables(entityiterator);
			}
		}

		/**
		 * Carries values from the old player entity to its replacement and then resyncs. The
		 * original is revived before its capability is read; if the capability is still absent,
		 * orElse yields a default instance and the clone receives default values.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			event.getOriginal().revive();
			PlayerVariables original = event.getOriginal()
					.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity()
					.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PlayerVariables());
			// These six values are copied on every clone, death included. Example: SuperSpeedXP 40
			// survives a death, while SuperSpeedLevel is not copied and keeps the clone's own
			// value, which is 1 for a new instance.
			clone.SuperSpeedEnabled = original.SuperSpeedEnabled;
			clone.SuperSpeedMaxLevel = original.SuperSpeedMaxLevel;
			clone.SuperSpeedObtained = original.SuperSpeedObtained;
			clone.PlayerSpeed = original.PlayerSpeed;
			clone.SuperSpeedXP = original.SuperSpeedXP;
			clone.SuperSpeedNextLevelUp = original.SuperSpeedNextLevelUp;
			// The remaining values only survive dimension changes, not death
			if (!event.isWasDeath()) {
				clone.SuperSpeedLevel = original.SuperSpeedLevel;
				clone.SuperSpeedRealityWarpLevel = original.SuperSpeedRealityWarpLevel;
				clone.SuperSpeedRampUp = original.SuperSpeedRampUp;
				clone.TrailerRenderTimer = original.TrailerRenderTimer;
				clone.tr1 = original.tr1;
				clone.tr2 = original.tr2;
				clone.tr3 = original.tr3;
				clone.tr4 = original.tr4;
				clone.tr5 = original.tr5;
				clone.pastx1 = original.pastx1;
				clone.pastx2 = original.pastx2;
				clone.pastz1 = original.pastz1;
				clone.pastz2 = original.pastz2;
				clone.pastx3 = original.pastx3;
				clone.pastz3 = original.pastz3;
				clone.SuperSpeedColor = original.SuperSpeedColor;
				clone.sprintinglatch = original.sprintinglatch;
				clone.SuitSpeed = original.SuitSpeed;
				clone.IsSprinting1 = original.IsSprinting1;
				clone.IsSprinting2 = original.IsSprinting2;
				clone.IsSprinting3 = original.IsSprinting3;
				clone.IsSprinting4 = original.IsSprinting4;
				clone.RenderChange = original.RenderChange;
			}
			// The sync runs after copying so clients see the values the clone now holds.
			if (!event.getEntity().m_9236_().m_5776_()) {
				for (Entity entityiterator : new ArrayList<>(event.getEntity().m_9236_().m_6907_()))
					(entityiterator.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PlayerVariables())).syncPlayerVariables(entityiterator);
			}
		}
	}

	/**
	 * Capability handle looked up by type token; it only yields data once PlayerVariables is
	 * registered in init.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager
			.get(new CapabilityToken<PlayerVariables>() {
			});

	/**
	 * Attached once per player entity; each provider owns its own PlayerVariables, so no two
	 * players share state.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// FakePlayer is excluded, so lookups on fake players go to the orElse fallback and
			// their values are neither saved nor synced.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("zspeed", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Every lookup returns the same playerVariables object, so changes made through the
		 * capability are the ones serialized and synced.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability, or this one from any side, gets an empty optional; side is
			// ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// Whatever writeNBT returns is what gets saved with the player entity.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			// Overwrites the fields of the existing instance in place, leaving the LazyOptional
			// pointing at the same object.
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Holds the values for one player; all are doubles except tr1 to tr5. A fresh instance starts
	 * with SuperSpeedLevel 1, SuperSpeedMaxLevel 5, empty strings and zero elsewhere.
	 */
	public static class PlayerVariables {
		public double SuperSpeedEnabled = 0;
		public double SuperSpeedLevel = 1;
		public double SuperSpeedRealityWarpLevel = 0;
		public double SuperSpeedRampUp = 0;
		public double SuperSpeedMaxLevel = 5;
		public double TrailerRenderTimer = 0;
		public String tr1 = "";
		public String tr2 = "";
		public String tr3 = "";
		public String tr4 = "";
		public String tr5 = "";
		public double pastx1 = 0;
		public double pastx2 = 0;
		public double pastz1 = 0;
		public double pastz2 = 0;
		public double pastx3 = 0;
		public double pastz3 = 0;
		public double SuperSpeedObtained = 0;
		public double SuperSpeedColor = 0;
		public double sprintinglatch = 0;
		public double PlayerSpeed = 0;
		public double SuitSpeed = 0;
		public double SuperSpeedXP = 0;
		public double SuperSpeedNextLevelUp = 0;
		public double IsSprinting1 = 0;
		public double IsSprinting2 = 0;
		public double IsSprinting3 = 0;
		public double IsSprinting4 = 0;
		public double RenderChange = 0;

		/**
		 * Does nothing unless the entity is a ServerPlayer. The message goes to clients selected
		 * by PacketDistributor.DIMENSION for m_46472_ of the entity's m_9236_, tagged with
		 * m_19879_ of the entity.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				ZspeedMod.PACKET_HANDLER.send(
						PacketDistributor.DIMENSION.with(entity.m_9236_()::m_46472_),
						new PlayerVariablesSyncMessage(this, entity.m_19879_()));
		}

		/**
		 * Each key matches its field name, and readNBT must use the same keys or values load back
		 * under the wrong field or not at all; the sync message reuses this tag as its payload.
		 */
		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("SuperSpeedEnabled", SuperSpeedEnabled);
			nbt.m_128347_("SuperSpeedLevel", SuperSpeedLevel);
			nbt.m_128347_("SuperSpeedRealityWarpLevel", SuperSpeedRealityWarpLevel);
			nbt.m_128347_("SuperSpeedRampUp", SuperSpeedRampUp);
			nbt.m_128347_("SuperSpeedMaxLevel", SuperSpeedMaxLevel);
			nbt.m_128347_("TrailerRenderTimer", TrailerRenderTimer);
			nbt.m_128359_("tr1", tr1);
			nbt.m_128359_("tr2", tr2);
			nbt.m_128359_("tr3", tr3);
			nbt.m_128359_("tr4", tr4);
			nbt.m_128359_("tr5", tr5);
			nbt.m_128347_("pastx1", pastx1);
			nbt.m_128347_("pastx2", pastx2);
			nbt.m_128347_("pastz1", pastz1);
			nbt.m_128347_("pastz2", pastz2);
			nbt.m_128347_("pastx3", pastx3);
			nbt.m_128347_("pastz3", pastz3);
			nbt.m_128347_("SuperSpeedObtained", SuperSpeedObtained);
			nbt.m_128347_("SuperSpeedColor", SuperSpeedColor);
			nbt.m_128347_("sprintinglatch", sprintinglatch);
			nbt.m_128347_("PlayerSpeed", PlayerSpeed);
			nbt.m_128347_("SuitSpeed", SuitSpeed);
			nbt.m_128347_("SuperSpeedXP", SuperSpeedXP);
			nbt.m_128347_("SuperSpeedNextLevelUp", SuperSpeedNextLevelUp);
			nbt.m_128347_("IsSprinting1", IsSprinting1);
			nbt.m_128347_("IsSprinting2", IsSprinting2);
			nbt.m_128347_("IsSprinting3", IsSprinting3);
			nbt.m_128347_("IsSprinting4", IsSprinting4);
			nbt.m_128347_("RenderChange", RenderChange);
			return nbt;
		}

		/**
		 * The tag must be a CompoundTag or the cast throws ClassCastException. Keys must stay in
		 * step with writeNBT.
		 */
		public void readNBT(Tag tag) {
			CompoundTag nbt = (CompoundTag) tag;
			SuperSpeedEnabled = nbt.m_128459_("SuperSpeedEnabled");
			SuperSpeedLevel = nbt.m_128459_("SuperSpeedLevel");
			SuperSpeedRealityWarpLevel = nbt.m_128459_("SuperSpeedRealityWarpLevel");
			SuperSpeedRampUp = nbt.m_128459_("SuperSpeedRampUp");
			SuperSpeedMaxLevel = nbt.m_128459_("SuperSpeedMaxLevel");
			TrailerRenderTimer = nbt.m_128459_("TrailerRenderTimer");
			tr1 = nbt.m_128461_("tr1");
			tr2 = nbt.m_128461_("tr2");
			tr3 = nbt.m_128461_("tr3");
			tr4 = nbt.m_128461_("tr4");
			tr5 = nbt.m_128461_("tr5");
			pastx1 = nbt.m_128459_("pastx1");
			pastx2 = nbt.m_128459_("pastx2");
			pastz1 = nbt.m_128459_("pastz1");
			pastz2 = nbt.m_128459_("pastz2");
			pastx3 = nbt.m_128459_("pastx3");
			pastz3 = nbt.m_128459_("pastz3");
			SuperSpeedObtained = nbt.m_128459_("SuperSpeedObtained");
			SuperSpeedColor = nbt.m_128459_("SuperSpeedColor");
			sprintinglatch = nbt.m_128459_("sprintinglatch");
			PlayerSpeed = nbt.m_128459_("PlayerSpeed");
			SuitSpeed = nbt.m_128459_("SuitSpeed");
			SuperSpeedXP = nbt.m_128459_("SuperSpeedXP");
			SuperSpeedNextLevelUp = nbt.m_128459_("SuperSpeedNextLevelUp");
			IsSprinting1 = nbt.m_128459_("IsSprinting1");
			IsSprinting2 = nbt.m_128459_("IsSprinting2");
			IsSprinting3 = nbt.m_128459_("IsSprinting3");
			IsSprinting4 = nbt.m_128459_("IsSprinting4");
			RenderChange = nbt.m_128459_("RenderChange");
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ZspeedMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Wire format is the values tag followed by the target entity id as an int.
	 */
	public static class PlayerVariablesSyncMessage {
		private final int target;
		private final PlayerVariables data;

		/**
		 * Decodes in the same order buffer() encodes, tag first and then the id; swapping either
		 * side corrupts the message.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
			this.target = buffer.readInt();
		}

		/**
		 * Used on the sending side; data is kept by reference, so it is encoded from the instance
		 * as it stands when buffer() runs.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data, int entityid) {
			this.data = data;
			this.target = entityid;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
			buffer.writeInt(message.target);
		}

		/**
		 * The work is queued onto the receiving side's main thread, while the packet is marked
		 * handled straight away outside the queued task.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// A copy arriving on the server is ignored, so clients cannot change server-side
				// values with this message.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// Looks up the entity by id in the client's level; one that this client does not
					// hold, such as one out of range, is skipped. If it lacks the capability, the
					// values land in a throwaway instance and are discarded.
					Entity entity = Minecraft.m_91087_().f_91074_.m_9236_().m_6815_(message.target);
					if (entity == null)
						return;
					PlayerVariables variables = entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY,
									null)
							.orElse(new PlayerVariables());
					// Fields are copied one by one because the capability's instance is a final
					// field in the provider and cannot be replaced; a field missed here keeps its
					// old client value.
					variables.SuperSpeedEnabled = message.data.SuperSpeedEnabled;
					variables.SuperSpeedLevel = message.data.SuperSpeedLevel;
					variables.SuperSpeedRealityWarpLevel = message.data.SuperSpeedRealityWarpLevel;
					variables.SuperSpeedRampUp = message.data.SuperSpeedRampUp;
					variables.SuperSpeedMaxLevel = message.data.SuperSpeedMaxLevel;
					variables.TrailerRenderTimer = message.data.TrailerRenderTimer;
					variables.tr1 = message.data.tr1;
					variables.tr2 = message.data.tr2;
					variables.tr3 = message.data.tr3;
					variables.tr4 = message.data.tr4;
					variables.tr5 = message.data.tr5;
					variables.pastx1 = message.data.pastx1;
					variables.pastx2 = message.data.pastx2;
					variables.pastz1 = message.data.pastz1;
					variables.pastz2 = message.data.pastz2;
					variables.pastx3 = message.data.pastx3;
					variables.pastz3 = message.data.pastz3;
					variables.SuperSpeedObtained = message.data.SuperSpeedObtained;
					variables.SuperSpeedColor = message.data.SuperSpeedColor;
					variables.sprintinglatch = message.data.sprintinglatch;
					variables.PlayerSpeed = message.data.PlayerSpeed;
					variables.SuitSpeed = message.data.SuitSpeed;
					variables.SuperSpeedXP = message.data.SuperSpeedXP;
					variables.SuperSpeedNextLevelUp = message.data.SuperSpeedNextLevelUp;
					variables.IsSprinting1 = message.data.IsSprinting1;
					variables.IsSprinting2 = message.data.IsSprinting2;
					variables.IsSprinting3 = message.data.IsSprinting3;
					variables.IsSprinting4 = message.data.IsSprinting4;
					variables.RenderChange = message.data.RenderChange;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
