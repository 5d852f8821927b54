/*
 * Registers one mob effect, increase_health, under the lorbelia namespace through a deferred
 * register; the holder resolves to the effect only once registration has run.
 */
package net.lorbelia.init;

import net.lorbelia.potion.IncreaseHealthMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LikeHardcoreModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "lorbelia");

	public static final DeferredHolder<MobEffect, MobEffect> INCREASE_HEALTH = REGISTRY.register("increase_health", () -> new IncreaseHealthMobEffect());
}
