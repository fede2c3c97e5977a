// Stand-in for Minecraft's NbtCompound (see README).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void method_10566(String key, Object value) { values.put(key, value); }
	public Object method_10580(String key) { return values.get(key); }
	public Set<String> method_10541() { return values.keySet(); }
	public void method_10582(String key, String value) { values.put(key, value); }
	public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
	public void method_10539(String key, int[] value) { values.put(key, value.clone()); }
	public int[] method_10561(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }
	public void method_25927(String key, UUID value) { values.put(key, value); }
	public UUID method_25926(String key) { return (UUID) values.get(key); }

	@Override
	public String toString() {
		// Prints Java's key=value map form, not Minecraft's key:value text.
		return values.toString();
	}
}
