// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
	public ServerPlayer(MinecraftServer server, GameProfile profile) { super(server.overworld(), profile); }
	public boolean isCreative() { return gameMode.type == GameType.CREATIVE; }
	public boolean isSpectator() { return gameMode.type == GameType.SPECTATOR; }
	public boolean setGameMode(GameType type) {
		if (type == gameMode.type || NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, type)).isCanceled())
			return false;
		gameMode.type = type;
		return true;
	}
	public void sendSystemMessage(Component message) { displayClientMessage(message, false); }
	/**
	 * Always restores as after a death; Minecraft's restoreFrom also takes a keepEverything flag,
	 * which keeps health and inventory when set.
	 */
	public void restoreFrom(ServerPlayer that) {
		that.copyAttachmentsTo(this, true);
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(that.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
		setHealth(getMaxHealth());
		gameMode.type = that.gameMode.type;
	}
	public class ServerPlayerGameMode {
		private GameType type = GameType.SURVIVAL;
		public GameType getGameModeForPlayer() { return type; }
	}
	public class ServerGamePacketListenerImpl {
		public void teleport(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }
	}
}
