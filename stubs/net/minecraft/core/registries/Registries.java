// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;

public class Registries { public static final ResourceKey<MobEffect> MOB_EFFECT = new ResourceKey<>("minecraft:mob_effect"); }
