/*
 * Hides a worn armor piece on a humanoid model when its item stack carries the
 * Indextras.HIDE_ARMOR enchantment, by running at the start of HumanoidArmorLayer.renderArmorPiece
 * and cancelling the call.
 */
package welleno.indextras.mixin.client;

import welleno.indextras.Indextras;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
class HiddenArmorFeatureRendererMixin {
   /**
    * Injecting at HEAD with cancellable set lets the check run before any drawing for this piece;
    * cancelling the void method simply returns early.
    */
   @Inject(
      method = "renderArmorPiece",
      at = @At("HEAD"),
      cancellable = true
   )
   private void indextras$hideEnchantedArmor(
      PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, EquipmentSlot slot, int packedLight, HumanoidRenderState state, CallbackInfo ci
   ) {
      // The test looks only at this stack, so other worn pieces are still drawn unless they carry
      // the enchantment too.
      if (EnchantmentHelper.has(stack, Indextras.HIDE_ARMOR)) {
         ci.cancel();
      }
   }
}
