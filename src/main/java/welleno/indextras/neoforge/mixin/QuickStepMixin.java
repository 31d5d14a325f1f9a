/*
 * Lets QuickStepHelper change the slowdown the local player gets while using an item. It takes the
 * vanilla multiplier once that multiplier is computed and passes it to the helper along with the
 * player.
 */
package welleno.indextras.neoforge.mixin;

import welleno.indextras.QuickStepHelper;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public abstract class QuickStepMixin {
    @Inject(method = "itemUseSpeedMultiplier", at = @At("RETURN"), cancellable = true)
    private void reduceItemUsePenalty(CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(QuickStepHelper.modifySpeedMultiplier(cir.getReturnValue(), (Player) (Object) this));
    }
}
