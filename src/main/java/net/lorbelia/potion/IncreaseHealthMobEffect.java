/*
 * Beneficial effect that hands all its work to IncreaseHealthEffectStartedappliedProcedure,
 * calling it once with the entity's level and the entity when the effect starts.
 */
package net.lorbelia.potion;

import net.lorbelia.procedures.IncreaseHealthEffectStartedappliedProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class IncreaseHealthMobEffect extends MobEffect {
	public IncreaseHealthMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3407872);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		IncreaseHealthEffectStartedappliedProcedure.execute(entity.level(), entity);
	}
}
