// Stand-in for Minecraft's PersistentState (see README).
package net.minecraft;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class class_18 {
	/**
	 * Does nothing here, while Minecraft flags the state so that it gets saved.
	 */
	public void method_80() {}

	public abstract class_2487 method_75(class_2487 nbt);

	public record class_8645<T extends class_18>(Supplier<T> constructor, Function<class_2487, T> deserializer, Object dataFixType) {
	}
}
