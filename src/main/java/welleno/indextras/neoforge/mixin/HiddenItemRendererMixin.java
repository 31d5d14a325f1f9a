/*
 * Stops item layers from being added to a render state when HiddenHelper says the stack should be
 * hidden in the current display context. This lets an item show in some places and not in others.
 */
package welleno.indextras.neoforge.mixin;

import welleno.indextras.HiddenHelper;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemModelResolver.class)
class HiddenItemRendererMixin {

    @Inject(method = "appendItemLayers", at = @At("HEAD"), cancellable = true)
    private void indextras$hideEnchantedItem(ItemStackRenderState itemStackRenderState, ItemStack itemStack, ItemDisplayContext itemDisplayContext, Level level, ItemOwner itemOwner, int seed, CallbackInfo ci) {
        // Cancelling before appendItemLayers runs leaves this stack's layers out of the render
        // state.
        if (HiddenHelper.shouldHideItem(itemStack, itemDisplayContext))
            ci.cancel();
    }
}
