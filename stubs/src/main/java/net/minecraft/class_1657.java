// Stand-in for Minecraft's PlayerEntity (see README).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
	public boolean creative;
	private final GameProfile profile;
	private class_1799 mainHand = new class_1799(null, 0);

	public class_1657(class_1937 world, GameProfile profile) {
		super(world, 8, 64, 8, profile.getId(), profile.getName());
		this.profile = profile;
	}

	public boolean method_7337() { return creative; }
	public class_1799 method_6047() { return mainHand; }
	/**
	 * Ignores the hand and always sets the main hand, unlike Minecraft, which sets the off hand
	 * when asked.
	 */
	public void method_6122(class_1268 hand, class_1799 stack) { mainHand = stack; }
	public GameProfile method_7334() { return profile; }

	public void method_7353(class_2561 message, boolean actionBar) {
		System.out.println("[" + (actionBar ? "actionbar " : "chat ") + name + "] " + message.getString());
	}

	@Override
	public void method_43496(class_2561 message) {
		method_7353(message, false);
	}
}
