/*
 * Hides tooltip lines of an item stack that carries HIDE_ENCHANTMENTS by cancelling
 * ItemStack.addToTooltip at its head.
 */
package welleno.indextras.mixin;

import welleno.indextras.Indextras;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Priority 1001 is above Mixin's default of 1000.
 */
@Mixin(value = ItemStack.class, priority = 1001)
public abstract class MysteryCurseMixin {


    /**
     * addToTooltip is called once per component type, so every component's lines routed through it
     * are dropped, not only enchantment lines.
     */
    @Inject(method = "addToTooltip", at = @At("HEAD"), cancellable =  true)
    public <T> void curseOfMystery(DataComponentType<T> componentType, Item.TooltipContext context, TooltipDisplay displayComponent, Consumer<Component> textConsumer, TooltipFlag type, CallbackInfo ci) {
        if (EnchantmentHelper.has((ItemStack)(Object)this, Indextras.HIDE_ENCHANTMENTS)) {
            ci.cancel();
        }
    }



}
