// Stand-in for Minecraft's CommandManager (see README).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import net.minecraft.server.ServerCommandSource;

public class class_2170 {
	public static LiteralArgumentBuilder<ServerCommandSource> method_9247(String literal) {
		return LiteralArgumentBuilder.literal(literal);
	}
}
