/*
 * Four armour items, one per slot, sharing a single SuitArmorMaterial named "zoom". Each nested
 * class picks its slot and passes new default Item.Properties up to the shared constructor.
 */
package net.velmeria.zspeed.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The Zoom suit: one armour piece for each slot, all of the zoom material.
 */
public abstract class ZoomItem extends ArmorItem {
	/**
	 * Made once at class load and shared by every piece of the suit.
	 */
	private static final ArmorMaterial MATERIAL = new SuitArmorMaterial("zoom");

	public ZoomItem(ArmorItem.Type type, Item.Properties properties) {
		super(MATERIAL, type, properties);
	}

	public static class Helmet extends ZoomItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends ZoomItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends ZoomItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends ZoomItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
