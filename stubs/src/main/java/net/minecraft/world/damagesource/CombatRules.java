// Stand-in for Minecraft's CombatRules; stand-in armor has no points, so it absorbs nothing.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class CombatRules {
	public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) { return damage; }
}
