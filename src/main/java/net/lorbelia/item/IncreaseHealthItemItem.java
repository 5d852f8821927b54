/*
 * Food item that can be eaten even when not hungry. After the base eating logic, the server adds
 * the INCREASE_HEALTH effect with duration 1 and amplifier 0, and that effect's start hook does
 * the work.
 */
package net.lorbelia.item;

import net.lorbelia.init.LikeHardcoreModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class IncreaseHealthItemItem extends Item {
	public IncreaseHealthItemItem() {
		super(new Item.Properties().food((new FoodProperties.Builder()).alwaysEdible().build()));
	}

	@Override
	public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.finishUsingItem(itemstack, world, entity);
		// The client side skips this, so the effect is added only once, by the server.
		if (!world.isClientSide())
			entity.addEffect(new MobEffectInstance(LikeHardcoreModMobEffects.INCREASE_HEALTH, 1, 0));
		return retval;
	}
}
