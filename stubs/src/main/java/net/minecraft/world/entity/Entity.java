// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	public int invulnerableTime;
	private final Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private float xRot;
	private boolean removed;

	protected Entity(EntityType<?> type, Level level) { this.level = level; }
	public Level level() { return level; }
	public RegistryAccess registryAccess() { return level.registryAccess(); }
	public Vec3 position() { return position; }
	public void setPos(Vec3 position) { this.position = position; }
	public BlockPos blockPosition() { return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z)); }
	public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
	public void setXRot(float xRot) { this.xRot = xRot; }

	/** At yaw 0, facing +z. */
	public Vec3 getLookAngle() { return new Vec3(0, -Math.sin(Math.toRadians(xRot)), Math.cos(Math.toRadians(xRot))); }
	public ItemStack getWeaponItem() { return ItemStack.EMPTY; }
	public boolean isSpectator() { return false; }
	public void discard() { removed = true; }
	public boolean isRemoved() { return removed; }
}
