package jalritro.soulrekindling.mixin;

import net.minecraft.class_3330;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the key of a banned player entry.
 */
@Mixin(class_3330.class)
public interface BannedPlayerEntryInvoker<T>
{
    /**
     * Mixin generates the body; T is the entry's key type.
     */
    @Invoker("getKey")
    T invokeGetKey();
}
