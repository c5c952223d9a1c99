// Stand-in for Minecraft 1.20.1: the name of an entity model layer, such as zspeed:model_flashbody#main.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
	@Override
	public String toString() {
		return model + "#" + layer;
	}
}
