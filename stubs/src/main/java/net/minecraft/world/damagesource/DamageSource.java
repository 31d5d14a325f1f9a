// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Entity getEntity) {
	public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
	public boolean is(TagKey<DamageType> tag) { return tag.contains(type); }
}
