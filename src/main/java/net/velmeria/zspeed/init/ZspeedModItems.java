/*
 * Declares every item of the zspeed namespace in one deferred item register: three four-piece
 * armour sets built from nested classes of FlashItem, ZoomItem and ReverseFlashItem, twelve fabric
 * items and two injectors. Each entry pairs a registry path with a supplier, so no item is
 * constructed until the register runs its suppliers during registration. The returned handles are
 * what other code, such as the creative tabs, reads through get().
 */
package net.velmeria.zspeed.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velmeria.zspeed.item.BlackFabricItem;
import net.velmeria.zspeed.item.BlueFabricItem;
import net.velmeria.zspeed.item.BrownFabricItem;
import net.velmeria.zspeed.item.CyanFabricItem;
import net.velmeria.zspeed.item.FlashItem;
import net.velmeria.zspeed.item.GreenFabricItem;
import net.velmeria.zspeed.item.InjectorItem;
import net.velmeria.zspeed.item.OrangeFabricItem;
import net.velmeria.zspeed.item.PinkFabricItem;
import net.velmeria.zspeed.item.PurpleFabricItem;
import net.velmeria.zspeed.item.RedFabricItem;
import net.velmeria.zspeed.item.ReinforcedFabricItem;
import net.velmeria.zspeed.item.ReverseFlashItem;
import net.velmeria.zspeed.item.V9InjectorItem;
import net.velmeria.zspeed.item.WhiteFabricItem;
import net.velmeria.zspeed.item.YellowFabricItem;
import net.velmeria.zspeed.item.ZoomItem;

public class ZspeedModItems {
	/**
	 * Bound to the item registry under the zspeed namespace; entries take effect only once this
	 * register is attached to the mod event bus, and calling get() on a handle before registration
	 * has run fails.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "zspeed");
	/**
	 * Each armour piece is a separate nested subclass, so the four slots of a set are distinct
	 * items sharing one outer class.
	 */
	public static final RegistryObject<Item> FLASH_HELMET = REGISTRY.register("flash_helmet", () -> new FlashItem.Helmet());
	public static final RegistryObject<Item> FLASH_CHESTPLATE = REGISTRY.register("flash_chestplate", () -> new FlashItem.Chestplate());
	public static final RegistryObject<Item> FLASH_LEGGINGS = REGISTRY.register("flash_leggings", () -> new FlashItem.Leggings());
	public static final RegistryObject<Item> FLASH_BOOTS = REGISTRY.register("flash_boots", () -> new FlashItem.Boots());
	/**
	 * Registry paths such as white_fabric become the item ids stored in saved worlds and
	 * referenced by assets and recipes, so renaming one orphans existing stacks of it.
	 */
	public static final RegistryObject<Item> WHITE_FABRIC = REGISTRY.register("white_fabric", () -> new WhiteFabricItem());
	public static final RegistryObject<Item> BLACK_FABRIC = REGISTRY.register("black_fabric", () -> new BlackFabricItem());
	public static final RegistryObject<Item> BLUE_FABRIC = REGISTRY.register("blue_fabric", () -> new BlueFabricItem());
	public static final RegistryObject<Item> BROWN_FABRIC = REGISTRY.register("brown_fabric", () -> new BrownFabricItem());
	public static final RegistryObject<Item> CYAN_FABRIC = REGISTRY.register("cyan_fabric", () -> new CyanFabricItem());
	public static final RegistryObject<Item> GREEN_FABRIC = REGISTRY.register("green_fabric", () -> new GreenFabricItem());
	public static final RegistryObject<Item> ORANGE_FABRIC = REGISTRY.register("orange_fabric", () -> new OrangeFabricItem());
	public static final RegistryObject<Item> PINK_FABRIC = REGISTRY.register("pink_fabric", () -> new PinkFabricItem());
	public static final RegistryObject<Item> PURPLE_FABRIC = REGISTRY.register("purple_fabric", () -> new PurpleFabricItem());
	public static final RegistryObject<Item> RED_FABRIC = REGISTRY.register("red_fabric", () -> new RedFabricItem());
	public static final RegistryObject<Item> YELLOW_FABRIC = REGISTRY.register("yellow_fabric", () -> new YellowFabricItem());
	public static final RegistryObject<Item> REINFORCED_FABRIC = REGISTRY.register("reinforced_fabric", () -> new ReinforcedFabricItem());
	/**
	 * The zoom and reverse flash sets follow the same helmet, chestplate, leggings, boots order as
	 * the flash set, and the suits tab lists them in that order.
	 */
	public static final RegistryObject<Item> ZOOM_HELMET = REGISTRY.register("zoom_helmet", () -> new ZoomItem.Helmet());
	public static final RegistryObject<Item> ZOOM_CHESTPLATE = REGISTRY.register("zoom_chestplate", () -> new ZoomItem.Chestplate());
	public static final RegistryObject<Item> ZOOM_LEGGINGS = REGISTRY.register("zoom_leggings", () -> new ZoomItem.Leggings());
	public static final RegistryObject<Item> ZOOM_BOOTS = REGISTRY.register("zoom_boots", () -> new ZoomItem.Boots());
	public static final RegistryObject<Item> REVERSE_FLASH_HELMET = REGISTRY.register("reverse_flash_helmet", () -> new ReverseFlashItem.Helmet());
	public static final RegistryObject<Item> REVERSE_FLASH_CHESTPLATE = REGISTRY.register("reverse_flash_chestplate", () -> new ReverseFlashItem.Chestplate());
	public static final RegistryObject<Item> REVERSE_FLASH_LEGGINGS = REGISTRY.register("reverse_flash_leggings", () -> new ReverseFlashItem.Leggings());
	public static final RegistryObject<Item> REVERSE_FLASH_BOOTS = REGISTRY.register("reverse_flash_boots", () -> new ReverseFlashItem.Boots());
	/**
	 * The two injectors are single items; the field V_9_INJECTOR maps to the path v_9_injector,
	 * with underscores on both sides of the digit.
	 */
	public static final RegistryObject<Item> INJECTOR = REGISTRY.register("injector", () -> new InjectorItem());
	public static final RegistryObject<Item> V_9_INJECTOR = REGISTRY.register("v_9_injector", () -> new V9InjectorItem());
}
