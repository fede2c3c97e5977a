// Stand-in for Minecraft's Random (see README).
package net.minecraft;

public interface class_5819 {
	double method_43059();

	int method_39332(int min, int max);
}
