package net.velmeria.zspeed.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * The material of a speedster suit, with the diamond tier's durability and defence. Its name is
 * the suit's, and names the armour textures textures/models/armor/<name>_layer_1.png and
 * _layer_2.png.
 */
public class SuitArmorMaterial implements ArmorMaterial {
	private final String name;

	public SuitArmorMaterial(String name) {
		this.name = name;
	}

	@Override
	public int m_266425_(ArmorItem.Type type) {
		return switch (type) {
			case HELMET -> 11;
			case CHESTPLATE -> 16;
			case LEGGINGS -> 15;
			case BOOTS -> 13;
		} * 33;
	}

	@Override
	public int m_7366_(ArmorItem.Type type) {
		return switch (type) {
			case HELMET -> 3;
			case CHESTPLATE -> 8;
			case LEGGINGS -> 6;
			case BOOTS -> 3;
		};
	}

	@Override
	public String m_6082_() {
		return name;
	}
}
