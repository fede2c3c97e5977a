// Stand-in for Minecraft's BannedPlayerEntry (see README).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Date;

public class class_3336 extends class_3330<GameProfile> {
	private final String reason;

	public class_3336(GameProfile profile, Date created, String source, Date expiry, String reason) {
		super(profile);
		// Drops the dates and source, which Minecraft keeps.
		this.reason = reason;
	}

	public String method_14503() {
		return reason;
	}
}
