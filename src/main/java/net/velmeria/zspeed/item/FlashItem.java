/*
 * Four armour items, one per slot, built over a single shared SuitArmorMaterial named "flash".
 * Each nested class only fixes its slot and hands fresh default Item.Properties to the common
 * constructor, which adds the material.
 */
package net.velmeria.zspeed.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The Flash suit: one armour piece for each slot, all of the flash material.
 */
public abstract class FlashItem extends ArmorItem {
	/**
	 * Made once when the class loads and shared by all four pieces, so every piece holds the same
	 * material object.
	 */
	private static final ArmorMaterial MATERIAL = new SuitArmorMaterial("flash");

	public FlashItem(ArmorItem.Type type, Item.Properties properties) {
		super(MATERIAL, type, properties);
	}

	public static class Helmet extends FlashItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends FlashItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends FlashItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends FlashItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
