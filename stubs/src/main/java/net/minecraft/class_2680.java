// Stand-in for Minecraft's BlockState (see README).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2746, Boolean> properties) {
	public class_2248 method_26204() { return block; }
	/**
	 * A missing property gives null here; Minecraft throws.
	 */
	public Boolean method_11654(class_2746 property) { return properties.get(property); }

	public class_2680 method_11657(class_2746 property, Boolean value) {
		Map<class_2746, Boolean> changed = new LinkedHashMap<>(properties);
		changed.put(property, value);
		return new class_2680(block, changed);
	}
}
