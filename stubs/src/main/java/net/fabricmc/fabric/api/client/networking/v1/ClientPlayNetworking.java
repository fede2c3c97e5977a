// Stand-in for Fabric API's ClientPlayNetworking (see README).
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
		return RECEIVERS.putIfAbsent(channel, handler) == null;
	}

	public static void receive(class_310 client, class_2960 channel, ByteBuffer buf) {
		PlayChannelHandler handler = RECEIVERS.get(channel);
		if (handler != null) {
			// Fabric passes a network handler and a packet sender; here both are null.
			handler.receive(client, null, buf, null);
		}
	}

	public interface PlayChannelHandler {
		void receive(class_310 client, Object handler, ByteBuffer buf, Object responseSender);
	}
}
