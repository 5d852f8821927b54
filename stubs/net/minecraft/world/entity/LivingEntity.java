// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private float health = 20;
	public int hurtTime;
	public LivingEntity(Level level) { super(level); }
	public float getHealth() { return health; }
	public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
	public AttributeMap getAttributes() { return attributes; }
	public AttributeInstance getAttribute(Attributes attribute) { return attributes.get(attribute); }
	/**
	 * Only calls onEffectStarted and stores nothing, so duration and stacking have no effect;
	 * Minecraft keeps and ticks the instance and can refuse it.
	 */
	public boolean addEffect(MobEffectInstance effect) { effect.effect().value().onEffectStarted(this, effect.amplifier()); return true; }
	protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.GENERIC_HURT; }
	public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
	public void swing(InteractionHand hand) {}
}
