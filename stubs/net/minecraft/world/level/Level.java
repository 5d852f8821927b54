// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
	private final MinecraftServer server;
	protected long gameTime;
	public Level(MinecraftServer server) { this.server = server; }
	public MinecraftServer getServer() { return server; }
	public boolean isClientSide() { return server == null; }
	public ResourceKey<Level> dimension() { return OVERWORLD; }
	public long getGameTime() { return gameTime; }
	public List<? extends Player> players() { return server == null ? List.of() : server.getPlayerList().getPlayers(); }
	/**
	 * Prints the sound instead of playing it to nearby players other than except.
	 */
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { System.out.println("[sound] " + sound.location() + " at " + x + " " + y + " " + z); }
}
