// Stand-in for Minecraft's BlockView (see README).
package net.minecraft;

public interface class_1922 {
}
