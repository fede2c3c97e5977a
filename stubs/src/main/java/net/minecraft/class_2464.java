// Stand-in for Minecraft's BlockRenderType (see README).
package net.minecraft;

public enum class_2464 {
	field_11458
}
