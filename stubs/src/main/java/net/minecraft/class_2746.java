// Stand-in for Minecraft's BooleanProperty (see README).
package net.minecraft;

public record class_2746(String name) {
	@Override
	public String toString() {
		return name;
	}
}
