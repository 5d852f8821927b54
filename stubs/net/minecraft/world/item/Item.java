// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

public class Item {
	private final FoodProperties food;
	public Item(Properties properties) { this.food = properties.food; }
	// the stand-in has no hunger, so only food that is always edible is eaten, and at once
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (food == null || !food.canAlwaysEat())
			return InteractionResultHolder.pass(stack);
		return InteractionResultHolder.success(finishUsingItem(stack, level, player));
	}
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		// Shrinks the stack even in creative and feeds no one; Minecraft's eating adds nutrition
		// and consumes nothing in creative.
		if (food != null)
			stack.shrink(1);
		return stack;
	}
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
	public enum TooltipContext { EMPTY }
	public static class Properties {
		private FoodProperties food;
		/**
		 * These three are ignored here; only food is kept.
		 */
		public Properties stacksTo(int maxStackSize) { return this; }
		public Properties fireResistant() { return this; }
		public Properties rarity(Rarity rarity) { return this; }
		public Properties food(FoodProperties food) { this.food = food; return this; }
	}
}
