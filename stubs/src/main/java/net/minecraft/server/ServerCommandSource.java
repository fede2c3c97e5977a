// Stand-in for Minecraft's ServerCommandSource (see README).
package net.minecraft.server;

import java.util.function.Supplier;
import net.minecraft.class_2561;

public record ServerCommandSource(MinecraftServer server, String name, int level) {
	public boolean method_9259(int required) { return level >= required; }
	public MinecraftServer method_9211() { return server; }
	public String method_9214() { return name; }

	/**
	 * Prints only; ignores broadcastToOps, which Minecraft uses to notify operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		System.out.println("[feedback] " + feedback.get().getString());
	}
}
