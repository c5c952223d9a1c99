package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;

public class YawforDevProcedure {
	/**
	 * True for an entity whose display name is Dev; false for any other, and for null.
	 */
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.m_5446_().getString().equals("Dev");
	}
}
