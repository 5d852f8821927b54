// Stand-in for NeoForge's LevelTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Only Post exists here; NeoForge also has Pre.
 */
public class LevelTickEvent {
	public static class Post extends Event {
		private final Level level;
		public Post(Level level) { this.level = level; }
		public Level getLevel() { return level; }
	}
}
