/*
 * Changes how long a living entity stays immune after being hurt. At the head of hurtServer the
 * damage source is stored on the entity. At the tail, the invulnerability ticks are lowered by the
 * attacker weapon's REDUCE_RECOVERY steps and raised by the victim chestplate's INCREASE_RECOVERY
 * steps.
 */
package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

//TOUGHNESS, BUT OFFENSIVE
@Mixin(LivingEntity.class)
public abstract class DexterityMixin{

    /**
     * Per-entity field written at the head of each hurtServer call and read by reduceHurtTime
     * later in the same call.
     */
    @Unique
    DamageSource captureSource;


    @Inject(method = "hurtServer", at = @At("HEAD"))
    public void captureDamageSource(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        captureSource = source;
    }

    /**
     * TAIL targets the final return of hurtServer, so calls that return earlier keep the vanilla
     * invulnerability time.
     */
    @Inject(method = "hurtServer", at = @At("TAIL"))
    private void changeDamageCooldown(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity entity = (LivingEntity)(Object)this;
        // Example: an attacker value of 9 gives 3 steps, minus 12 ticks, and a chestplate value of
        // 3 gives 1 step, plus 4 ticks, for a net change of minus 8.
        entity.invulnerableTime = entity.invulnerableTime - this.reduceHurtTime() + this.increaseHurtTime();
    }

    @Unique
    public int reduceHurtTime() {
        LivingEntity entity = (LivingEntity)(Object)this;
        Entity attacker = captureSource.getEntity();
        // Damage with no causing entity gives no reduction.
        if (attacker == null)
            return 0;
        ItemStack attackerWeapon = attacker.getWeaponItem();

        // The level is the enchantment value divided by 3, rounded down, and each step is worth 4
        // ticks.
        int dexterityLevel = Indextras.getEnchantmentValue(Indextras.REDUCE_RECOVERY, (ServerLevel)entity.level(), attackerWeapon) / 3;
        return dexterityLevel * 4;
    }

    @Unique
    public int increaseHurtTime() {
        LivingEntity entity = (LivingEntity)(Object)this;
        ItemStack chestplate = getItemBySlot(EquipmentSlot.CHEST);

        // Same rounding on the victim's own chestplate, so values below 3 add nothing.
        int sturdyLevel = Indextras.getEnchantmentValue(Indextras.INCREASE_RECOVERY, (ServerLevel)entity.level(), chestplate) / 3;
        return sturdyLevel * 4;
    }

    @Shadow public abstract ItemStack getItemBySlot(EquipmentSlot slot);
}
