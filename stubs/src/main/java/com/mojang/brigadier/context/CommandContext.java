// Stand-in for Brigadier's CommandContext (see README).
package com.mojang.brigadier.context;

public record CommandContext<S>(S source) {
	public S getSource() {
		return source;
	}
}
