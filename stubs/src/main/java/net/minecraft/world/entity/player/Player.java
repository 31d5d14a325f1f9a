// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);

	public Player(Level level) { super(new EntityType<>(), level); }
	public Inventory getInventory() { return inventory; }
	public boolean preventsBlockDrops() { return false; }

	public void die(DamageSource source) {
		// Only drops items, unlike Minecraft's fuller death handling.
		if (!level().getGameRules().get(GameRules.KEEP_INVENTORY)) inventory.dropAll();
	}
}
