/*
 * When the stack from m_21205_() is V_9_INJECTOR and SuperSpeedObtained is 0, sets both
 * SuperSpeedObtained and SuperSpeedEnabled to 1, syncing each, and swaps the main-hand stack for
 * INJECTOR. The Obtained check means this happens once, and afterwards nothing changes until
 * Obtained is cleared to 0.
 */
package net.velmeria.zspeed.procedures;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.velmeria.zspeed.init.ZspeedModItems;
import net.velmeria.zspeed.network.ZspeedModVariables;

public class V9InjectorRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-living entity compares against ItemStack.f_41583_. An entity without the
		// capability reads a fresh PlayerVariables, though the ifPresent writes below then do
		// nothing.
		if (ZspeedModItems.V_9_INJECTOR.get() == (entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_).m_41720_()
				&& (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedObtained == 0) {
			{
				double _setval = 1;
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SuperSpeedObtained = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 1;
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SuperSpeedEnabled = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ZspeedModItems.INJECTOR.get()));
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
		}
	}
}
