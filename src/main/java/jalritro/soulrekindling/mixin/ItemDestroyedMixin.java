/*
 * Hooks the end of discard for every entity. For an item entity whose stack is a
 * CrystallizedSoulBlockItem with NBT, it rebuilds the soul block where that NBT says it came from.
 * The stack's origin_dim, origin_pos and uuid values choose the world, the position and the UUID
 * written into the new block entity. The same data is then recorded as a soul spot in
 * SoulSpotState, and every online player gets the lost_soul_returned message.
 */
package jalritro.soulrekindling.mixin;

import com.mojang.authlib.GameProfile;

import jalritro.soulrekindling.SoulRekindling;
import jalritro.soulrekindling.blocks.blockentities.CrystallizedSoulBlockEntity;
import jalritro.soulrekindling.items.CrystallizedSoulBlockItem;
import jalritro.soulrekindling.persistence.SoulSpot;
import jalritro.soulrekindling.persistence.SoulSpotState;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Defines what happens when an entity is discarded, e.g. an item destroyed by /kill, lava or explosions.
 *
 * In the case of a crystallized soul being destroyed, it will recreate it in the world at the original location, and update
 * soulspots accordingly.
 */
@Mixin(class_1297.class)
public abstract class ItemDestroyedMixin
{
    @Inject(at = @At("TAIL"), method = "discard")
    private void itemDestroyed(CallbackInfo info)
    {
        class_1297 entity = (class_1297) (Object) this;

        if (entity instanceof class_1542 itemEntity && itemEntity.method_6983().method_7909() instanceof CrystallizedSoulBlockItem)
        {
            // This log line is written before the field_9236 check, so it appears for every such
            // discard.
            SoulRekindling.LOGGER.info("Discarded crystallized soul");
            if (!itemEntity.method_5770().field_9236)
            {

                // A stack without NBT has no origin, so nothing is rebuilt and no players are
                // messaged.
                if (!itemEntity.method_6983().method_7985()) { return; }

                String origin_dim_val = Objects.requireNonNull(itemEntity.method_6983().method_7969()).method_10558("origin_dim");
                // find the world the soul originated from by comparing dimension ids
                for (class_3218 target_world : Objects.requireNonNull(itemEntity.method_5682()).method_3738())
                {
                    // The world key's identifier string must equal origin_dim exactly, for example
                    // "minecraft:overworld".
                    if (target_world.method_27983().method_29177().toString().equals(origin_dim_val))
                    {
                        // origin_pos needs at least three ints, read as x, y, z, so [10, 64, -5]
                        // puts the block at 10, 64, -5.
                        int[] origin_pos = Objects.requireNonNull(itemEntity.method_6983().method_7969()).method_10561("origin_pos");

                        class_2338 pos = new class_2338(origin_pos[0], origin_pos[1], origin_pos[2]);
                        target_world.method_8501(pos, SoulRekindling.CRYSTALLIZED_SOUL_BLOCK.method_9564());
                        // The entity is looked up right after the block is placed and is cast
                        // directly. requireNonNull throws if the position has no block entity.
                        CrystallizedSoulBlockEntity blockEntity = (CrystallizedSoulBlockEntity) Objects.requireNonNull(target_world.method_8321(pos));
                        UUID uuid = itemEntity.method_6983().method_7969().method_25926("uuid");
                        blockEntity.uuid = uuid;
                        blockEntity.method_5431();

                        SoulSpotState serverState = SoulSpotState.getServerState(itemEntity.method_5682());
                        Optional<GameProfile> profile = Objects.requireNonNull(itemEntity.method_5682().method_3793()).method_14512(uuid);
                        // The spot is keyed by the UUID string. If the server's profile lookup
                        // finds no name, that UUID string also serves as the displayed name.
                        serverState.addSoulSpot(uuid.toString(), new SoulSpot(profile.map(GameProfile::getName).orElse(uuid.toString()), pos, target_world.method_27983().method_29177().toString()));
                    }
                }

                // This runs after the loop whether or not any world matched origin_dim.
                for (class_3222 player : itemEntity.method_5682().method_3760().method_14571())
                {
                    player.method_7353(class_2561.method_43471("message.soulrekindling.lost_soul_returned"), true);
                }
            }
        }
    }
}
