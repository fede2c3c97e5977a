/*
 * Finds a ban entry's GameProfile by UUID by walking every entry of the method_14563 list and
 * reading each key through the BannedPlayerEntryInvoker mixin.
 */
package jalritro.soulrekindling;

import com.mojang.authlib.GameProfile;

import jalritro.soulrekindling.mixin.BannedPlayerEntryInvoker;

import java.util.UUID;

import net.minecraft.class_3335;
import net.minecraft.class_3336;
import net.minecraft.server.MinecraftServer;

public class UnbanHelper {

    /**
     * Returns the first profile whose id equals uuid. It returns null when nothing matches, which
     * includes an empty list. Every entry checked is logged.
     */
    public static GameProfile getBannedProfileByUUID(MinecraftServer server, UUID uuid) {
        class_3335 list = server.method_3760().method_14563();

        for (class_3336 entry : list.method_14632()) {
            SoulRekindling.LOGGER.info("Checking: " + entry.toString() + "\n");
            GameProfile profile = (GameProfile) ((BannedPlayerEntryInvoker)entry).invokeGetKey();
            SoulRekindling.LOGGER.info(profile.toString());
            SoulRekindling.LOGGER.info("Trying to match with ID: " + uuid.toString());
            if (profile.getId().equals(uuid)) {
                SoulRekindling.LOGGER.info("Found banned profile with matching id\n");
                return profile;
            }
        }

        return null;
    }

}
