// Stand-in for Minecraft's VoxelShapes (see README).
package net.minecraft;

public class class_259 {
	public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new class_265(minX, minY, minZ, maxX, maxY, maxZ);
	}
}
