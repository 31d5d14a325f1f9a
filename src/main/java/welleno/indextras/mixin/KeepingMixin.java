package welleno.indextras.mixin;

import welleno.indextras.CommonClass;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Inventory.class)
public class KeepingMixin {

    /**
     * The death drop takes a Keeping stack for empty, so it stays in its slot for
     * KeepingServerPlayerEntityMixin to hand on.
     */
    @ModifyVariable(method = "dropAll", at = @At("STORE"))
    private ItemStack indextras$keepEnchantedItems(ItemStack stack) {
        return EnchantmentHelper.has(stack, CommonClass.KEEPING) ? ItemStack.EMPTY : stack;
    }
}
