// Stand-in for Minecraft's Explosion: every non-air block within the radius is affected (see README).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

public class class_1927 {
	private final class_1937 field_9187;
	private final ObjectArrayList<class_2338> field_9188 = new ObjectArrayList<>();

	public class_1927(class_1937 world, class_2338 center, int radius) {
		field_9187 = world;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					class_2338 pos = center.method_10069(dx, dy, dz);
					if (dx * dx + dy * dy + dz * dz <= radius * radius && world.method_8320(pos).method_26204() != class_2246.field_10124) {
						field_9188.add(pos);
					}
				}
			}
		}
	}

	/**
	 * Ignores the particles flag and only clears blocks, dropping no items as Minecraft does.
	 */
	public void affectWorld(boolean particles) {
		for (class_2338 pos : field_9188) {
			field_9187.method_8650(pos, false);
		}
	}
}
