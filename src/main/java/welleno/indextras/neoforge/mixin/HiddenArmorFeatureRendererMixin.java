/*
 * Skips drawing any armor piece on a humanoid model that HiddenHelper marks as hidden. The check
 * runs once per piece, so one hidden item leaves the other worn pieces drawn.
 */
package welleno.indextras.neoforge.mixin;

import welleno.indextras.HiddenHelper;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
class HiddenArmorFeatureRendererMixin {
    @Inject(
        method = "renderArmorPiece",
        at = @At("HEAD"),
        cancellable = true
    )
    private void indextras$hideEnchantedArmor(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, ItemStack itemStack, EquipmentSlot equipmentSlot, int packedLight, HumanoidRenderState humanoidRenderState, CallbackInfo ci) {
        // Cancelling at the head of renderArmorPiece means nothing of this piece is queued to the
        // collector.
        if (HiddenHelper.shouldHideArmor(itemStack))
            ci.cancel();
    }
}
