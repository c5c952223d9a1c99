/*
 * Sets SuperSpeedEnabled to 0 or 1 on the player's capability and syncs each change. Reads fall
 * back to fresh default PlayerVariables, and writes go through ifPresent, so an entity without the
 * capability is left as it was.
 */
package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class SuperSpeedToggleProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Switches super speed off when it is on, and on only once it is obtained.
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedEnabled == 1) {
			{
				double _setval = 0;
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SuperSpeedEnabled = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedObtained == 1) {
			{
				// Any Enabled value other than 1 reaches this branch, but only an Obtained of
				// exactly 1 switches super speed on.
				double _setval = 1;
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SuperSpeedEnabled = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
