package net.velmeria.zspeed.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain item with no behaviour of its own; what a used V-9 injector leaves in the hand.
 */
public class InjectorItem extends Item {
	public InjectorItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
