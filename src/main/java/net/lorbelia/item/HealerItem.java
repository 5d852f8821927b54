/*
 * Applies a signed heart change read from the stack's "healing" custom-data integer, either to the
 * user on right-click or to a clicked living entity. For server players, capability first rewrites
 * the mod's stored health and death count. heal then moves the target's base max health by that
 * many hearts and fills health to the new max. The target also gets a hurt sound and flinch, and
 * the user sees an action-bar readout.
 */
package net.lorbelia.item;

import java.lang.reflect.Method;
import java.util.List;

import net.lorbelia.configuration.LikeHardcoreServerConfigConfiguration;
import net.lorbelia.network.LikeHardcoreModVariables;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class HealerItem extends Item {

	public HealerItem() {
		super(new Item.Properties().stacksTo(1).fireResistant().rarity(Rarity.EPIC));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void appendHoverText(ItemStack itemstack, TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		list.add(Component.translatable("item.lorbelia.healer.description_0"));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// A stack without the "healing" key reads as 0; heal still refills the player to their
		// current base max.
		int factor = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("healing");

		// This runs only for a ServerPlayer instance; heal, sound and message run on both sides.
		if (player instanceof ServerPlayer playerTarget)
			capability(playerTarget, factor);

		heal(player, factor);
		hurtSound(player);
		sendMessage(player, factor);

		return InteractionResultHolder.success(stack);
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		int factor = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("healing");

		if (target instanceof ServerPlayer playerTarget)
			capability(playerTarget, factor);

		heal(target, factor);
		hurtSound(target);
		sendMessage(player, factor);

		player.swing(hand);
		// false is passed on both sides, so client and server return the same result.
		return InteractionResult.sidedSuccess(false);
	}

	private void sendMessage(Player player, int factor) {
		// Gray marks 0, green a gain, red a loss; only positive values get a "+", since negatives
		// print their own minus, e.g. 3 shows green "Health → +3".
		String prefix = factor == 0 ? "§7" : factor > 0 ? "§a" : "§c";
		String suffix = factor == 0 ? "" : (factor < 0 ? "" : "+");
		player.displayClientMessage(Component.literal(prefix + "Health → " + suffix + factor), true);
	}

	private void heal(LivingEntity target, int factor) {
		AttributeInstance maxHealthAttr = target.getAttribute(Attributes.MAX_HEALTH);
		if (maxHealthAttr == null) return;
		double currentMax = maxHealthAttr.getBaseValue();
		// factor counts hearts at two health points each, added to the base value rather than the
		// modified total: base 20 with factor 3 gives 26.
		float newHealth = (float) currentMax + factor * 2.0F;
		// setHealth clamps to the current max, so this first call lowers health when max is
		// shrinking, and the call after raising max fills health to the new value.
		target.setHealth(newHealth);
		maxHealthAttr.setBaseValue(newHealth);
		target.setHealth(newHealth);
	}

	private void hurtSound(LivingEntity target) {
		try {
			// getHurtSound is protected, so it is invoked reflectively
			Method mt = LivingEntity.class.getDeclaredMethod("getHurtSound", DamageSource.class);
			mt.setAccessible(true);
			SoundEvent hurtSound = (SoundEvent) mt.invoke(target, target.damageSources().generic());
			target.level().playSound(null, target.getX(), target.getY(), target.getZ(), hurtSound, target.getSoundSource(), 1.0F, 1.0F);
		} catch (Exception e) {
			// Any failure in the reflective lookup or call falls back to the generic hurt sound.
			target.level().playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.GENERIC_HURT, target.getSoundSource(), 1.0F, 1.0F);
		}
		// Starts the hurt flinch without dealing damage.
		target.hurtTime = 5;
	}

	private void capability(ServerPlayer targetPlayer, int factor) {
		float addedHealth = factor * 2.0f;
		LikeHardcoreModVariables.PlayerVariables cap = targetPlayer.getData(LikeHardcoreModVariables.PLAYER_VARIABLES);
		int baseHearts = LikeHardcoreServerConfigConfiguration.BASE_HEARTS.get();
		int deathsPerHeart = LikeHardcoreServerConfigConfiguration.DEATHS_PER_HEART_LOST.get();
		// With 10 base hearts, 2 deaths per heart, stored health 16 and factor 1: 18 health is 9
		// hearts, 1 lost, so 2 deaths.
		double newHealth = cap.PlayerHealth + addedHealth;
		double heartsNow = newHealth / 2;
		double heartsLost = baseHearts - heartsNow;
		// recompute the death count so it matches the new heart total
		cap.PlayerDeaths = heartsLost * deathsPerHeart;
		cap.PlayerHealth = newHealth;
		// The flag is set before syncing so the pushed variables carry the health update request.
		cap.NeedsHealthSync = true;
		cap.syncPlayerVariables(targetPlayer);
	}
}
