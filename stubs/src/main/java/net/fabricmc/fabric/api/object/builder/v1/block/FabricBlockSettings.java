// Stand-in for Fabric API's FabricBlockSettings (see README).
package net.fabricmc.fabric.api.object.builder.v1.block;

import java.util.function.ToIntFunction;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
	public static FabricBlockSettings create() { return new FabricBlockSettings(); }
	/**
	 * These setters ignore their arguments, which Fabric stores as block settings.
	 */
	public FabricBlockSettings strength(float strength) { return this; }
	public FabricBlockSettings resistance(float resistance) { return this; }
	public FabricBlockSettings nonOpaque() { return this; }
	public FabricBlockSettings sounds(class_2498 group) { return this; }
	public FabricBlockSettings luminance(ToIntFunction<class_2680> luminance) { return this; }
}
