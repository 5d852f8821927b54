// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	public List<ServerPlayer> getPlayers() { return players; }
	public ServerPlayer getPlayerByName(String name) { return players.stream().filter(player -> player.getGameProfile().getName().equals(name)).findFirst().orElse(null); }
	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}
	/**
	 * No PlayerLoggedOutEvent is posted here, unlike NeoForge's PlayerList.remove.
	 */
	public void remove(ServerPlayer player) { players.remove(player); }
	/**
	 * Takes no keepEverything flag, unlike Minecraft's respawn.
	 */
	public ServerPlayer respawn(ServerPlayer player) {
		ServerPlayer respawned = new ServerPlayer(player.getServer(), player.getGameProfile());
		respawned.restoreFrom(player);
		players.set(players.indexOf(player), respawned);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		return respawned;
	}
	public void broadcastSystemMessage(Component message, boolean overlay) { players.forEach(player -> player.displayClientMessage(message, overlay)); }
}
