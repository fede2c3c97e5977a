// Stand-in for Minecraft's Block, with the hooks the host calls and their plain defaults (see README).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
	private class_2680 defaultState;
	class_1792 item;

	public class_2248(class_4970.class_2251 settings) {
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
		method_9515(builder);
		Map<class_2746, Boolean> properties = new LinkedHashMap<>();
		builder.properties.forEach(property -> properties.put(property, false));
		defaultState = new class_2680(this, properties);
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
	public final class_2680 method_9564() { return defaultState; }
	protected final void method_9590(class_2680 state) { defaultState = state; }
	/**
	 * Gives null for a block with no block item, where Minecraft gives the air item.
	 */
	public class_1792 method_8389() { return item; }
	public class_2680 method_9605(class_1750 ctx) { return method_9564(); }
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		return class_1269.field_5811;
	}

	/**
	 * Does nothing, while Minecraft's default applies fall damage to the entity.
	 */
	public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {}
	public class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15729(false); }

	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return state;
	}

	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1081(0, 0, 0, 1, 1, 1);
	}

	public boolean method_9533(class_1927 explosion) { return true; }
	public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
}
