// Stand-in for Minecraft's RegistryKey of a world (see README).
package net.minecraft;

public record RegistryKey(class_2960 id) {
	public class_2960 method_29177() { return id; }
}
