package welleno.indextras.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {

	/**
	 * Exposes the entity's own magic and enchantment reduction step so other code can run the same
	 * reduction outside the normal damage path.
	 */
	@Invoker("getDamageAfterMagicAbsorb")
	float indextras$getDamageAfterMagicAbsorb(DamageSource damageSource, float amount);
}
