// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
	public LocalPlayer(GameProfile profile) { super(new Level(null), profile); }
	/**
	 * Reads the hand of the server player with the same name; Minecraft's client player holds its
	 * own inventory.
	 */
	public ItemStack getMainHandItem() { return Minecraft.getInstance().singleplayerServer.getPlayerList().getPlayerByName(getGameProfile().getName()).getMainHandItem(); }
}
