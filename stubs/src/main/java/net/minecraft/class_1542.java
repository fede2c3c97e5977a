// Stand-in for Minecraft's ItemEntity (see README).
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
	private final class_1799 stack;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(world, x, y, z, UUID.randomUUID(), "Item");
		this.stack = stack;
		// Joins the world at once; Minecraft needs spawnEntity.
		world.entities.add(this);
	}

	public class_1799 method_6983() { return stack; }
}
