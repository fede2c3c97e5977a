/*
 * Keeps every soul spot in one map keyed by a string id, saved as a single server-wide entry named
 * "soulrekindling". Saving writes each spot's compound under its key, and createFromNbt reads
 * every key back into a fresh map. Each mutating method calls method_80 after changing the map.
 * getServerState fetches the shared instance, or creates it, through the state manager of the
 * world at class_1937.field_25179.
 */
package jalritro.soulrekindling.persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

public class SoulSpotState extends class_18 {
    /**
     * Only one spot is kept per key, so adding a spot under an existing key replaces the old one.
     */
    public HashMap<String,SoulSpot> soulSpots = new HashMap<>();

    @Override
    public class_2487 method_75(class_2487 nbt) {
        soulSpots.forEach((uuid,soulSpot) -> nbt.method_10566(uuid,soulSpot.toNbt()));
        return nbt;
    }

    /**
     * Every top-level key is taken as a spot entry, and its value is cast to class_2487. A value
     * of any other tag type throws ClassCastException.
     */
    public static SoulSpotState createFromNbt(class_2487 tag) {
        SoulSpotState state = new SoulSpotState();
        tag.method_10541().forEach(uuid -> {
            state.soulSpots.put(uuid,SoulSpot.fromNbt((class_2487) tag.method_10580(uuid)));
        });
        return state;
    }

    public void addSoulSpot(String uuid, SoulSpot spot) {
        soulSpots.put(uuid, spot);
        method_80();
    }

    public void removeSoulSpot(String uuid) {
        soulSpots.remove(uuid);
        method_80();
    }

    public void clearSoulSpots() {
        soulSpots.clear();
        method_80();
    }

    /**
     * Returns a new list in HashMap iteration order, which is unspecified. Changing the list does
     * not change the map.
     */
    public List<SoulSpot> listSoulSpots() {
        List<SoulSpot> spots = new ArrayList<>();
        soulSpots.forEach((s, soulSpot) -> {
            spots.add(soulSpot);
        });

        return spots;
    }

    /**
     * The no-argument constructor serves when nothing is saved yet, and createFromNbt serves when
     * saved data exists.
     */
    private static class_18.class_8645<SoulSpotState> type = new class_18.class_8645<>(SoulSpotState::new,SoulSpotState::createFromNbt,null);

    public static SoulSpotState getServerState(MinecraftServer server) {
        class_26 persistentStateManager = server.method_3847(class_1937.field_25179).method_17983();

        // Loading and saving use the same name, so every caller gets the one shared state.
        return persistentStateManager.method_17924(type,"soulrekindling");
    }
}
