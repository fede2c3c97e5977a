// Stand-in for Fabric API's PacketByteBufs (see README).
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;

public final class PacketByteBufs {
	public static ByteBuffer empty() {
		return ByteBuffer.allocate(0);
	}
}
