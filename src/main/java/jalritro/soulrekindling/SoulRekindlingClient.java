/*
 * Client side of the mod: when the matching server packet arrives, it plays either the death sound
 * or the rekindled sound at the local player's position, and it puts the soul block on the
 * method_23583 render layer.
 */
package jalritro.soulrekindling;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class SoulRekindlingClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(SoulRekindlingConstants.DEATH_PACKET_ID, (client, handler, buf, responseSender) -> {
			// Receivers run off the client thread, so playback is moved onto it with execute; the
			// null check skips the sound when there is no local player.
			client.execute(() -> {
				if (client.field_1724 != null) {
					client.field_1724.method_37908().method_8486(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(),
							SoulRekindling.PLAYER_DEATH_SOUND_EVENT, class_3419.field_15248, 1.0F, 1.0F, false);
				}
			});
		});

		ClientPlayNetworking.registerGlobalReceiver(SoulRekindlingConstants.SOUL_RESPAWN_PACKET_ID, (client, handler, buf, responseSender) -> {
			client.execute(() -> {
				if (client.field_1724 != null) {
					// Same as the death handler, but with REKINDLED_SOUND_EVENT and category
					// field_15245.
					client.field_1724.method_37908().method_8486(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(),
							SoulRekindling.REKINDLED_SOUND_EVENT, class_3419.field_15245, 1.0F, 1.0F, false);
				}
			});
		});

		BlockRenderLayerMap.INSTANCE.putBlock(SoulRekindling.CRYSTALLIZED_SOUL_BLOCK, class_1921.method_23583());
	}
}
