// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class Entity {
	private final Level level;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private double x, y, z;
	private float yRot, xRot;
	private boolean shiftKeyDown;
	public Entity(Level level) { this.level = level; }
	public Level level() { return level; }
	public MinecraftServer getServer() { return level.getServer(); }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot;
	}
	// the stand-in has no motion to stop
	public void setDeltaMovement(double x, double y, double z) {}
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
	/**
	 * Returns a new DamageSources on each call, unlike Minecraft, which returns the level's shared
	 * one.
	 */
	public DamageSources damageSources() { return new DamageSources(); }
	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault); }
	// as the game does on respawn (then only those copied on death) and log-in
	@SuppressWarnings("unchecked")
	public void copyAttachmentsTo(Entity other, boolean onDeath) {
		attachments.forEach((type, data) -> {
			if (data instanceof INBTSerializable<?> serializable && (!onDeath || type.copyOnDeath))
				((INBTSerializable<CompoundTag>) other.attachments.computeIfAbsent(type, AttachmentType::createDefault)).deserializeNBT(null, ((INBTSerializable<CompoundTag>) serializable).serializeNBT(null));
		});
	}
}
