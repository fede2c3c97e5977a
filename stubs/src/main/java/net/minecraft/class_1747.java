// Stand-in for Minecraft's BlockItem (see README).
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		super(settings);
		this.block = block;
		block.item = this;
	}

	public void place(class_1937 world, class_2338 pos, class_1657 player, class_1799 stack) {
		class_2680 state = block.method_9605(new class_1750(world, pos));
		world.method_8501(pos, state);
		block.method_9567(world, pos, state, player, stack);
		// Shrinks the stack even in creative mode, unlike Minecraft.
		stack.decrement();
	}
}
