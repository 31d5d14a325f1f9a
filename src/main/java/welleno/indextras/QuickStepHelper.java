package welleno.indextras;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Quick Step runs on the client, where there is no ServerLevel, so it reads the level from the
 * player's equipment.
 */
public class QuickStepHelper {
    /**
     * Each level removes 20% of the item-use slowdown, never past none.
     */
    public static float modifySpeedMultiplier(float multiplier, Player player) {
        int level = EnchantmentHelper.getEnchantmentLevel(player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(CommonClass.QUICK_STEP), player);
        // Slowdown 0.2 at level 2: 0.2 + 0.8 * 0.4 = 0.52; level 5 and up gives 1, and level 0
        // leaves it as it is.
        return multiplier + (1.0f - multiplier) * Math.min(1.0f, 0.2f * level);
    }
}
