/*
 * Declares two creative tabs in a deferred register. Suits uses the flash chestplate as its icon
 * and lists the twelve armour pieces, and zspeed_items uses the injector and lists the twelve
 * fabrics and both injectors. Each tab is built from a title component, an icon supplier and a
 * display callback, all of which read item handles from ZspeedModItems, so those items must be
 * registered before any tab is shown.
 */
package net.velmeria.zspeed.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ZspeedModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "zspeed");
	/**
	 * The icon is given as a supplier, so get() is called only when the icon is needed rather than
	 * when the tab is constructed.
	 */
	public static final RegistryObject<CreativeModeTab> SUITS = REGISTRY.register("suits", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.zspeed.suits")).m_257737_(() -> new ItemStack(ZspeedModItems.FLASH_CHESTPLATE.get())).m_257501_((parameters, tabData) -> {
		// Entries appear in the order these calls are made, so reordering the lines reorders the
		// tab.
		tabData.m_246326_(ZspeedModItems.FLASH_HELMET.get());
		tabData.m_246326_(ZspeedModItems.FLASH_CHESTPLATE.get());
		tabData.m_246326_(ZspeedModItems.FLASH_LEGGINGS.get());
		tabData.m_246326_(ZspeedModItems.FLASH_BOOTS.get());
		tabData.m_246326_(ZspeedModItems.ZOOM_HELMET.get());
		tabData.m_246326_(ZspeedModItems.ZOOM_CHESTPLATE.get());
		tabData.m_246326_(ZspeedModItems.ZOOM_LEGGINGS.get());
		tabData.m_246326_(ZspeedModItems.ZOOM_BOOTS.get());
		tabData.m_246326_(ZspeedModItems.REVERSE_FLASH_HELMET.get());
		tabData.m_246326_(ZspeedModItems.REVERSE_FLASH_CHESTPLATE.get());
		tabData.m_246326_(ZspeedModItems.REVERSE_FLASH_LEGGINGS.get());
		tabData.m_246326_(ZspeedModItems.REVERSE_FLASH_BOOTS.get());
	}).m_257652_());
	public static final RegistryObject<CreativeModeTab> ZSPEED_ITEMS = REGISTRY.register("zspeed_items", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.zspeed.zspeed_items")).m_257737_(() -> new ItemStack(ZspeedModItems.INJECTOR.get())).m_257501_((parameters, tabData) -> {
		// Fabrics come first, ending with reinforced fabric, followed by the two injectors.
		tabData.m_246326_(ZspeedModItems.WHITE_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.BLACK_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.BLUE_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.BROWN_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.CYAN_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.GREEN_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.ORANGE_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.PINK_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.PURPLE_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.RED_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.YELLOW_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.REINFORCED_FABRIC.get());
		tabData.m_246326_(ZspeedModItems.INJECTOR.get());
		tabData.m_246326_(ZspeedModItems.V_9_INJECTOR.get());
	}).m_257652_());
}
