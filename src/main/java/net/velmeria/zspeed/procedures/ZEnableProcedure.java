/*
 * Sets SuperSpeedObtained to 1 and syncs it, without touching SuperSpeedEnabled, which is the
 * value the tick boost checks; an entity without the capability is unchanged.
 */
package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class ZEnableProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			double _setval = 1;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SuperSpeedObtained = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
