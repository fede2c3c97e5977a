// Stand-in for Minecraft's UserCache (see README).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class UserCache {
	private final Map<UUID, GameProfile> profiles = new HashMap<>();

	public void add(GameProfile profile) { profiles.put(profile.getId(), profile); }
	/**
	 * Finds only added profiles; Minecraft also loads them from file.
	 */
	public Optional<GameProfile> method_14512(UUID uuid) { return Optional.ofNullable(profiles.get(uuid)); }
}
