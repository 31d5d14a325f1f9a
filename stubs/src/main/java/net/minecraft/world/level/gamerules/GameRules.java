// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level.gamerules;

import java.util.*;

public class GameRules {
	public static final Key<Boolean> KEEP_INVENTORY = new Key<>(false);
	private final Map<Key<?>, Object> values = new HashMap<>();

	public record Key<T>(T defaultValue) {}

	@SuppressWarnings("unchecked")
	public <T> T get(Key<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
	public <T> void set(Key<T> rule, T value) { values.put(rule, value); }
}
