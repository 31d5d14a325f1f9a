/*
 * Makes a server-side player holding a DISINTEGRATE item in the main hand report that their block
 * breaking prevents drops, so blocks they break yield nothing.
 */
package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class DisintegrationMixin {


    @Inject(method = "preventsBlockDrops", at =@At("HEAD"), cancellable = true)
    public void disintegrateBlocks(CallbackInfoReturnable<Boolean> cir) {
        Player player = (Player)(Object)this;
        // Client player instances keep the vanilla answer.
        if (player instanceof ServerPlayer) {
            ItemStack mainhand = player.getItemBySlot(EquipmentSlot.MAINHAND);
            // The code only ever forces true; otherwise the vanilla result, such as for creative
            // players, runs as usual.
            if (EnchantmentHelper.has(mainhand, Indextras.DISINTEGRATE)) {
                cir.setReturnValue(true);
            }
        }
    }


}
