// Stand-in for Minecraft's LivingEntity (see README).
package net.minecraft;

import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
	public class_1309(class_1937 world, double x, double y, double z, UUID uuid, String name) {
		super(world, x, y, z, uuid, name);
	}

	public void onDeath(class_1282 source) {
		// Only fires Fabric's event; Minecraft's onDeath also drops loot.
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
	}
}
