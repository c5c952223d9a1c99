package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class SpeedDownProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// One level down, never below 1, the level a player starts with; a level at or below 1 stays.
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel > 1) {
			{
				double _setval = Math.max((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel - 1, 1);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SuperSpeedLevel = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
