// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public MinecraftServer singleplayerServer;
	public static Minecraft getInstance() { return INSTANCE; }
}
