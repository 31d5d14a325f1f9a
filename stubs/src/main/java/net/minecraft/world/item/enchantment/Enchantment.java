// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

import java.util.*;

import org.apache.commons.lang3.mutable.MutableFloat;

public record Enchantment(Map<DataComponentType<?>, Object> effects) {
	@SuppressWarnings("unchecked")
	public void modifyItemFilteredCount(DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> type, ServerLevel level, int enchantmentLevel, ItemStack stack, MutableFloat value) {
		// Applies every effect, without Minecraft's requirement check against the item.
		for (ConditionalEffect<EnchantmentValueEffect> effect : (List<ConditionalEffect<EnchantmentValueEffect>>) effects.getOrDefault(type, List.of()))
			value.setValue(effect.effect().process(enchantmentLevel, level.getRandom(), value.floatValue()));
	}
}
