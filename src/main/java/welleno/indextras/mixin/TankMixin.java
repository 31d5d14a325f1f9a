/*
 * Lets TankHelper cancel a hit on a living entity at the head of hurtServer, before the entity
 * processes it.
 */
package welleno.indextras.mixin;

import welleno.indextras.TankHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class TankMixin{
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void cancelMinorDamageEffects(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity entity = (LivingEntity)(Object)this;
        // Returning false at the head skips all damage handling, so DexterityMixin's tail
        // adjustment also does not run for negated hits.
        if (TankHelper.shouldNegate(entity, (ServerLevel)entity.level(), source, amount)) cir.setReturnValue(false);

    }
}
