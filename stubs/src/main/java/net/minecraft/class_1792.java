// Stand-in for Minecraft's Item (see README).
package net.minecraft;

public class class_1792 {
	public class_1792(class_1792.class_1793 settings) {}

	public class_1271<class_1799> use(class_1937 world, class_1657 user, class_1268 hand) {
		// Returns the main-hand stack whatever hand is given, unlike Minecraft.
		return new class_1271<>(class_1269.field_5811, user.method_6047());
	}

	public static class class_1793 {
	}
}
