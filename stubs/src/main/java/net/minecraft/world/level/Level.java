// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

import java.util.*;

public class Level {
	public final List<ItemStack> droppedItems = new ArrayList<>();
	private final RegistryAccess registryAccess;
	private final RandomSource random = RandomSource.create();
	private final GameRules gameRules = new GameRules();
	private float rainLevel;

	public Level(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public RandomSource getRandom() { return random; }
	public GameRules getGameRules() { return gameRules; }
	public void setRainLevel(float rainLevel) { this.rainLevel = rainLevel; }

	/**
	 * Ignores the position, where Minecraft also checks sky access and the biome there.
	 */
	public boolean isRainingAt(BlockPos pos) { return rainLevel > 0.2F; }
}
