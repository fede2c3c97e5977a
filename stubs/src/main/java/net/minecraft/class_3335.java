// Stand-in for Minecraft's BannedPlayerList (see README).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_3335 {
	private final Map<GameProfile, class_3336> entries = new LinkedHashMap<>();

	public void method_14633(class_3336 entry) { entries.put(entry.getKey(), entry); }
	/**
	 * Matches the whole profile; Minecraft keys bans by the profile's UUID.
	 */
	public class_3336 method_14640(GameProfile profile) { return entries.get(profile); }
	public void method_14635(GameProfile profile) { entries.remove(profile); }
	public Collection<class_3336> method_14632() { return entries.values(); }
}
