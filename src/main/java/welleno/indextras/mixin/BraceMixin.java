/*
 * Cuts fly-into-wall damage by 20% per level of the brace enchantment on whatever the entity wears
 * in its chest slot. The new amount replaces the damage argument when hurtServer is entered, so
 * all later steps of the damage run see the reduced value.
 */
package welleno.indextras.mixin;

import welleno.indextras.CommonClass;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class BraceMixin {

	@Shadow public abstract ItemStack getItemBySlot(EquipmentSlot slot);

	@ModifyVariable(
		method = "hurtServer",
		at = @At("HEAD"),
		argsOnly = true
	)
	private float reduceKineticDamage(float amount, ServerLevel world, DamageSource source) {
		// Only this damage type is scaled; any other source passes through unchanged.
		if (!source.is(DamageTypes.FLY_INTO_WALL)) return amount;

		ItemStack chestplate = this.getItemBySlot(EquipmentSlot.CHEST);

		int level = CommonClass.getEnchantmentValue(CommonClass.BRACE_PROTECTION, world, chestplate);
		if (level <= 0) return amount;

		// The reduction is capped at 1, so level 3 turns 10 damage into 4, and level 5 or more
		// turns it into 0.
		float reduction = Math.min(1.0f, level  * 0.2f);

		return amount * (1.0f - reduction);
	}
}
