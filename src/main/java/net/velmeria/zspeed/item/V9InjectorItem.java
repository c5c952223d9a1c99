/*
 * An item whose override takes the parent's result first, then runs
 * V9InjectorRightclickedProcedure for the player, and returns the parent's result unchanged.
 */
package net.velmeria.zspeed.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.velmeria.zspeed.procedures.V9InjectorRightclickedProcedure;

public class V9InjectorItem extends Item {
	public V9InjectorItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	/**
	 * Runs on whichever side calls it, and answers as the plain item does.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Computed before the procedure runs; the procedure returns nothing, so this holder is the
		// whole answer.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		V9InjectorRightclickedProcedure.execute(entity);
		return ar;
	}
}
