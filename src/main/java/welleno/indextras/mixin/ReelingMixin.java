/*
 * Lengthens fishing casts by 20% per level of the reeling enchantment on the owner's rod. It
 * boosts the hook's starting horizontal speed, weakens the per-tick slowdown so the hook keeps its
 * speed longer, and raises the distance limit before the line breaks. Each step looks up the rod
 * level again and leaves vanilla values alone off the server or at level zero or below.
 */
package welleno.indextras.mixin;

import welleno.indextras.CommonClass;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FishingHook.class)
public abstract class ReelingMixin {

	@Inject(
		method = "<init>(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/level/Level;II)V",
		at = @At("RETURN")
	)
	private void boostCastVelocity(Player player, Level world, int luck, int lureSpeed, CallbackInfo ci) {
		if(!(world instanceof ServerLevel serverWorld)) return;

		int level = this.indextras$getReelingLevel(player, serverWorld);
		if (level <= 0) return;

		FishingHook self = (FishingHook) (Object) this;

		Vec3 vel = self.getDeltaMovement();
		// Only the x and z parts are scaled, so level 2 throws 1.4 times as far sideways without
		// changing the vertical arc.
		double mult = 1.0 + 0.2 * level;

		self.setDeltaMovement(vel.multiply(mult, 1.0, mult));
	}


	/**
	 * Changes the 0.92 drag factor used in tick.
	 */
	@ModifyConstant(method = "tick", constant = @Constant(doubleValue = 0.92))
	private double extendCastDistance(double original) {
		FishingHook self = (FishingHook) (Object) this;

		if (!(self.level() instanceof ServerLevel serverWorld)) return original;

		Player owner = self.getPlayerOwner();
		if (owner == null) return original;

		int level = this.indextras$getReelingLevel(owner, serverWorld);
		if (level <= 0) return original;

		// The per-tick speed loss, 0.08, is divided by the multiplier: level 1 gives 1 - 0.08 /
		// 1.2, about 0.933, and level 2 about 0.943.
		return 1.0 - (1.0 - original)
			/ (1.0 + 0.2 * level);
	}

	@ModifyConstant(method = "shouldStopFishing", constant = @Constant(doubleValue = 1024.0))
	private double extendReelRange(double original, Player player) {
		if (!(player.level() instanceof ServerLevel serverWorld)) return original;

		int level = this.indextras$getReelingLevel(player, serverWorld);
		if (level <= 0) return original;

		double mult = 1.0 + 0.2 * level;
		// Squaring the multiplier scales the square root of the limit by it: at level 1, 1024
		// becomes 1474.56, so a distance of 32 grows to 38.4.
		return original * mult * mult;
	}

	@Unique
	private int indextras$getReelingLevel(Player owner, ServerLevel world) {
		// As with casting, a rod in the main hand is used even at level zero, and the offhand only
		// counts when the main hand holds no rod.
		ItemStack main = owner.getMainHandItem();
		if (main.is(Items.FISHING_ROD))
			return CommonClass.getEnchantmentValue(CommonClass.REELING_CAST, world, main);

		ItemStack off = owner.getOffhandItem();
		if (off.is(Items.FISHING_ROD))
			return CommonClass.getEnchantmentValue(CommonClass.REELING_CAST, world, off);

		return 0;
	}
}
