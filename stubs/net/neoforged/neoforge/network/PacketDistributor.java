// Stand-in for NeoForge's PacketDistributor: the one client is the player at this keyboard.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		Minecraft client = Minecraft.getInstance();
		ServerPlayer sender = client.singleplayerServer.getPlayerList().getPlayerByName(client.player.getGameProfile().getName());
		PayloadRegistrar.HANDLERS.get(payload.type()).accept(payload, () -> sender);
	}
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		Minecraft client = Minecraft.getInstance();
		// Only the local player's packets arrive, and they are handled at once without encoding;
		// NeoForge serializes each one over its connection.
		if (player.getGameProfile().getName().equals(client.player.getGameProfile().getName()))
			PayloadRegistrar.HANDLERS.get(payload.type()).accept(payload, () -> client.player);
	}
}
