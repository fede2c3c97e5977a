/*
 * Adds a side effect to the end of every item's use method. When the item is the one held in
 * class_1802.field_8251, the world's method_8608 check is false and the user is a class_3222, it
 * reads the persisted soul spots from SoulSpotState and sends them to that user as translated
 * messages. The return value of use is not changed, so the item's normal result still stands.
 */
package jalritro.soulrekindling.mixin;

import jalritro.soulrekindling.persistence.SoulSpot;
import jalritro.soulrekindling.persistence.SoulSpotState;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Code for using the vanilla Compass item to list the locations of all soul spots.
 */
@Mixin(class_1792.class)
public abstract class CompassMixin
{
    @Inject(at = @At("TAIL"), method = "use")
    private void locateSoulSpots(class_1937 world, class_1657 user, class_1268 hand,
                                 CallbackInfoReturnable<class_1271<class_1799>> info)
    {
        class_1792 item = (class_1792) (Object) this;

        // The identity check is needed because the injection reaches the shared use method of
        // every item. The class_3222 pattern also supplies the server that the state lookup needs.
        if (item == class_1802.field_8251 && !world.method_8608() && user instanceof class_3222 player)
        {
            SoulSpotState serverState = SoulSpotState.getServerState(player.method_5682());
            List<SoulSpot> spots = serverState.listSoulSpots();

            // With no stored spots the user gets one compass_info_empty message instead of
            // nothing.
            if (spots.isEmpty())
            {
                user.method_43496(class_2561.method_43471("message.soulrekindling.compass_info_empty"));
            }
            else
            {
                // Sends one message per spot with the arguments name, x, y, z and dimension id in
                // that order, so three stored spots give three messages.
                for (SoulSpot s : spots)
                {
                    user.method_43496(
                            class_2561.method_43469(
                                    "message.soulrekindling.compass_info",
                                    s.username, s.pos.method_10263(), s.pos.method_10264(), s.pos.method_10260(), s.dimension_id
                            )
                    );
                }
            }
        }
    }
}
