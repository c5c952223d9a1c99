/*
 * Each living-entity tick, turns the change in position since the last tick into per-second
 * horizontal speeds and a heading stored as zyaw. It pushes entities with super speed enabled
 * faster until they reach a speed cap. The previous position is kept in persistent data under
 * ztx/ztz and ztpx/ztpz, so every speed depends on the call from the prior tick. The settings come
 * from the player-variables capability that this package's command procedures set. A positive
 * SuperSpeedRealityWarpLevel also sends setTickrate commands every tick, and a warp flag lets one
 * reset command go out afterward.
 */
package net.velmeria.zspeed.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.velmeria.zspeed.network.ZspeedModVariables;

@Mod.EventBusSubscriber
public class SuperSpeedBoostProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Fires for every living entity, not only players, with its current coordinates passed as
		// x, y and z.
		execute(event, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(double x, double y, double z, Entity entity) {
		execute(null, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double TrueV = 0;
		double TrueX = 0;
		double TrueZ = 0;
		// keep last tick's position to derive the per-second horizontal speed
		entity.getPersistentData().m_128347_("ztpx", entity.getPersistentData().m_128459_("ztx"));
		entity.getPersistentData().m_128347_("ztpz", entity.getPersistentData().m_128459_("ztz"));
		entity.getPersistentData().m_128347_("ztx", x);
		entity.getPersistentData().m_128347_("ztz", z);

		// xvel is the m_82554_ result between the current point and a point that differs only in
		// x, times 20 as the comment above describes. Its sign follows direction: a 0.3 result
		// toward larger x gives 6, and any other case gives -6. zvel below does the same on z.
		if (x > entity.getPersistentData().m_128459_("ztpx")) {
			entity.getPersistentData().m_128347_("xvel", new Vec3(x, y, z).m_82554_(new Vec3(entity.getPersistentData().m_128459_("ztpx"), y, z)) * 20);
		} else {
			entity.getPersistentData().m_128347_("xvel", new Vec3(x, y, z).m_82554_(new Vec3(entity.getPersistentData().m_128459_("ztpx"), y, z)) * 20 * -1);
		}

		if (z > entity.getPersistentData().m_128459_("ztpz")) {
			entity.getPersistentData().m_128347_("zvel", new Vec3(x, y, z).m_82554_(new Vec3(x, y, entity.getPersistentData().m_128459_("ztpz"))) * 20);
		} else {
			entity.getPersistentData().m_128347_("zvel", new Vec3(x, y, z).m_82554_(new Vec3(x, y, entity.getPersistentData().m_128459_("ztpz"))) * 20 * -1);
		}

		// Math.atan returns radians within -90..90 degrees, so after scaling by 57.2958 the
		// quadrant is fixed from the signs of xvel and zvel. For xvel, zvel of (-6, -6) it gives
		// 45-180-90 = -225, for (-6, 6) it gives -45+180-90 = 45, and for (6, 6) it gives 45-90 =
		// -45.
		if (entity.getPersistentData().m_128459_("xvel") < 0) {
			if (entity.getPersistentData().m_128459_("zvel") < 0) {
				entity.getPersistentData().m_128347_("zyaw",
						Math.atan(entity.getPersistentData().m_128459_("zvel") / entity.getPersistentData().m_128459_("xvel")) * 57.295827908797776 - 180 - 90);
			} else {
				entity.getPersistentData().m_128347_("zyaw",
						Math.atan(entity.getPersistentData().m_128459_("zvel") / entity.getPersistentData().m_128459_("xvel")) * 57.295827908797776 + 180 - 90);
			}
		} else {
			entity.getPersistentData().m_128347_("zyaw", Math.atan(entity.getPersistentData().m_128459_("zvel") / entity.getPersistentData().m_128459_("xvel")) * 57.295827908797776 - 90);
		}

		double Xvel = 0;
		double Zvel = 0;
		// TrueV uses both stored coordinates, while TrueX and TrueZ equal xvel and zvel without
		// the sign.
		TrueV = new Vec3(x, y, z).m_82554_(new Vec3(entity.getPersistentData().m_128459_("ztpx"), y, entity.getPersistentData().m_128459_("ztpz"))) * 20;
		TrueX = new Vec3(x, y, z).m_82554_(new Vec3(entity.getPersistentData().m_128459_("ztpx"), y, z)) * 20;
		TrueZ = new Vec3(x, y, z).m_82554_(new Vec3(x, y, entity.getPersistentData().m_128459_("ztpz"))) * 20;
		// An entity without the capability reads a fresh PlayerVariables here, not its own
		// settings.
		if (entity.m_20142_() && (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedEnabled == 1
				&& (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel >= 1) {
			// The cap is 100 × m_35947_() × 0.2 × (level + 5 − warp), and it is 0 for a
			// non-Player. With m_35947_() at 0.1, level 3 and warp 0 the cap is 16, so pushing
			// stops once TrueV reaches 16.
			if (TrueV < (100f) * (entity instanceof Player _player ? _player.m_150110_().m_35947_() : 0) * 0.2
					* ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel + 5
							- (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedRealityWarpLevel)) {
				// TrueX of 6 gives 6.02 × 0.06 = 0.3612, and the added 0.02 gives a nonzero push
				// even when the measured speed is 0.
				Xvel = (TrueX + 0.02) * 0.06;
				Zvel = (TrueZ + 0.02) * 0.06;
				// Each axis copies the sign of the matching m_20184_() component, and a zero
				// component zeroes it. The vertical part is kept from m_20184_().m_7098_().
				if (entity.m_20184_().m_7096_() < 0) {
					Xvel = Xvel * -1;
				}
				if (entity.m_20184_().m_7096_() == 0) {
					Xvel = Xvel * 0;
				}
				if (entity.m_20184_().m_7094_() == 0) {
					Zvel = Zvel * 0;
				}
				if (entity.m_20184_().m_7094_() < 0) {
					Zvel = Zvel * -1;
				}
				{
					Entity _ent = entity;
					_ent.m_20256_(new Vec3((Xvel), _ent.m_20184_().m_7098_(), (Zvel)));
				}
			}
		}
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedRealityWarpLevel > 0) {
			entity.getPersistentData().m_128347_("warp", 1);
			{
				Entity _ent = entity;
				// Commands run only if m_9236_().m_5776_() is false and m_20194_() exists, and
				// they run at permission level 4. The rate is 20 × (1 − warp / (max + 15)), so
				// warp 5 with max 5 gives 15.0.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
							_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("setTickrate @e[distance=..50] " + 20.0
									* (1 - (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedRealityWarpLevel
											/ ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedMaxLevel + 15))));
			}
			{
				Entity _ent = entity;
				// Sends setTickrate with no value to the 50..51 band just beyond the radius used
				// by the previous command.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
							_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("setTickrate @e[distance=50..51] "));
			}
			// A warp level above SuperSpeedLevel is lowered to it, so warp 5 with level 3 becomes
			// 3. This keeps the cap factor (level + 5 − warp) at 5 or more on later ticks.
			if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel < (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedRealityWarpLevel) {
				{
					double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel;
					entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SuperSpeedRealityWarpLevel = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
								_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("setTickrate @s"));
				}
			} else {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
								_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("setTickrate @s"));
				}
			}
		} else {
			// The flag lets this reset go out only on the first tick after the warp level stops
			// being positive.
			if (1 == entity.getPersistentData().m_128459_("warp")) {
				entity.getPersistentData().m_128347_("warp", 0);
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
								_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("setTickrate @e[distance=..50] "));
				}
			}
		}
	}
}
