/*
 * Keeps a UUID on the crystallized soul block's entity and stores it in NBT under the key "uuid",
 * reading it back on load.
 */
package jalritro.soulrekindling.blocks.blockentities;

import jalritro.soulrekindling.SoulRekindling;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class CrystallizedSoulBlockEntity extends class_2586
{
    /**
     * Not set in the constructor, so it stays null until NBT is read or a caller such as
     * ItemDestroyedMixin assigns it.
     */
    public UUID uuid;

    public CrystallizedSoulBlockEntity(class_2338 pos, class_2680 state)
    {
        super(SoulRekindling.CRYSTALLIZED_SOUL_BLOCK_ENTITY, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt)
    {
        super.method_11014(nbt);
        this.uuid = nbt.method_25926("uuid");
    }

    @Override
    protected void method_11007(class_2487 nbt)
    {
        nbt.method_25927("uuid", this.uuid);
        super.method_11007(nbt);
    }
}
