/*
 * Gives a player Resistance when an item carrying GIVE_BUFF_ON_BREAK breaks from damage, hooked
 * into ItemStack.applyDamage.
 */
package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class EndureMixin {

    /**
     * Injects just before applyDamage calls isBroken and repeats that test itself, so the effect
     * is given only for a broken stack.
     */
    @Inject(method = "applyDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;isBroken()Z"))
    public void giveResistanceOnBreak(int damage, ServerPlayer player, Consumer<Item> breakCallback, CallbackInfo ci) {
        ItemStack item = (ItemStack)(Object)this;
        // player is null when the damage is not tied to a player, and that case skips the effect.
        if (item.isBroken() && player != null) {
            int level = Indextras.getEnchantmentValue(Indextras.GIVE_BUFF_ON_BREAK, player.level(), item);
            if (level > 0) {
                // The duration is 4 ticks per level, so level 3 gives 12 ticks; amplifier 1 is
                // Resistance II.
                player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 4 * level, 1));
            }
        }
    }
}
