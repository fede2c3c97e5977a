// Stand-in for Minecraft's Waterloggable (see README).
package net.minecraft;

public interface class_3737 {
}
