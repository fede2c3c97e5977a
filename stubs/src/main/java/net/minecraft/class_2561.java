// Stand-in for Minecraft's Text: literal, or translated from the lang files on the classpath (see README).
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public record class_2561(String text, Object[] args) {
	private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

	public static class_2561 method_43470(String text) { return new class_2561(text, null); }
	public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }
	public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

	public String getString() {
		if (args == null) {
			return text;
		}
		// A key without a dot throws here; Minecraft shows any unknown key as written.
		Map<String, String> language = LANGUAGES.computeIfAbsent(text.split("\\.")[1], namespace -> {
			InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
			return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
		});
		return String.format(language.getOrDefault(text, text), args);
	}
}
