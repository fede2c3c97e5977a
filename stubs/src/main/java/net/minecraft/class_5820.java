// Stand-in for Minecraft's CheckedRandom (see README).
package net.minecraft;

import java.util.Random;

public class class_5820 extends Random implements class_5819 {
	public class_5820(long seed) {
		super(seed);
	}

	public double method_43059() { return nextGaussian(); }
	public int method_39332(int min, int max) { return min + nextInt(max - min + 1); }
}
