/*
 * Mod entry point: gives the item, mob-effect and attachment-type deferred registers to the mod
 * bus so their entries are registered when the bus fires registry events, then registers the
 * SERVER config spec with the container.
 */
package net.lorbelia;

import net.lorbelia.configuration.LikeHardcoreServerConfigConfiguration;
import net.lorbelia.init.LikeHardcoreModItems;
import net.lorbelia.init.LikeHardcoreModMobEffects;
import net.lorbelia.network.LikeHardcoreModVariables;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("lorbelia")
public class LikeHardcoreMod {
	public LikeHardcoreMod(IEventBus modEventBus, ModContainer modContainer) {
		LikeHardcoreModItems.REGISTRY.register(modEventBus);
		LikeHardcoreModMobEffects.REGISTRY.register(modEventBus);
		LikeHardcoreModVariables.ATTACHMENT_TYPES.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.SERVER, LikeHardcoreServerConfigConfiguration.SPEC);
	}
}
