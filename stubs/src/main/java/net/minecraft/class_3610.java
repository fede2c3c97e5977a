// Stand-in for Minecraft's FluidState (see README).
package net.minecraft;

public record class_3610(class_3612 fluid) {
	public boolean method_39360(class_3612 other) {
		return fluid == other;
	}
}
