// Stand-in for Minecraft's WorldChunk (see README).
package net.minecraft;

public record class_2818(class_1937 world, int chunkX, int chunkZ) {
	/**
	 * Ignores the type argument and scans blocks downward.
	 */
	public int method_12005(class_2902.class_2903 type, int x, int z) {
		DimensionType dimension = world.method_8597();
		int y = dimension.comp_651() + dimension.comp_652() - 1;
		while (y > dimension.comp_651() && world.method_8320(new class_2338(chunkX * 16 + (x & 15), y, chunkZ * 16 + (z & 15))).method_26204() == class_2246.field_10124) {
			y--;
		}
		return y;
	}
}
