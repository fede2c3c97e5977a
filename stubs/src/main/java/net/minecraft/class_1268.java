// Stand-in for Minecraft's Hand (see README).
package net.minecraft;

public enum class_1268 {
	field_5808
}
