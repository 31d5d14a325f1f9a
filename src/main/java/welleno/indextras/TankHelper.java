package welleno.indextras;

import welleno.indextras.mixin.LivingEntityAccessor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * TankMixin's rule, for loaders that drop the hit through an event.
 */
public class TankHelper {
    public static boolean shouldNegate(LivingEntity entity, ServerLevel world, DamageSource source, float amount) {
        int level = CommonClass.getEnchantmentValue(CommonClass.TANK, world, entity.getItemBySlot(EquipmentSlot.CHEST));
        float tankAmount = level * 0.1f / 3;
        float totalAmount = amount;
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR))
            totalAmount = CombatRules.getDamageAfterAbsorb(entity, totalAmount, source, entity.getArmorValue(), (float)entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        totalAmount = ((LivingEntityAccessor) entity).indextras$getDamageAfterMagicAbsorb(source, totalAmount);
        return totalAmount < tankAmount;
    }
}
