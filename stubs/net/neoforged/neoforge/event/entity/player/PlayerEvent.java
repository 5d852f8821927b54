// Stand-in for NeoForge's PlayerEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerEvent extends Event {
	private final Player player;
	protected PlayerEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }
	public static class PlayerRespawnEvent extends PlayerEvent {
		public PlayerRespawnEvent(Player player) { super(player); }
	}
	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player player) { super(player); }
	}
	public static class PlayerChangeGameModeEvent extends PlayerEvent implements ICancellableEvent {
		private final GameType newGameMode;
		public PlayerChangeGameModeEvent(Player player, GameType newGameMode) { super(player); this.newGameMode = newGameMode; }
		/**
		 * NeoForge's event also has getCurrentGameMode and setNewGameMode, which are missing here.
		 */
		public GameType getNewGameMode() { return newGameMode; }
	}
}
