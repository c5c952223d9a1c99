/*
 * Stores the command's num argument as SuperSpeedMaxLevel and syncs it. ZSpeedPProcedure caps new
 * speed levels at this value, and the warp tick rate divides by this value plus 15. A speed level
 * that is already set is not lowered here.
 */
package net.velmeria.zspeed.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class ZMaxSpeedProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{
			double _setval = DoubleArgumentType.getDouble(arguments, "num");
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SuperSpeedMaxLevel = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
