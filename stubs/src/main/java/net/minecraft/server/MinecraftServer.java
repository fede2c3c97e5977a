// Stand-in for Minecraft's dedicated server: two flat worlds, players, bans, and the console that also plays the players (see README).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.*;

public class MinecraftServer {
	private final Map<String, class_3218> worlds = new LinkedHashMap<>();
	private final PlayerManager playerManager = new PlayerManager();
	private final UserCache userCache = new UserCache();
	private final class_3485 structureTemplateManager = new class_3485();
	private final CommandDispatcher<ServerCommandSource> dispatcher = new CommandDispatcher<>();

	public MinecraftServer() {
		addWorld(class_1937.field_25179, new DimensionType(-64, 384));
		addWorld(new RegistryKey(new class_2960("minecraft", "the_nether")), new DimensionType(0, 256));
		// Passes null for the registry access and environment, which Fabric fills in when
		// Minecraft starts.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
	}

	public static void main(String[] args) throws IOException {
		// Registers the vanilla items, as the game's bootstrap does.
		Objects.requireNonNull(class_1802.field_8251);
		MinecraftServer server = new MinecraftServer();
		setupSpawn(server.method_3847(class_1937.field_25179), null, false, false);
		System.out.println("[server] ready: type console lines, or stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				System.out.println("[error] " + e);
			}
		}
	}

	/**
	 * Empty here; Minecraft picks the spawn point and may place a bonus chest.
	 */
	public static void setupSpawn(class_3218 world, class_5268 worldProperties, boolean bonusChest, boolean debugWorld) {}

	public boolean method_3816() { return true; }
	public PlayerManager method_3760() { return playerManager; }
	public ServerCommandSource method_3739() { return new ServerCommandSource(this, "Server", 4); }
	public class_3218 method_3847(RegistryKey key) { return worlds.get(key.id().toString()); }
	public Iterable<class_3218> method_3738() { return worlds.values(); }
	public UserCache method_3793() { return userCache; }
	public class_3485 method_27727() { return structureTemplateManager; }

	private void addWorld(RegistryKey key, DimensionType dimension) {
		worlds.put(key.id().toString(), new class_3218(key, dimension, this));
	}

	/**
	 * Only lines starting with a slash run as commands; Minecraft's console runs every line as
	 * one, with or without a slash.
	 */
	private void handle(String line) {
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			dispatcher.execute(line.substring(1), method_3739());
			return;
		}
		switch (words[0]) {
			case "as" -> dispatcher.execute(line.split(" +", 3)[2].substring(1), new ServerCommandSource(this, words[1], 0));
			case "join" -> join(profile(words[1]));
			case "ban" -> ban(profile(words[1]), line.split(" +", 3)[2]);
			case "discard" -> worlds.values().forEach(world -> new ArrayList<>(world.entities).forEach(class_1297::discard));
			case "explode" -> new class_1927(world(words, 5), pos(words, 1), Integer.parseInt(words[4])).affectWorld(true);
			case "block" -> printBlock(world(words, 4), pos(words, 1));
			case "restart" -> restart();
			default -> playerAction(words, player(words[1]));
		}
	}

	private void playerAction(String[] words, class_3222 player) {
		class_1799 stack = player.method_6047();
		switch (words[0]) {
			case "tp" -> {
				player.world = world(words, 5);
				player.x = Double.parseDouble(words[2]);
				player.y = Double.parseDouble(words[3]);
				player.z = Double.parseDouble(words[4]);
			}
			case "gamemode" -> player.creative = words[2].equals("creative");
			case "give" -> player.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.get(class_2960.parse(words[2])), 1));
			case "kill" -> player.onDeath(new class_1282());
			case "use" -> {
				if (words.length > 2) {
					class_2338 pos = pos(words, 2);
					class_2680 state = player.world.method_8320(pos);
					// Passes no hit result, where Minecraft always supplies one.
					state.method_26204().method_9534(state, player.world, pos, player, class_1268.field_5808, null);
				} else if (!stack.method_7960()) {
					// Discards the returned stack, which Minecraft puts back in the hand.
					stack.method_7909().use(player.world, player, class_1268.field_5808);
				}
			}
			case "attack" -> System.out.println("[attack " + words[1] + "] "
					+ AttackBlockCallback.EVENT.invoker().interact(player, player.world, class_1268.field_5808, pos(words, 2), null));
			case "place" -> {
				if (!stack.method_7960()) {
					((class_1747) stack.method_7909()).place(player.world, pos(words, 2), player, stack);
				}
			}
			case "drop" -> {
				class_2338 pos = pos(words, 2);
				class_1542 item = new class_1542(player.world, pos.x() + 0.5, pos.y() + 1, pos.z() + 0.5, stack);
				player.method_6122(class_1268.field_5808, new class_1799(null, 0));
				class_2680 state = player.world.method_8320(pos);
				state.method_26204().method_9554(player.world, state, pos, item, 1.0F);
			}
			default -> throw new IllegalArgumentException("unknown console line: " + words[0]);
		}
	}

	private static GameProfile profile(String name) {
		return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
	}

	private class_3222 player(String name) {
		return playerManager.method_14571().stream().filter(p -> p.method_7334().getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
	}

	private class_3218 world(String[] words, int index) {
		return worlds.get(words.length > index ? words[index] : class_1937.field_25179.id().toString());
	}

	private static class_2338 pos(String[] words, int index) {
		return new class_2338(Integer.parseInt(words[index]), Integer.parseInt(words[index + 1]), Integer.parseInt(words[index + 2]));
	}

	private void join(GameProfile profile) {
		// Checks only this profile ban list, without the expiry, IP ban and whitelist checks that
		// Minecraft makes.
		class_3336 ban = playerManager.method_14563().method_14640(profile);
		if (ban != null) {
			System.out.println("[kick " + profile.getName() + "] " + ban.method_14503());
			return;
		}
		userCache.add(profile);
		// A name already online gets a second player here; Minecraft drops the earlier login.
		playerManager.method_14571().add(new class_3222(method_3847(class_1937.field_25179), profile));
		System.out.println("[server] " + profile.getName() + " joined");
	}

	private void ban(GameProfile profile, String reason) {
		playerManager.method_14563().method_14633(new class_3336(profile, null, "Server", null, reason));
		playerManager.method_14571().stream().filter(p -> p.method_7334().equals(profile)).findFirst()
				.ifPresent(p -> p.field_13987.method_52396(class_2561.method_43470(reason)));
	}

	private void printBlock(class_3218 world, class_2338 pos) {
		class_2680 state = world.method_8320(pos);
		class_2586 blockEntity = world.method_8321(pos);
		System.out.println("[block] " + class_7923.field_41175.getId(state.method_26204()) + " " + state.properties()
				+ (blockEntity == null ? "" : " " + blockEntity.createNbt()));
	}

	// Saves every persistent state and block entity to NBT and loads them into new objects, as a stop and start would.
	private void restart() {
		for (class_3218 world : worlds.values()) {
			world.method_17983().save();
			world.blockEntities.replaceAll((pos, saved) -> {
				class_2680 state = world.method_8320(pos);
				class_2586 loaded = ((class_2237) state.method_26204()).method_10123(pos, state);
				loaded.method_11014(saved.createNbt());
				return loaded;
			});
		}
	}
}
