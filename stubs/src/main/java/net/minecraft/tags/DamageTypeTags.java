// Stand-in for Minecraft's DamageTypeTags, as sets.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.*;

import java.util.Set;

public class DamageTypeTags {
	/**
	 * Only two members; the game's tag also holds fall, drown and others.
	 */
	public static final Set<ResourceKey<DamageType>> BYPASSES_ARMOR = Set.of(DamageTypes.GENERIC, DamageTypes.FLY_INTO_WALL);
}
