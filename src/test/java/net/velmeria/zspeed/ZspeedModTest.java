/*
 * Tests that start a Game and then read the item and creative-tab registries, the tabs' contents,
 * the client model layers and YawforDevProcedure. Each test builds its own Game before it reads
 * any registered object.
 */
package net.velmeria.zspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Game;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.registries.ForgeRegistries;
import net.velmeria.zspeed.client.model.ModelFlashbody;
import net.velmeria.zspeed.init.ZspeedModItems;
import net.velmeria.zspeed.init.ZspeedModTabs;
import net.velmeria.zspeed.network.ZspeedModVariables;
import net.velmeria.zspeed.procedures.YawforDevProcedure;

/**
 * What the game holds once it has loaded the mod.
 */
class ZspeedModTest {
	@Test
	void loadingRegistersTheItemsTabsAndPlayerVariables() {
		new Game();
		// 26 items sit under the zspeed namespace: the 12 suit pieces plus the 14 other items that
		// the second tab lists.
		assertEquals(26, Registry.of(ForgeRegistries.ITEMS).entries().keySet().stream().filter(id -> id.namespace().equals("zspeed")).count());
		assertSame(ZspeedModItems.V_9_INJECTOR.get(), Registry.of(ForgeRegistries.ITEMS).get(new ResourceLocation("zspeed:v_9_injector")));
		// Only the mod's two tabs are expected in this registry, in this order.
		assertEquals("[zspeed:suits, zspeed:zspeed_items]", Registry.of(Registries.f_279569_).entries().keySet().toString());
		assertTrue(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY.isRegistered());
	}

	@Test
	void creativeTabsListTheSuitPiecesAndTheItemsUnderTheirIconsAndEnglishTitles() {
		new Game();
		CreativeModeTab suits = ZspeedModTabs.SUITS.get();
		CreativeModeTab items = ZspeedModTabs.ZSPEED_ITEMS.get();
		assertEquals("Suits", suits.getDisplayName().getString());
		assertEquals("Zspeed Items", items.getDisplayName().getString());
		assertSame(ZspeedModItems.FLASH_CHESTPLATE.get(), suits.getIconItem().m_41720_());
		assertSame(ZspeedModItems.INJECTOR.get(), items.getIconItem().m_41720_());
		List<Item> suitPieces = suits.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
		assertEquals(12, suitPieces.size());
		// The suit tab lists pieces in ArmorItem.Type order, four to a suit, and i % 4 picks the
		// slot. For example, i = 5 expects a chestplate with defence 8.
		for (int i = 0; i < 12; i++) {
			ArmorItem piece = (ArmorItem) suitPieces.get(i);
			assertEquals(ArmorItem.Type.values()[i % 4], piece.getType());
			assertEquals(new int[] { 3, 8, 6, 3 }[i % 4], piece.getDefense());
		}
		List<Item> others = items.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
		assertEquals(14, others.size());
		assertTrue(others.containsAll(List.of(ZspeedModItems.REINFORCED_FABRIC.get(), ZspeedModItems.INJECTOR.get(), ZspeedModItems.V_9_INJECTOR.get())));
		assertFalse(others.stream().anyMatch(item -> item instanceof ArmorItem));
		assertEquals("V-9 Injector", Component.m_237115_(ZspeedModItems.V_9_INJECTOR.get().getDescriptionId()).getString());
		// Index 11 is the boots of the third suit listed, so the Reverse Flash suit comes last.
		assertEquals("Reverse Flash Boots", Component.m_237115_(suitPieces.get(11).getDescriptionId()).getString());
	}

	@Test
	void clientStartLoadsTheFlashBodyModelLayer() {
		new Game();
		// The layer is looked up among the layers held by the zspeed mod entry; orElseThrow fails
		// the test if no mod has that id.
		LayerDefinition layer = Game.MODS.stream().filter(mod -> mod.id().equals("zspeed")).findFirst().orElseThrow().layers().get(ModelFlashbody.LAYER_LOCATION);
		assertEquals("zspeed:model_flashbody#main", ModelFlashbody.LAYER_LOCATION.toString());
		// Both sizes match the two 64s passed in ModelFlashbody.createBodyLayer.
		assertEquals(64, layer.texWidth());
		assertEquals(64, layer.texHeight());
	}

	@Test
	void yawForDevHoldsForDevOnly() {
		Game game = new Game();
		// True for the Game's player, false for a factory-made fake player in the same level, and
		// false, not an exception, for null.
		assertTrue(YawforDevProcedure.execute(game.player));
		assertFalse(YawforDevProcedure.execute(FakePlayerFactory.getMinecraft((ServerLevel) game.player.m_9236_())));
		assertFalse(YawforDevProcedure.execute(null));
	}
}
