/*
 * Defines three client key mappings that each send one network message per press. Each mapping
 * watches its own down state, and on a transition from up to down it both sends its message to the
 * server and runs that message's pressAction locally with a value taken from the client instance.
 * The mappings are registered on the mod bus when key mappings are registered. A nested listener
 * on the default bus calls m_90859_ on all three each client tick, but only while the client's
 * f_91080_ field is null.
 */
package net.velmeria.zspeed.init;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.velmeria.zspeed.ZspeedMod;
import net.velmeria.zspeed.network.SuperSpeedToggleMessage;
import net.velmeria.zspeed.network.SpeedDownMessage;
import net.velmeria.zspeed.network.SpeedUpMessage;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZspeedModKeyMappings {
	public static final KeyMapping SUPER_SPEED_TOGGLE = new KeyMapping("key.zspeed.r", 82, "key.categories.zspeed") {
		// Per-mapping memory of the last state seen, so holding the key triggers only once; the
		// edge check reads it before it is overwritten at the end of the method.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				// Every press sends 0, 0 as the message arguments, and the same pair goes to the
				// local pressAction so both sides receive identical values.
				ZspeedMod.PACKET_HANDLER.sendToServer(new SuperSpeedToggleMessage(0, 0));
				SuperSpeedToggleMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping SPEED_UP = new KeyMapping("key.zspeed.speed_up", 89, "key.categories.zspeed") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				ZspeedMod.PACKET_HANDLER.sendToServer(new SpeedUpMessage(0, 0));
				SpeedUpMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping SPEED_DOWN = new KeyMapping("key.zspeed.speed_down", 72, "key.categories.zspeed") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				ZspeedMod.PACKET_HANDLER.sendToServer(new SpeedDownMessage(0, 0));
				SpeedDownMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(SUPER_SPEED_TOGGLE);
		event.register(SPEED_UP);
		event.register(SPEED_DOWN);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				SUPER_SPEED_TOGGLE.m_90859_();
				SPEED_UP.m_90859_();
				SPEED_DOWN.m_90859_();
			}
		}
	}
}
