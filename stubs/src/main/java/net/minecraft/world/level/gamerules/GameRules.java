// Stand-in for Minecraft's GameRules: every rule keeps its default.
package net.minecraft.world.level.gamerules;

public class GameRules {
	public static final Key<Boolean> KEEP_INVENTORY = new Key<>(false);

	public record Key<T>(T defaultValue) {}

	public <T> T get(Key<T> rule) { return rule.defaultValue(); }
}
