// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	public interface EnchantmentVisitor { void accept(Holder<Enchantment> enchantment, int level); }
	public static void runIterationOnItem(ItemStack stack, EnchantmentVisitor visitor) { stack.getEnchantments().forEach(visitor::accept); }

	public static boolean has(ItemStack stack, DataComponentType<?> type) {
		return stack.getEnchantments().keySet().stream().anyMatch(enchantment -> enchantment.value().effects().containsKey(type));
	}

	public static int getEnchantmentLevel(Holder<Enchantment> enchantment, LivingEntity entity) {
		int level = 0;
		// Takes the highest level over every slot, ignoring the slots where Minecraft lets each
		// enchantment apply.
		for (EquipmentSlot slot : EquipmentSlot.values()) level = Math.max(level, entity.getItemBySlot(slot).getEnchantments().getOrDefault(enchantment, 0));
		return level;
	}
}
