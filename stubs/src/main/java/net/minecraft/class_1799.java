// Stand-in for Minecraft's ItemStack (see README).
package net.minecraft;

public class class_1799 {
	private final class_1792 item;
	private int count;
	private class_2487 nbt;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() { return item; }
	/**
	 * Unlike Minecraft, air is not empty here, only null.
	 */
	public boolean method_7960() { return item == null || count <= 0; }
	public boolean method_7985() { return nbt != null; }
	public class_2487 method_7969() { return nbt; }
	public void method_7980(class_2487 nbt) { this.nbt = nbt; }
	public void decrement() { count--; }
}
