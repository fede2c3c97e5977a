// Stand-in for Minecraft's ServerPlayerEntity; each has its client in the same process (see README).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	public final NetworkHandler field_13987 = new NetworkHandler();
	public final class_310 client;

	public class_3222(class_3218 world, GameProfile profile) {
		super(world, profile);
		client = new class_310(new class_1657(new class_1937(world.method_27983(), world.method_8597(), null, name), profile));
	}

	public class_3218 method_51469() { return (class_3218) world; }

	public class NetworkHandler {
		public void method_52396(class_2561 reason) {
			System.out.println("[kick " + name + "] " + reason.getString());
			// Removes the player at once; Minecraft does so only after the connection closes.
			method_5682().method_3760().method_14571().remove(class_3222.this);
		}
	}
}
