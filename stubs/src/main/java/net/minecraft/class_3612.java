// Stand-in for Minecraft's Fluids; each constant also stands for its fluid (see README).
package net.minecraft;

public class class_3612 {
	public static final class_3612 field_15906 = new class_3612(), field_15910 = new class_3612();

	public class_3610 method_15729(boolean falling) { return new class_3610(this); }
	public int method_15789(class_1936 world) { return 5; }
}
