// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import net.minecraft.resources.*;

import java.util.*;

public class Registry<T> {
	private final ResourceKey<Registry<T>> key;
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public Registry(ResourceKey<Registry<T>> key) { this.key = key; }

	/**
	 * Nothing here ever freezes, so registering works at any time, unlike Minecraft, whose frozen
	 * registries throw.
	 */
	public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
		if (registry.entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration for " + id);
		return value;
	}

	public ResourceKey<Registry<T>> key() { return key; }
	public T getValue(Identifier id) { return entries.get(id); }
	public Set<Identifier> keySet() { return entries.keySet(); }

	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		T value = entries.get(key.location());
		if (value == null) throw new IllegalStateException("Missing key " + key.location());
		return new Holder.Reference<>(key, value);
	}
}
