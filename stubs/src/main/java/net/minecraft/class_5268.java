// Stand-in for Minecraft's ServerWorldProperties (see README).
package net.minecraft;

public interface class_5268 {
}
