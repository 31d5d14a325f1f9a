// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

import java.util.Set;

public record DamageSource(ResourceKey<DamageType> type, Entity getEntity) {
	public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
	public boolean is(Set<ResourceKey<DamageType>> tag) { return tag.contains(type); }
}
