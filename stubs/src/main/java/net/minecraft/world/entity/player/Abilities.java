// Stand-in for Minecraft 1.20.1: a player's abilities.
package net.minecraft.world.entity.player;

public class Abilities {
	private final float walkingSpeed = 0.1F;

	public float m_35947_() {
		return walkingSpeed;
	}
}
