// Stand-in for Minecraft's BlockEntity (see README).
package net.minecraft;

public class class_2586 {
	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {}

	/**
	 * Empty; Minecraft marks the chunk as needing a save.
	 */
	public void method_5431() {}
	public void method_11014(class_2487 nbt) {}
	protected void method_11007(class_2487 nbt) {}

	public class_2487 createNbt() {
		class_2487 nbt = new class_2487();
		method_11007(nbt);
		return nbt;
	}
}
