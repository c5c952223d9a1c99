/*
 * Four armour items, one per slot, over a single shared SuitArmorMaterial named "reverse_flash".
 * The abstract parent supplies that material, and each nested class adds only its slot and a fresh
 * default Item.Properties.
 */
package net.velmeria.zspeed.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The Reverse Flash suit: one armour piece for each slot, all of the reverse_flash material.
 */
public abstract class ReverseFlashItem extends ArmorItem {
	/**
	 * Created once when the class loads, so all four pieces of this suit hold the same material
	 * object.
	 */
	private static final ArmorMaterial MATERIAL = new SuitArmorMaterial("reverse_flash");

	public ReverseFlashItem(ArmorItem.Type type, Item.Properties properties) {
		super(MATERIAL, type, properties);
	}

	public static class Helmet extends ReverseFlashItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends ReverseFlashItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends ReverseFlashItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends ReverseFlashItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
