package net.velmeria.zspeed.procedures;

import net.minecraft.world.entity.Entity;

public class YawforDevProcedure {
	/**
	 * Returns false for every entity, whatever its name.
	 */
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.m_5446_().getString()).equals("Dev")) {
			return false;
		} else {
			return false;
		}
	}
}
