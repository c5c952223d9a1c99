// Stand-in for Forge 47: the kind of game that is running; the stand-in game is a client unless a test sets it otherwise.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	public static Dist dist = Dist.CLIENT;
}
