// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final Path world;
	public ModContainer(String modId, Path world) {
		this.modId = modId;
		this.world = world;
	}
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		Path file = world.resolve("serverconfig").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
		// Read at once, with defaults if the file is absent; NeoForge loads server configs when a
		// server starts.
		spec.acceptConfig(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null);
	}
}
