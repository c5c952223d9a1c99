// Stand-in for the Minecraft 1.20.1 client's start: loads the mods, starts a world, then does one action for each line of standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
	/**
	 * Unlike Minecraft's Main, which reads launch options and opens the game window, this ignores
	 * its arguments and drives one world from standard input.
	 */
	public static void main(String[] args) throws IOException {
		Game game = new Game();
		for (Game.LoadedMod mod : Game.MODS) {
			System.out.println("mod " + mod.id());
			Registry.of(ForgeRegistries.ITEMS).entries().forEach((id, item) -> {
				if (id.namespace().equals(mod.id()))
					System.out.println("  item " + describe(new ItemStack(item)));
			});
			game.tabs().forEach((id, tab) -> {
				if (id.namespace().equals(mod.id()))
					System.out.println("  creative tab " + id + " \"" + tab.getDisplayName().getString() + "\" with " + tab.getDisplayItems().size() + " items");
			});
			mod.keyMappings().forEach(key -> System.out.println("  key mapping " + key.getName() + " \"" + Component.m_237115_(key.getName()).getString() + "\" on "
					+ (char) key.getKey() + " in \"" + Component.m_237115_(key.getCategory()).getString() + "\""));
			mod.layers().forEach((location, layer) -> System.out.println("  model layer " + location + ", texture " + layer.texWidth() + "x" + layer.texHeight()));
		}
		for (String usage : game.server.m_129892_().getDispatcher().getAllUsage(game.server.createCommandSourceStack()))
			System.out.println("command /" + usage);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty())
				continue;
			System.out.println("> " + line);
			try {
				run(game, line);
			} catch (IllegalArgumentException e) {
				System.out.println("cannot read \"" + line + "\": " + e.getMessage());
			}
		}
	}

	private static void run(Game game, String line) {
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			game.command(line);
			return;
		}
		switch (words[0]) {
		case "console" -> game.console(line.substring("console".length()).trim());
		case "tick" -> game.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
		case "sprint" -> game.sprint(Double.parseDouble(argument(words, 1)), Double.parseDouble(argument(words, 2)));
		case "stop" -> game.sprint(0, 0);
		case "key" -> game.key(argument(words, 1));
		case "hold" -> game.hold(argument(words, 1));
		case "use" -> game.use();
		case "die" -> game.die();
		case "leave-end" -> game.leaveEnd();
		case "dimension" -> game.changeDimension();
		case "relog" -> game.relog();
		case "tabs" -> game.tabs().forEach(Main::printTab);
		case "show" -> game.copies().forEach(Main::show);
		default -> throw new IllegalArgumentException("unknown action " + words[0]);
		}
	}

	private static String argument(String[] words, int index) {
		if (words.length <= index)
			throw new IllegalArgumentException("missing argument " + index);
		return words[index];
	}

	private static void printTab(ResourceLocation id, CreativeModeTab tab) {
		System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + describe(tab.getIconItem()));
		for (ItemStack stack : tab.getDisplayItems())
			System.out.println("  " + describe(stack));
	}

	private static void show(Player player) {
		CompoundTag saved = player.saveWithoutId(new CompoundTag());
		System.out.println((player.m_9236_().m_5776_() ? "client" : "server") + " copy of " + player.m_7755_().getString() + " #" + player.m_19879_() + " in "
				+ player.m_9236_().m_46472_() + " at " + format(player.m_20182_()) + ", motion " + format(player.m_20184_()) + (player.m_20142_() ? ", sprinting" : ""));
		System.out.println("  main hand: " + describe(player.m_21205_()));
		System.out.println("  persistent data: " + saved.getCompound("ForgeData"));
		System.out.println("  capabilities: " + saved.getCompound("ForgeCaps"));
	}

	private static String format(Vec3 vector) {
		return String.format("(%.3f, %.3f, %.3f)", vector.x(), vector.y(), vector.z());
	}

	private static String describe(ItemStack stack) {
		if (stack.isEmpty())
			return "nothing";
		Item item = stack.m_41720_();
		String text = "\"" + Component.m_237115_(item.getDescriptionId()).getString() + "\" " + Registry.of(ForgeRegistries.ITEMS).getKey(item) + " x" + stack.getCount();
		if (item instanceof ArmorItem armor)
			return text + ", armour (" + armor.getMaterial().m_6082_() + ") for the " + armor.getType().getSlot() + ", defence " + armor.getDefense() + ", durability "
					+ armor.getMaxDamage();
		return text + ", stacks to " + item.getMaxStackSize() + ", " + item.getRarity().name().toLowerCase();
	}
}
