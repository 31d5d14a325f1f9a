/*
 * Shortens harmful, finite effects given to a living entity whose chestplate carries
 * DEBUFF_REDUCTION, by swapping addEffect's effect argument at its head on server levels. Its
 * isBeneficial test is the opposite of BlessingMixin's, so at most one of the two changes any
 * given effect.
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
public abstract class DebuffResistanceMixin {


    @ModifyVariable(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), argsOnly = true)
    private MobEffectInstance modifyEffectDuration(MobEffectInstance effect) {
        LivingEntity entity = (LivingEntity)(Object)this;
        ItemStack chestplate = getItemBySlot(EquipmentSlot.CHEST);
        if (entity.level() instanceof ServerLevel) {
            int level = Indextras.getEnchantmentValue(Indextras.DEBUFF_REDUCTION, (ServerLevel)entity.level(), chestplate);
            // Each full 3 of the enchantment value counts as one step, so values below 3 leave the
            // effect unchanged.
            level = level / 3;
            // Applies only to finite effects that are not beneficial; buffs are left alone.
            if (level > 0 && !effect.getEffect().value().isBeneficial() && !effect.isInfiniteDuration()) {
                // Each step removes 160 ticks, which is eight seconds; a value of 6 gives 2 steps,
                // so a 400-tick effect drops to 80.
                int remainingDuration = effect.getDuration() - (level * 8 * 20);
                // The clamp makes a short effect end at 0 ticks instead of a negative duration;
                // for example, 200 ticks minus 320 becomes 0.
                if (remainingDuration < 0)
                    remainingDuration = 0;
                // The rebuilt instance keeps the type and amplifier; its other flags take the
                // three-argument constructor's defaults.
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
