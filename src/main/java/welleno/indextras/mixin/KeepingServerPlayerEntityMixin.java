/*
 * After a death respawn, copies the dead player's whole inventory to the new player when
 * keepInventory is off. This carries over the items KeepingMixin left in their slots.
 */
package welleno.indextras.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
class KeepingServerPlayerEntityMixin {
    @Inject(method = "restoreFrom", at = @At("RETURN"))
    public void keepItemsAfterDeath(ServerPlayer oldPlayer, boolean alive, CallbackInfo ci) {
        // alive is false only for death respawns, and spectators are excluded.
        if (!alive && !oldPlayer.isSpectator() && !((ServerPlayer)(Object)this).level().getGameRules().get(GameRules.KEEP_INVENTORY)) {
            ((ServerPlayer)(Object)this).getInventory().replaceWith(oldPlayer.getInventory());
        }
    }
}
