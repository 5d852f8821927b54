// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class AttachmentType<T> {
	private final Supplier<T> defaultValue;
	public boolean copyOnDeath;
	private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
	public T createDefault() { return defaultValue.get(); }
	public static <T extends INBTSerializable<CompoundTag>> Builder<T> serializable(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>(defaultValue)); }
	public static class Builder<T> {
		private final AttachmentType<T> type;
		private Builder(AttachmentType<T> type) { this.type = type; }
		public Builder<T> copyOnDeath() { type.copyOnDeath = true; return this; }
		public AttachmentType<T> build() { return type; }
	}
}
