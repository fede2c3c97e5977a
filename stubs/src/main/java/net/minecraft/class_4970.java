// Stand-in for Minecraft's AbstractBlock (see README).
package net.minecraft;

public abstract class class_4970 {
	public static class class_2251 {
	}
}
