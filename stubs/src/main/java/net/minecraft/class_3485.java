// Stand-in for Minecraft's StructureTemplateManager: reads data/<ns>/structures/<path>.nbt (see README).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;
import net.kyori.adventure.nbt.BinaryTagIO;

public class class_3485 {
	public Optional<class_3499> method_15094(class_2960 id) {
		String path = "data/" + id.namespace() + "/structures/" + id.path() + ".nbt";
		try (InputStream in = class_3485.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? Optional.empty() : Optional.of(new class_3499(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP)));
		} catch (IOException e) {
			// Read errors throw here; Minecraft logs them and returns an empty result.
			throw new UncheckedIOException(e);
		}
	}
}
