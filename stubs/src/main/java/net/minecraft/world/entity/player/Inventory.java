// Stand-in for Minecraft 1.20.1: a player's inventory, of which only its change count is kept.
package net.minecraft.world.entity.player;

public class Inventory {
	private int timesChanged;

	public void m_6596_() {
		timesChanged++;
	}
}
