// Stand-in for Minecraft's StructureTemplate: places the blocks of its palette (see README).
package net.minecraft;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class class_3499 {
	private final CompoundBinaryTag nbt;

	public class_3499(CompoundBinaryTag nbt) {
		this.nbt = nbt;
	}

	public boolean method_15172(class_3218 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
		ListBinaryTag palette = nbt.getList("palette");
		for (BinaryTag tag : nbt.getList("blocks")) {
			CompoundBinaryTag block = (CompoundBinaryTag) tag;
			ListBinaryTag offset = block.getList("pos");
			// Places only the named block's default state, skipping the properties, rotation,
			// mirroring and block entity data that Minecraft applies.
			class_2248 placed = class_7923.field_41175.get(class_2960.parse(palette.getCompound(block.getInt("state")).getString("Name")));
			world.method_8501(pos.method_10069(offset.getInt(0), offset.getInt(1), offset.getInt(2)), placed.method_9564());
		}
		return true;
	}
}
