/*
 * Keeps explosions from destroying crystallized soul and rekindling altar blocks. At the start of
 * affectWorld it removes their positions from the explosion's affected-position list, so the rest
 * of that method never sees them.
 */
package jalritro.soulrekindling.mixin;

import jalritro.soulrekindling.SoulRekindling;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public class ExplosionMixin
{
    @Shadow @Final private class_1937 field_9187;
    @Shadow @Final ObjectArrayList<class_2338> field_9188;

    @Inject(at = @At("HEAD"), method = "affectWorld")
    private void preventSoulReplacement(boolean particles, CallbackInfo info)
    {
        class_1937 world = this.field_9187;

        if (!world.field_9236)
        {
            // Each pass looks up the block at every remaining position. For positions A, B and C
            // where B holds a soul block, only A and C are left. Nothing is filtered when
            // field_9236 is true.
            this.field_9188.removeIf(x -> world.method_8320(x).method_26204() == SoulRekindling.CRYSTALLIZED_SOUL_BLOCK);
            this.field_9188.removeIf(x -> world.method_8320(x).method_26204() == SoulRekindling.REKINDLING_ALTAR_BLOCK);
        }
    }
}
