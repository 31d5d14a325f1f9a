// Stand-in for Minecraft's FishingHook.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
	private final Player owner;

	public FishingHook(Player player, Level level, int luck, int lureSpeed) {
		super(new EntityType<>(), level);
		this.owner = player;
		setDeltaMovement(player.getLookAngle().scale(0.6));
	}

	public Player getPlayerOwner() { return owner; }

	public void tick() {
		if (shouldStopFishing(owner)) return;
		setPos(position().add(getDeltaMovement()));
		setDeltaMovement(getDeltaMovement().scale(0.92));
	}

	private boolean shouldStopFishing(Player player) {
		// Checks only distance, not Minecraft's held-rod and alive checks.
		if (distanceToSqr(player) <= 1024.0) return false;
		discard();
		return true;
	}

	public int retrieve(ItemStack usedItem) {
		// Always catches one cod, with no bite wait.
		owner.getInventory().add(new ItemStack(Items.COD));
		discard();
		return 1;
	}
}
