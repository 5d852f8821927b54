// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final GameProfile profile;
	private ItemStack mainHand = ItemStack.EMPTY;
	public Player(Level level, GameProfile profile) { super(level); this.profile = profile; }
	public GameProfile getGameProfile() { return profile; }
	public ItemStack getMainHandItem() { return mainHand; }
	/**
	 * Both hand methods ignore the hand, so the off hand is the main hand here, unlike Minecraft.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return getMainHandItem(); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }
	public void displayClientMessage(Component message, boolean actionBar) { System.out.println("[" + (actionBar ? "action bar " : "chat ") + profile.getName() + "] " + message.getString()); }
}
