// Stand-in for Minecraft 1.20.1: a piece of armour, which takes its durability and defence from its material.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	private final ArmorMaterial material;
	private final ArmorItem.Type type;
	private final int defense;

	public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
		// The game keeps durability already in the properties; here the material's replaces it.
		super(properties.durability(material.m_266425_(type)));
		this.material = material;
		this.type = type;
		this.defense = material.m_7366_(type);
	}

	public ArmorMaterial getMaterial() {
		return material;
	}

	public ArmorItem.Type getType() {
		return type;
	}

	public int getDefense() {
		return defense;
	}

	public enum Type {
		HELMET("head"), CHESTPLATE("chest"), LEGGINGS("legs"), BOOTS("feet");

		private final String slot;

		Type(String slot) {
			this.slot = slot;
		}

		public String getSlot() {
			return slot;
		}
	}
}
