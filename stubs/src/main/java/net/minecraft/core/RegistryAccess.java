// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.List;

public record RegistryAccess(List<Registry<?>> registries) {
	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
		// A missing registry throws NoSuchElementException here, not Minecraft's
		// IllegalStateException.
		return (Registry<T>) registries.stream().filter(registry -> registry.key().equals(key)).findFirst().orElseThrow();
	}
}
