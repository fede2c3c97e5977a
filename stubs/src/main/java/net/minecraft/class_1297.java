// Stand-in for Minecraft's Entity (see README).
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_1297 {
	public class_1937 world;
	public double x, y, z;
	protected final UUID uuid;
	protected final String name;

	public class_1297(class_1937 world, double x, double y, double z, UUID uuid, String name) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.uuid = uuid;
		this.name = name;
	}

	public MinecraftServer method_5682() { return world.method_8503(); }
	public class_1937 method_5770() { return world; }
	public class_1937 method_37908() { return world; }
	public UUID method_5667() { return uuid; }
	public String method_5845() { return uuid.toString(); }
	public class_2561 method_5477() { return class_2561.method_43470(name); }
	public int method_31477() { return (int) Math.floor(x); }
	public int method_31478() { return (int) Math.floor(y); }
	public int method_31479() { return (int) Math.floor(z); }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public void method_43496(class_2561 message) {}
	/**
	 * Drops the entity from the world's list at once; Minecraft only marks it removed and unloads
	 * it later.
	 */
	public void method_5650(class_5529 reason) { world.entities.remove(this); }
	public void discard() { method_5650(class_5529.field_26999); }

	public enum class_5529 {
		field_26999
	}
}
