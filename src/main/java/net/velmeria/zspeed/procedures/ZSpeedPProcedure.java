/*
 * Sets SuperSpeedLevel from the command's num argument, capped at SuperSpeedMaxLevel, and syncs
 * it.
 */
package net.velmeria.zspeed.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class ZSpeedPProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{
			// With a max of 8, num 12 stores 8 and num 3 stores 3. Without the capability, the max
			// comes from a fresh PlayerVariables and ifPresent then writes nothing.
			double _setval = DoubleArgumentType.getDouble(arguments, "num") <= (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedMaxLevel ? DoubleArgumentType.getDouble(arguments, "num")
							: (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedMaxLevel;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SuperSpeedLevel = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
