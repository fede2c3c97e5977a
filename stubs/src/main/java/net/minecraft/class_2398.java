// Stand-in for Minecraft's ParticleTypes (see README).
package net.minecraft;

public class class_2398 {
	public static final class_2398 field_23114 = new class_2398();
}
