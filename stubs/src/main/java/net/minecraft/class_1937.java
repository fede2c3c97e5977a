// Stand-in for Minecraft's World: blocks over a flat terrain, block entities and item entities (see README).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1936 {
	public static final RegistryKey field_25179 = new RegistryKey(new class_2960("minecraft", "overworld"));
	public final boolean field_9236;
	public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final class_5819 random = new class_5820(0);
	private final RegistryKey key;
	private final DimensionType dimension;
	private final MinecraftServer server;
	private final String clientPlayer;

	public class_1937(RegistryKey key, DimensionType dimension, MinecraftServer server, String clientPlayer) {
		this.key = key;
		this.dimension = dimension;
		this.server = server;
		this.clientPlayer = clientPlayer;
		this.field_9236 = clientPlayer != null;
	}

	public boolean method_8608() { return field_9236; }
	public MinecraftServer method_8503() { return server; }
	public RegistryKey method_27983() { return key; }
	public DimensionType method_8597() { return dimension; }
	public class_5819 method_8409() { return random; }
	public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, (pos.y() < 64 ? class_2246.field_10340 : class_2246.field_10124).method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		// Drops the old block entity even when the block stays the same; Minecraft keeps it in
		// that case.
		blockEntities.remove(pos);
		if (state.method_26204() instanceof class_2237 block) {
			blockEntities.put(pos, block.method_10123(pos, state));
		}
		// Always true; Minecraft returns false when the state did not change.
		return true;
	}

	public boolean method_8650(class_2338 pos, boolean move) {
		// Always places air and ignores the flag, where Minecraft puts back the position's fluid
		// block.
		return method_8501(pos, class_2246.field_10124.method_9564());
	}

	public class_3610 method_8316(class_2338 pos) {
		class_2680 state = method_8320(pos);
		return state.method_26204().method_9545(state);
	}

	public void method_45447(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category) {
		System.out.println("[sound] " + sound.id() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		if (field_9236) {
			System.out.println("[client " + clientPlayer + "] sound " + sound.id());
		}
	}

	public void method_8406(class_2398 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {}
	public void method_39281(class_2338 pos, class_3612 fluid, int delay) {}
}
