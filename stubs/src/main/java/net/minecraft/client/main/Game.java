// Stand-in for the Minecraft 1.20.1 client, its integrated server and Forge 47's mod loader: loads the mods, runs one singleplayer world and does the host's actions.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
	/**
	 * A loaded mod: its id, its own event bus, and the key mappings and model layers it gave the
	 * client.
	 */
	public record LoadedMod(String id, IEventBus bus, List<KeyMapping> keyMappings, Map<ModelLayerLocation, LayerDefinition> layers) {
	}

	public static final List<LoadedMod> MODS = new ArrayList<>();
	private static final Vec3 SPAWN = new Vec3(0, 64, 0);
	private static Game current;
	/**
	 * Every line that the game printed while this world ran.
	 */
	public final List<String> log = new ArrayList<>();
	public final MinecraftServer server;
	/**
	 * The server's copy of the player who plays this world.
	 */
	public ServerPlayer player;
	private final Deque<Runnable> queue = new ArrayDeque<>();

	/**
	 * Starts a new singleplayer world, loading the mods first if this is the game's first world,
	 * and joins the player Dev as its owner, with permission level 4.
	 */
	public Game() {
		loadMods();
		current = this;
		server = new MinecraftServer();
		ServerPlayer joining = new ServerPlayer(server.getLevel(Level.OVERWORLD), "Dev");
		joining.permissionLevel = 4;
		joining.setPos(SPAWN);
		logIn(joining);
	}

	public static Game current() {
		return current;
	}

	public static void print(String line) {
		System.out.println(line);
		if (current != null)
			current.log.add(line);
	}

	/**
	 * Finds each mod on the class path by its META-INF/mods.toml, registers its event subscribers
	 * for the client, builds its @Mod class, then posts the loading events in Forge's order.
	 */
	private static synchronized void loadMods() {
		if (!MODS.isEmpty())
			return;
		try {
			ClassLoader loader = Game.class.getClassLoader();
			for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml.openStream()));
				if (!modId.find())
					continue;
				LoadedMod mod = new LoadedMod(modId.group(1), new EventBus(), new ArrayList<>(), new LinkedHashMap<>());
				MODS.add(mod);
				String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
				for (String name : classNames(root)) {
					Class<?> type = Class.forName(name, false, loader);
					Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
					if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
						(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.bus() : MinecraftForge.EVENT_BUS).register(type);
					if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(mod.id())) {
						FMLJavaModLoadingContext.activate(mod.bus());
						type.getDeclaredConstructor().newInstance();
					}
				}
				InputStream lang = loader.getResourceAsStream("assets/" + mod.id() + "/lang/en_us.json");
				if (lang != null)
					Language.getInstance().load(lang);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not load the mods", e);
		}
		postToMods(new RegisterCapabilitiesEvent());
		postToMods(new RegisterEvent(ForgeRegistries.ITEMS));
		postToMods(new RegisterEvent(Registries.f_279569_));
		postToMods(new FMLCommonSetupEvent());
		for (LoadedMod mod : MODS) {
			RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
			mod.bus().post(keys);
			mod.keyMappings().addAll(keys.getMappings());
			EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
			mod.bus().post(layers);
			layers.getDefinitions().forEach((location, definition) -> mod.layers().put(location, definition.get()));
		}
	}

	private static void postToMods(Event event) {
		for (LoadedMod mod : MODS)
			mod.bus().post(event);
	}

	private static String read(InputStream in) throws IOException {
		try (in) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * The classes in a class path entry, a jar ("jar:file:...!/") or a folder ("file:.../").
	 */
	private static List<String> classNames(String root) throws Exception {
		List<String> files = new ArrayList<>();
		if (root.startsWith("jar:")) {
			try (JarFile jar = new JarFile(new File(new URI(root.substring(4, root.length() - 2))))) {
				jar.stream().map(JarEntry::getName).forEach(files::add);
			}
		} else {
			Path folder = Path.of(new URI(root));
			try (Stream<Path> paths = Files.walk(folder)) {
				paths.map(path -> folder.relativize(path).toString().replace(File.separatorChar, '/')).forEach(files::add);
			}
		}
		return files.stream().filter(file -> file.endsWith(".class")).map(file -> file.substring(0, file.length() - 6).replace('/', '.')).toList();
	}

	/**
	 * Queues work for the game's thread, such as a packet on its way.
	 */
	public void enqueue(Runnable work) {
		queue.add(work);
	}

	/**
	 * Delivers the queued packets and runs the queued work, including what that queues.
	 */
	private void flush() {
		while (!queue.isEmpty())
			queue.poll().run();
	}

	/**
	 * The server's copy of the player, then the client's.
	 */
	public List<Player> copies() {
		return List.of(player, clientPlayer());
	}

	public LocalPlayer clientPlayer() {
		return Minecraft.m_91087_().f_91074_;
	}

	private void logIn(ServerPlayer joining) {
		for (SimpleChannel channel : NetworkRegistry.getChannels())
			if (!channel.acceptsOwnVersion())
				throw new IllegalStateException("Channel " + channel.getName() + " refuses its own protocol version");
		place(joining, (ServerLevel) joining.m_9236_());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
		flush();
	}

	/**
	 * Puts the server's player in a level, and gives the client a new copy of it there with the
	 * same id, as the game does on joining, respawning and changing dimension.
	 */
	private void place(ServerPlayer serverPlayer, ServerLevel level) {
		serverPlayer.m_9236_().m_6907_().remove(serverPlayer);
		serverPlayer.setLevel(level);
		level.m_6907_().add(serverPlayer);
		if (!server.getPlayers().contains(serverPlayer))
			server.getPlayers().add(serverPlayer);
		player = serverPlayer;
		Level clientLevel = new Level(null, level.m_46472_(), true);
		LocalPlayer copy = new LocalPlayer(clientLevel, serverPlayer.m_7755_().getString());
		copy.setId(serverPlayer.m_19879_());
		copy.setPos(serverPlayer.m_20182_());
		clientLevel.m_6907_().add(copy);
		Minecraft.m_91087_().f_91074_ = copy;
	}

	private void remove(ServerPlayer leaving) {
		leaving.m_9236_().m_6907_().remove(leaving);
		server.getPlayers().remove(leaving);
		leaving.invalidateCaps();
	}

	/**
	 * Each tick: on the server, then on the client, each player's tick (the player tick's start,
	 * the living tick, the move by its motion, the player tick's end); the client tick; then the
	 * queued packets.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (Player serverPlayer : new ArrayList<>(server.getPlayers()))
				tickPlayer(serverPlayer);
			for (Player localPlayer : new ArrayList<>(clientPlayer().m_9236_().m_6907_()))
				tickPlayer(localPlayer);
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			flush();
		}
	}

	private void tickPlayer(Player ticking) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, ticking));
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(ticking));
		ticking.setPos(ticking.m_20182_().add(ticking.m_20184_()));
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, ticking));
	}

	/**
	 * A command typed by the player.
	 */
	public void command(String line) {
		server.m_129892_().m_230957_(new CommandSourceStack(player, player.m_20182_(), player.m_20155_(), (ServerLevel) player.m_9236_(), player.permissionLevel,
				player.m_7755_().getString(), player.m_5446_(), server, player), line);
		flush();
	}

	/**
	 * A command typed at the server console.
	 */
	public void console(String line) {
		server.m_129892_().m_230957_(server.createCommandSourceStack(), line);
		flush();
	}

	/**
	 * Both copies of the player sprint with this motion per tick; all zero stops them.
	 */
	public void sprint(double dx, double dz) {
		for (Player copy : copies()) {
			copy.setSprinting(dx != 0 || dz != 0);
			copy.m_20256_(new Vec3(dx, 0, dz));
		}
	}

	/**
	 * Presses and releases a key mapping, as the game does on a key's down and up.
	 */
	public void key(String name) {
		KeyMapping mapping = MODS.stream().flatMap(mod -> mod.keyMappings().stream()).filter(k -> k.getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no key mapping " + name));
		mapping.click();
		mapping.m_7249_(true);
		mapping.m_7249_(false);
		flush();
	}

	/**
	 * Puts a new stack of the item in the main hand of both copies of the player.
	 */
	public void hold(String id) {
		Item item = Registry.of(ForgeRegistries.ITEMS).get(new ResourceLocation(id));
		if (item == null)
			throw new IllegalArgumentException("no item " + id);
		for (Player copy : copies())
			copy.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
	}

	/**
	 * Uses the item in the main hand on the client, then on the server; a stack that the use
	 * hands back replaces the one in the hand.
	 */
	public void use() {
		for (Player copy : List.of(clientPlayer(), player)) {
			ItemStack stack = copy.m_21205_();
			if (stack.isEmpty())
				continue;
			InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(copy.m_9236_(), copy, InteractionHand.MAIN_HAND);
			if (result.getObject() != stack)
				copy.m_21008_(InteractionHand.MAIN_HAND, result.getObject());
			print((copy.m_9236_().m_5776_() ? "[client]" : "[server]") + " used " + Registry.of(ForgeRegistries.ITEMS).getKey(stack.m_41720_()) + ": " + result.getResult());
		}
		flush();
	}

	public void die() {
		respawn(true);
	}

	public void leaveEnd() {
		respawn(false);
	}

	/**
	 * A new server player with the same id takes the old one's place at the spawn.
	 */
	private void respawn(boolean wasDeath) {
		ServerPlayer old = player;
		remove(old);
		ServerPlayer respawned = new ServerPlayer(server.getLevel(Level.OVERWORLD), old.m_7755_().getString());
		respawned.setId(old.m_19879_());
		respawned.permissionLevel = old.permissionLevel;
		respawned.setPos(SPAWN);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, wasDeath));
		place(respawned, server.getLevel(Level.OVERWORLD));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		flush();
	}

	/**
	 * The creative tabs, by id, in the order they were registered.
	 */
	public Map<ResourceLocation, CreativeModeTab> tabs() {
		return Registry.of(Registries.f_279569_).entries();
	}

	/**
	 * Moves the player between the overworld and the End.
	 */
	public void changeDimension() {
		Level from = player.m_9236_();
		place(player, server.getLevel(from.m_46472_().equals(Level.OVERWORLD) ? Level.END : Level.OVERWORLD));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		flush();
	}

	/**
	 * Logs the player out, saving it to NBT, and back in as a new entity loaded from that NBT.
	 */
	public void relog() {
		ServerPlayer old = player;
		CompoundTag saved = old.saveWithoutId(new CompoundTag());
		remove(old);
		ServerPlayer joining = new ServerPlayer((ServerLevel) old.m_9236_(), old.m_7755_().getString());
		joining.permissionLevel = old.permissionLevel;
		joining.load(saved);
		logIn(joining);
	}
}
