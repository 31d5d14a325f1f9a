/*
 * Decides whether Tank cancels a hit: the chest item's Tank value sets a threshold, and the
 * incoming amount, passed through the armor formula unless the damage type bypasses armor and then
 * through magic absorption, must fall strictly below it.
 */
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
 * The Tank rule, for TankMixin on Fabric and the damage event on NeoForge.
 */
public class TankHelper {
    public static boolean shouldNegate(LivingEntity entity, ServerLevel world, DamageSource source, float amount) {
        int level = CommonClass.getEnchantmentValue(CommonClass.TANK, world, entity.getItemBySlot(EquipmentSlot.CHEST));
        // Value 15 gives 15 * 0.1 / 3 = 0.5; with no Tank it is 0, which no non-negative amount is
        // below.
        float tankAmount = level * 0.1f / 3;
        float totalAmount = amount;
        // Compared against damage after armor (without wearing it) and magic reduction.
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR))
            totalAmount = CombatRules.getDamageAfterAbsorb(entity, totalAmount, source, entity.getArmorValue(), (float)entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        totalAmount = ((LivingEntityAccessor) entity).indextras$getDamageAfterMagicAbsorb(source, totalAmount);
        return totalAmount < tankAmount;
    }
}
