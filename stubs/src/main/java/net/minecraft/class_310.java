// Stand-in for Minecraft's MinecraftClient: one per joined player, in the server's process (see README).
package net.minecraft;

public class class_310 {
	public final class_1657 field_1724;

	public class_310(class_1657 player) {
		field_1724 = player;
	}

	public void execute(Runnable task) {
		task.run();
	}
}
