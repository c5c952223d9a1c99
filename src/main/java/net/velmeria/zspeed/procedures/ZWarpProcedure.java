/*
 * Stores the command's num argument as SuperSpeedRealityWarpLevel and syncs it, with no cap
 * applied here. SuperSpeedBoostProcedure lowers the value to SuperSpeedLevel on a later tick if it
 * is positive and higher than that level.
 */
package net.velmeria.zspeed.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class ZWarpProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{
			double _setval = DoubleArgumentType.getDouble(arguments, "num");
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SuperSpeedRealityWarpLevel = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
