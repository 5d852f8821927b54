// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// literal text, or text looked up in assets/<namespace>/lang/en_us.json
public class Component {
	private final String text;
	private Component(String text) { this.text = text; }
	public static Component literal(String text) { return new Component(text); }
	public static Component translatable(String key) {
		// Translated at once from en_us.json, falling back to the key; Minecraft translates at
		// display time.
		try (Reader lang = new InputStreamReader(Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
			return literal(String.valueOf(new Gson().fromJson(lang, Map.class).getOrDefault(key, key)));
		} catch (Exception e) {
			return literal(key);
		}
	}
	public String getString() { return text; }
}
