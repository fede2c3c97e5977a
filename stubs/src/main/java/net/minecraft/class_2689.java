// Stand-in for Minecraft's StateManager (see README).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2689 {
	public static class class_2690<O, S> {
		final List<class_2746> properties = new ArrayList<>();

		public class_2690<O, S> method_11667(class_2746... added) {
			// Accepts duplicate properties, which Minecraft rejects with an exception.
			properties.addAll(List.of(added));
			return this;
		}
	}
}
