/*
 * After the server sets up a world's spawn, this places the rekindling_shrine template from the
 * mod's namespace near the world origin, and only on dedicated servers. The height is read from a
 * heightmap at column 0, 0 of the chunk looked up for block coordinate 0. The template's corner is
 * placed at x -2, z -2 at that height.
 */
package jalritro.soulrekindling.mixin;

import jalritro.soulrekindling.SoulRekindling;

import java.util.Optional;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4076;
import net.minecraft.class_5268;
import net.minecraft.class_5820;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Defines placing the spawn structure in the center of the world.
 */
@Mixin(MinecraftServer.class)
public abstract class SpawnMixin
{
	@Inject(at = @At("TAIL"), method = "setupSpawn")
	private static void spawnShrine(class_3218 world, class_5268 worldProperties, boolean bonusChest, boolean debugWorld, CallbackInfo info)
	{
		if (!world.method_8503().method_3816()) { return; } // only care if server is dedicated

		// get shrine height
		class_2818 worldChunk = world.method_8497(class_4076.method_18675(0), class_4076.method_18675(0));
		// The heightmap result becomes the y of the placement corner. The template is placed
		// starting at that height rather than searching for a flatter spot.
		int shrine_y = worldChunk.method_12005(class_2902.class_2903.field_13202, 0, 0);

		// load up and place shrine
		class_3485 structureManager = world.method_8503().method_27727();
		Optional<class_3499> templateOptional = structureManager.method_15094(new class_2960(SoulRekindling.MODID, "rekindling_shrine"));

		// If the template cannot be found, no structure is placed and nothing is logged.
		if (templateOptional.isPresent())
		{
			class_3499 template = templateOptional.get();
			class_2338 pos = new class_2338(-2, shrine_y, -2);
			// The same corner position is passed for both position arguments. The random source is
			// built from the value returned by class_156.method_658().
			template.method_15172(world, pos, pos, new class_3492(), new class_5820(class_156.method_658()), 2);
		}
	}
}
