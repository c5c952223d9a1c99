/*
 * Raises a player's SuperSpeedLevel by one, within SuperSpeedMaxLevel, and syncs the new value.
 * Each read uses orElse with a fresh PlayerVariables, so an entity without the capability is
 * compared against default values. The write goes through ifPresent, so such an entity is left
 * unchanged.
 */
package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class SpeedUpProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// One level up, never above SuperSpeedMaxLevel; a level already at or above it stays.
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel < (entity
				.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedMaxLevel) {
			{
				// The min cuts the step at the max: level 4 with max 5 gives 5, and level 4.5 with
				// max 5 gives 5, not 5.5.
				double _setval = Math.min((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedLevel + 1,
						(entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedMaxLevel);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SuperSpeedLevel = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
