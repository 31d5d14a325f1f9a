// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.*;

import java.util.Set;

public class DamageTypeTags {
	public static final TagKey<DamageType> BYPASSES_ARMOR = Set.of(DamageTypes.GENERIC, DamageTypes.FLY_INTO_WALL)::contains;
}
