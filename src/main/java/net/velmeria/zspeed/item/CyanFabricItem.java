/*
 * A plain item type with no added behaviour; its properties receive 64 and Rarity.COMMON.
 */
package net.velmeria.zspeed.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CyanFabricItem extends Item {
	public CyanFabricItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
