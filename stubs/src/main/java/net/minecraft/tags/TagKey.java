// Stand-in for Minecraft's TagKey, knowing its members.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;

public interface TagKey<T> { boolean contains(ResourceKey<T> key); }
