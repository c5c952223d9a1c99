/*
 * Sets SuperSpeedObtained to 0 on the entity's capability and syncs it, leaving SuperSpeedEnabled
 * unchanged; an entity with no capability is left unchanged.
 */
package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class ZDisableProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			double _setval = 0;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SuperSpeedObtained = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
