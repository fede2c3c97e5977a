// Stand-in for Minecraft's Direction (see README).
package net.minecraft;

public enum class_2350 {
}
