/*
 * Replaces the speed boost a firework rocket gives the entity it is attached to each tick, scaling
 * it by that entity's SLOW_BURN and QUICK_FLIGHT levels. The first time either enchantment is
 * present, the rocket's lifetime is also stretched or shortened, once per rocket.
 */
package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(FireworkRocketEntity.class)
public class FireworkRocketEntityMixin {


    @Shadow private @Nullable LivingEntity attachedToEntity;

    @Shadow private int lifetime;

    // Marks that the rocket's lifetime has already been scaled once
    private ThreadLocal<Boolean> lifeTimeUpdated = new ThreadLocal<>();


    /**
     * The velocity that tick computed is discarded, and a new one is built from three scaled
     * factors.
     */
    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setDeltaMovement(Lnet/minecraft/world/phys/Vec3;)V"))
    public void modifyFireworkElytraSpeed(LivingEntity livingEntity, Vec3 velocity) {
        Vec3 lookAngle = attachedToEntity.getLookAngle();
        Vec3 deltaMovement = attachedToEntity.getDeltaMovement();
        // With neither enchantment, the final formula uses these three values unchanged.
        double baseFactor = 0.1;
        double lookFactor = 1.5;
        double blendFactor = 0.5;

        double slowBurnLevel = EnchantmentHelper.getEnchantmentLevel(attachedToEntity.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Indextras.SLOW_BURN), attachedToEntity);

        double quickFlightLevel = EnchantmentHelper.getEnchantmentLevel(attachedToEntity.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Indextras.QUICK_FLIGHT), attachedToEntity);

        if (slowBurnLevel > 0) {
            slowBurnLevel = slowBurnLevel + 1;
            // The divisor uses the raw quick flight level: slow burn 1 with quick flight 0 gives 2
            // / 1.75, so base 0.1 becomes 0.0875.
            baseFactor = baseFactor / (slowBurnLevel / (1.75 + (quickFlightLevel * 0.3)));
            lookFactor = lookFactor / (slowBurnLevel / (1.75 + (quickFlightLevel * 0.3)));
            blendFactor = blendFactor / (slowBurnLevel / (1.75 + (quickFlightLevel * 0.3)));
        }
        if (quickFlightLevel > 0) {
            quickFlightLevel = quickFlightLevel + 1;
            // Quick flight 1 multiplies by 2 / 2.6, about 0.77, and level 2 by 3 / 2.6, about
            // 1.15, on top of any slow burn scaling.
            baseFactor = baseFactor * (quickFlightLevel / 2.6);
            lookFactor = lookFactor * (quickFlightLevel / 2.6);
            blendFactor = blendFactor * (quickFlightLevel / 2.6);
        }

        if ((quickFlightLevel > 0 || slowBurnLevel > 0) && lifeTimeUpdated.get() == null) {
            if (slowBurnLevel > 0) {
                // Slow burn 1 has become 2 here, so the lifetime is multiplied by 3 / 1.1, about
                // 2.73.
                lifetime = (int)(lifetime * ((slowBurnLevel + 1) / 1.1));
            }
            if (quickFlightLevel > 0) {
                // Quick flight 1 has become 2 here, so the lifetime is divided by about 1.82; both
                // int casts truncate.
                lifetime = (int)(lifetime / (quickFlightLevel / 1.1));
            }
            // A ThreadLocal belongs to each rocket, so each rocket scales its lifetime once on the
            // thread that ticks it.
            lifeTimeUpdated.set(true);
        }

        attachedToEntity.setDeltaMovement(deltaMovement.add(
                lookAngle.x * baseFactor + (lookAngle.x * lookFactor - deltaMovement.x) * blendFactor,
                lookAngle.y * baseFactor + (lookAngle.y * lookFactor - deltaMovement.y) * blendFactor,
                lookAngle.z * baseFactor + (lookAngle.z * lookFactor - deltaMovement.z) * blendFactor
        ));


    }

}
