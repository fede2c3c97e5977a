// Stand-in for Minecraft's PersistentStateManager (see README).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
	private final Map<String, class_18> states = new HashMap<>();
	private final Map<String, class_2487> saved = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
		return (T) states.computeIfAbsent(id, key -> saved.containsKey(key) ? type.deserializer().apply(saved.get(key)) : type.constructor().get());
	}

	/**
	 * Saves every state, dirty or not; Minecraft writes only dirty states.
	 */
	public void save() {
		states.forEach((id, state) -> saved.put(id, state.method_75(new class_2487())));
		states.clear();
	}
}
