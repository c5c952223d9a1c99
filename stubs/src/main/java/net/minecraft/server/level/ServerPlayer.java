// Stand-in for Minecraft 1.20.1: the server's copy of a player, with its permission level.
package net.minecraft.server.level;

import net.minecraft.client.main.Game;
import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
	public int permissionLevel;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public void sendSystemMessage(Component message) {
		Game.print("[to " + m_7755_().getString() + "] " + message.getString());
	}
}
