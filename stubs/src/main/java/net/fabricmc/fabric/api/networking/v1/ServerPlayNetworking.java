// Stand-in for Fabric API's ServerPlayNetworking: a packet reaches that player's client in this process (see README).
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
	public static void send(class_3222 player, class_2960 channel, ByteBuffer buf) {
		ClientPlayNetworking.receive(player.client, channel, buf);
	}
}
