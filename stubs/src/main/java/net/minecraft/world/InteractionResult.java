// Stand-in for Minecraft 1.20.1: how an interaction ended.
package net.minecraft.world;

public enum InteractionResult {
	PASS
}
