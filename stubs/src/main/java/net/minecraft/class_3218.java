// Stand-in for Minecraft's ServerWorld (see README).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final class_26 persistentStateManager = new class_26();

	public class_3218(RegistryKey key, DimensionType dimension, MinecraftServer server) {
		super(key, dimension, server, null);
	}

	public class_26 method_17983() { return persistentStateManager; }
	/**
	 * Makes a new chunk view each call; nothing loads.
	 */
	public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, chunkX, chunkZ); }
}
