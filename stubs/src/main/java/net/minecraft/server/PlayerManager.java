// Stand-in for Minecraft's PlayerManager (see README).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3222;
import net.minecraft.class_3335;

public class PlayerManager {
	private final List<class_3222> players = new ArrayList<>();
	private final class_3335 bannedPlayers = new class_3335();

	public List<class_3222> method_14571() { return players; }
	public class_3335 method_14563() { return bannedPlayers; }
}
