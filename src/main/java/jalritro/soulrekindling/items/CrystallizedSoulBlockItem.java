/*
 * Item bound to the given block that passes the block and settings unchanged to its superclass and
 * adds nothing.
 */
package jalritro.soulrekindling.items;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class CrystallizedSoulBlockItem extends class_1747
{
    public CrystallizedSoulBlockItem(class_2248 block, class_1792.class_1793 settings)
    {
        super(block, settings);
    }
}
