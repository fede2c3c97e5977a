/*
 * Holds one player's saved spot (a username, a block position and a dimension id) and converts it
 * to and from a class_2487 compound. The position is stored as an x, y, z int array under
 * "position".
 */
package jalritro.soulrekindling.persistence;

import jalritro.soulrekindling.SoulRekindling;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

public class SoulSpot {
    public String username;
    public class_2338 pos;
    public String dimension_id;

    /**
     * Each new instance is logged, including every one built by fromNbt, so loading saved data
     * logs one line per stored spot.
     */
    public SoulSpot(String username, class_2338 pos, String dimension_id) {
        this.pos = pos;
        this.dimension_id = dimension_id;
        this.username = username;
        SoulRekindling.LOGGER.info("Creating Soulspot: " + this);
    }

    public class_2487 toNbt() {
        class_2487 compound = new class_2487();
        compound.method_10539("position", new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()});
        compound.method_10582("dimension_id", dimension_id);
        compound.method_10582("username", username);

        return compound;
    }

    public static SoulSpot fromNbt(class_2487 nbt) {
       // The "position" array must have at least three entries. They are read back as x, y, z in
       // the same order toNbt wrote them.
       int[] pos_array = nbt.method_10561("position");
       return new SoulSpot(nbt.method_10558("username"), new class_2338(pos_array[0], pos_array[1], pos_array[2]), nbt.method_10558("dimension_id"));
    }

    @Override
    public String toString() {
        // The output order is position, username, dimension, which differs from the constructor's
        // argument order.
        return String.format("[%s, %s, %s]", pos, username, dimension_id);
    }
}
