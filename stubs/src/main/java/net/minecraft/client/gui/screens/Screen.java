// Stand-in for Minecraft 1.20.1: an open screen; none is ever opened here.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
