package welleno.indextras;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * The rules of the Fabric client mixins mixin/client/Hidden*, for the NeoForge ones.
 */
public class HiddenHelper {
    public static boolean shouldHideArmor(ItemStack stack) {
        // True when any enchantment on the stack has the hide_armor effect, at any level.
        return EnchantmentHelper.has(stack, CommonClass.HIDE_ARMOR);
    }

    /**
     * Hidden items still show when dropped, in inventories and in item frames.
     */
    public static boolean shouldHideItem(ItemStack stack, ItemDisplayContext displayContext) {
        // Every other context hides it, including first- and third-person hands and the head.
        return shouldHideArmor(stack)
            && displayContext != ItemDisplayContext.GROUND
            && displayContext != ItemDisplayContext.GUI
            && displayContext != ItemDisplayContext.FIXED;
    }
}
