/*
 * Keeps item models from being built for stacks enchanted with Indextras.HIDE_ARMOR, except when
 * shown on the ground, in a GUI or in a fixed display. It runs at the start of
 * ItemModelResolver.appendItemLayers and cancels that call in all other display contexts.
 */
package welleno.indextras.mixin.client;

import welleno.indextras.Indextras;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemModelResolver.class)
class HiddenItemRendererMixin {
   /**
    * Cancelling at HEAD means none of the layers this call would append reach the output render
    * state.
    */
   @Inject(
      method = "appendItemLayers",
      at = @At("HEAD"),
      cancellable = true
   )
   private void indextras$hideEnchantedItem(
      ItemStackRenderState output, ItemStack itemStack, ItemDisplayContext displayContext, Level level, ItemOwner owner, int seed, CallbackInfo ci
   ) {
      // Hidden items still show when dropped, in inventories and in item frames
      if (EnchantmentHelper.has(itemStack, Indextras.HIDE_ARMOR)
         && displayContext != ItemDisplayContext.GROUND
         && displayContext != ItemDisplayContext.GUI
         && displayContext != ItemDisplayContext.FIXED) {
         // For any other context, such as an item held in first- or third-person hand, cancelling
         // leaves the item undrawn in that view.
         ci.cancel();
      }
   }
}
