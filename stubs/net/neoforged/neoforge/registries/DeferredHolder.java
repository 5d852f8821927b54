// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final String id;
	private final Supplier<? extends T> supplier;
	private T value;
	DeferredHolder(String id, Supplier<? extends T> supplier) { this.id = id; this.supplier = supplier; }
	void bind() {
		if (value == null)
			value = supplier.get();
	}
	public T get() {
		if (value == null)
			throw new IllegalStateException("Registry entry not present: " + id);
		return value;
	}
	public R value() { return get(); }
}
