// Stand-in for Minecraft's Attributes, each at its default.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
	public static final Holder<Double> ARMOR_TOUGHNESS = Holder.direct(0.0);
}
