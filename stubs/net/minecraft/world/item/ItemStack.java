// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;
import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
	/**
	 * A private item stands in for air here; Minecraft returns its registered air item for empty
	 * stacks.
	 */
	private static final Item AIR = new Item(new Item.Properties());
	public static final ItemStack EMPTY = new ItemStack(AIR, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	public ItemStack(Item item) { this(item, 1); }
	private ItemStack(Item item, int count) { this.item = item; this.count = count; }
	public Item getItem() { return count > 0 ? item : AIR; }
	public void shrink(int amount) { count -= amount; }
	@SuppressWarnings("unchecked")
	public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { return (T) components.getOrDefault(type, defaultValue); }
	public <T> void update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) { components.put(type, updater.apply(getOrDefault(type, defaultValue))); }
	/**
	 * Copies even an empty stack, where Minecraft returns EMPTY.
	 */
	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}
	public static boolean matches(ItemStack stack, ItemStack other) { return stack.getItem() == other.getItem() && stack.count == other.count && stack.components.equals(other.components); }
}
