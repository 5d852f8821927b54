/*
 * Registers the mod's two items under the lorbelia namespace through a deferred register, which
 * creates each item from its constructor reference when the registry is filled.
 */
package net.lorbelia.init;

import net.lorbelia.item.HealerItem;
import net.lorbelia.item.IncreaseHealthItemItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LikeHardcoreModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("lorbelia");

	public static final DeferredItem<Item> INCREASE_HEALTH_ITEM = REGISTRY.register("increase_health_item", IncreaseHealthItemItem::new);

	/**
	 * The scroll packet handler compares the main-hand item against this entry.
	 */
	public static final DeferredItem<Item> HEALER = REGISTRY.register("healer", HealerItem::new);
}
