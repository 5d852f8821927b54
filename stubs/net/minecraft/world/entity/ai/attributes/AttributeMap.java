// Stand-in for Minecraft's AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;

/**
 * Holds every attribute, unlike Minecraft's map, which holds only those from the entity type's
 * supplier.
 */
public class AttributeMap extends EnumMap<Attributes, AttributeInstance> {
	public AttributeMap() {
		super(Attributes.class);
		for (Attributes attribute : Attributes.values())
			put(attribute, new AttributeInstance(attribute.defaultValue));
	}
	public boolean hasAttribute(Attributes attribute) { return containsKey(attribute); }
}
