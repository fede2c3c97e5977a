// Stand-in for Minecraft's WorldAccess (see README).
package net.minecraft;

public interface class_1936 extends class_1922 {
	void method_39281(class_2338 pos, class_3612 fluid, int delay);

	class_5819 method_8409();

	void method_8406(class_2398 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
}
