// Stand-in for Minecraft's SoundEvents: the two the soul plays (see README).
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_26979 = class_3414.method_47908(new class_2960("minecraft", "block.amethyst_cluster.break"));
	public static final class_3414 field_26980 = class_3414.method_47908(new class_2960("minecraft", "block.amethyst_cluster.place"));
}
