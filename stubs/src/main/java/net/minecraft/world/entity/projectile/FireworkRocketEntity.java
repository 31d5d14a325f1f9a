// Stand-in for Minecraft's FireworkRocketEntity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketEntity extends Projectile {
	private LivingEntity attachedToEntity;
	private int life;
	private int lifetime = 20; // a flight-duration-1 rocket, without the game's random extra ticks

	public FireworkRocketEntity(Level level, LivingEntity attachedToEntity) {
		super(new EntityType<>(), level);
		this.attachedToEntity = attachedToEntity;
	}

	public void tick() {
		// Boosts even when not gliding, where Minecraft requires fall-flying.
		if (attachedToEntity != null) {
			Vec3 look = attachedToEntity.getLookAngle();
			Vec3 motion = attachedToEntity.getDeltaMovement();
			attachedToEntity.setDeltaMovement(motion.add(look.x * 0.1 + (look.x * 1.5 - motion.x) * 0.5,
				look.y * 0.1 + (look.y * 1.5 - motion.y) * 0.5, look.z * 0.1 + (look.z * 1.5 - motion.z) * 0.5));
		}
		// Discards without Minecraft's explosion effects and damage.
		if (++life > lifetime) discard();
	}
}
