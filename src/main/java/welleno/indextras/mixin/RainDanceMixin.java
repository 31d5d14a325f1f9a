/*
 * Gives a fishing hook a chance to pay out a second time when it is reeled in while it rains above
 * it. The chance grows with the rain dance level on the owner's rod. The extra payout comes from
 * calling retrieve again from inside its own head injection. The flag makes that inner call, and
 * any later retrieve on this hook, skip the bonus roll.
 */
package welleno.indextras.mixin;

import welleno.indextras.CommonClass;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FishingHook.class)
public abstract class RainDanceMixin extends Projectile {
	protected RainDanceMixin(EntityType<? extends Projectile> type, Level level) { super(type, level); }

	@Shadow public abstract int retrieve(ItemStack usedItem);

	/**
	 * Set the first time retrieve runs under rain, before any other check, and never cleared here,
	 * so each hook gets at most one bonus roll.
	 */
	@Unique public boolean retrievedSecondFish = false;

	@Inject(method = "retrieve", at = @At("HEAD"), cancellable = true)
	private void bonusRainLoot(ItemStack usedItem, CallbackInfoReturnable<Integer> cir) {
		FishingHook self = (FishingHook) (Object) this;
		BlockPos hookPos = self.blockPosition().above(5);

		// Rain is tested five blocks above the hook rather than at it.
		if (!self.level().isRainingAt(hookPos) || retrievedSecondFish) return;

		retrievedSecondFish = true;

		if(!(self.level() instanceof ServerLevel world)) return;

		Player owner = self.getPlayerOwner();
		if (owner == null) return;

		int level = this.indextras$getRainDanceLevel(owner, world);
		if (level <= 0) return;

		// 20% per level, capped at certainty: level 2 gives 0.4, and level 5 or more always
		// succeeds.
		float chance = Math.min(1.0f, 0.2f * level);
		float roll = world.getRandom().nextFloat();
		// The nested call sees the flag already set and runs the plain retrieve, then the outer
		// call goes on to its own payout.
		if (roll < chance)
			this.retrieve(usedItem);
	}

	@Unique
	private int indextras$getRainDanceLevel(Player owner, ServerLevel world) {
		// The main hand wins: if it holds a rod, its level is used even when zero, and the offhand
		// is not checked.
		ItemStack main = owner.getMainHandItem();
		if (main.is(Items.FISHING_ROD))
			return CommonClass.getEnchantmentValue(CommonClass.RAIN_DANCE_ROLLS, world, main);

		ItemStack off = owner.getOffhandItem();
		if (off.is(Items.FISHING_ROD))
			return CommonClass.getEnchantmentValue(CommonClass.RAIN_DANCE_ROLLS, world, off);

		return 0;
	}
}
