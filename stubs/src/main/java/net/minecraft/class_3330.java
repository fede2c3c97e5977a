// Stand-in for Minecraft's ServerConfigEntry (see README).
package net.minecraft;

public class class_3330<T> {
	private final T key;

	public class_3330(T key) {
		this.key = key;
	}

	T getKey() {
		return key;
	}
}
