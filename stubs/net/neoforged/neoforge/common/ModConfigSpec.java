// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	// a value that is missing, of the wrong type or out of range takes its default
	public void acceptConfig(Config config) {
		for (ConfigValue<?> value : values)
			value.load(config == null ? null : config.get(value.path));
	}
	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		/**
		 * Comments are dropped here; NeoForge writes them into the config file.
		 */
		public Builder comment(String... comment) { return this; }
		public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue, raw -> raw instanceof Boolean); }
		public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(), name, defaultValue, raw -> raw instanceof Integer value && value >= min && value <= max); }
		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(new DoubleValue(), name, defaultValue, raw -> raw instanceof Double value && value >= min && value <= max); }
		public ModConfigSpec build() { return new ModConfigSpec(values); }
		private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Predicate<Object> valid) {
			value.path = new ArrayList<>(path);
			value.path.add(name);
			value.defaultValue = defaultValue;
			value.valid = valid;
			values.add(value);
			return value;
		}
	}
	public static class ConfigValue<T> implements Supplier<T> {
		List<String> path;
		T defaultValue, value;
		Predicate<Object> valid;
		@SuppressWarnings("unchecked")
		void load(Object raw) { value = valid.test(raw) ? (T) raw : defaultValue; }
		public T get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value before config is loaded");
			return value;
		}
	}
	public static class IntValue extends ConfigValue<Integer> {}
	public static class DoubleValue extends ConfigValue<Double> {}
	public static class BooleanValue extends ConfigValue<Boolean> {}
}
