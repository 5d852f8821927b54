// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
	MAX_HEALTH(20);
	final double defaultValue;
	Attributes(double defaultValue) { this.defaultValue = defaultValue; }
}
