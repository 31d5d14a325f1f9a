/*
 * Lengthens beneficial effects given to a living entity whose chestplate carries the BUFF_INCREASE
 * enchantment. It does this by rewriting the effect argument as LivingEntity.addEffect starts, and
 * only on server levels.
 */
package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class BlessingMixin {


    /**
     * Runs at the head of addEffect and returns the instance that addEffect then uses in place of
     * its original argument.
     */
    @ModifyVariable(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), argsOnly = true)
    private MobEffectInstance modifyEffectDuration(MobEffectInstance effect) {
        // Casting through Object is needed because the mixin class is not a LivingEntity subtype
        // at compile time.
        LivingEntity entity = (LivingEntity)(Object)this;
        ItemStack chestplate = getItemBySlot(EquipmentSlot.CHEST);
        if (entity.level() instanceof ServerLevel) {
            int level = Indextras.getEnchantmentValue(Indextras.BUFF_INCREASE, (ServerLevel)entity.level(), chestplate);
            // Integer division makes each full 3 of the enchantment value one step, so values 0 to
            // 2 change nothing and 7 gives 2.
            level = level / 3;
            if (level > 0 && effect.getEffect().value().isBeneficial() && !effect.isInfiniteDuration()) {
                // Each step adds 80 ticks, which is four seconds at 20 ticks per second; 2 steps
                // on a 600-tick effect give 760.
                int remainingDuration = effect.getDuration() + (level * 4 * 20);
                // Only the effect type, duration and amplifier carry over to the new instance; its
                // other flags take this constructor's defaults.
                effect = new MobEffectInstance(effect.getEffect(), remainingDuration, effect.getAmplifier());
            }
        }

        return effect;
    }


    @Shadow public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    @Shadow public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        return true;
    }
}
