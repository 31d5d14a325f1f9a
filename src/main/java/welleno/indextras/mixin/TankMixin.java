package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class TankMixin{
    /**
     * Cancelling with false drops the whole hit, so nothing in hurtServer runs for it.
     */
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void cancelMinorDamageEffects(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity entity = (LivingEntity)(Object)this;
        ItemStack chestplate = getItemBySlot(EquipmentSlot.CHEST);
        int level = Indextras.getEnchantmentValue(Indextras.TANK, (ServerLevel)entity.level(), chestplate);
        // The threshold is 0.1 damage per 3 points, fractional: value 3 gives 0.1, value 15 gives
        // 0.5.
        float tankAmount = level * 0.1f / 3;
        float totalAmount = amount;
        // Compared against damage after armor (without wearing it) and magic reduction.
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR))
            totalAmount = CombatRules.getDamageAfterAbsorb(entity, totalAmount, source, entity.getArmorValue(), (float)entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        totalAmount = getDamageAfterMagicAbsorb(source, totalAmount);

        if (totalAmount < tankAmount) cir.setReturnValue(false);

    }

    @Shadow public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    @Shadow protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        return amount;
    }

    @Shadow protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        return amount;
    }
}
