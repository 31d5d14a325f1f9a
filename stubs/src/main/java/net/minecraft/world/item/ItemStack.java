// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;

import java.util.*;
import java.util.function.Consumer;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private static final DataComponentType<Object> ENCHANTMENTS = DataComponentType.builder().build();
	private final Item item;
	private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
	private int damage;

	public ItemStack(Item item) { this.item = item; }
	public boolean is(Item item) { return this.item == item; }
	/**
	 * Empty only for air, as there is no count here.
	 */
	public boolean isEmpty() { return item == Items.AIR; }
	public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
	public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }
	public int getDamageValue() { return damage; }
	public boolean isBroken() { return item.getMaxDamage() > 0 && damage >= item.getMaxDamage(); }

	public void applyDamage(int damage, ServerPlayer player, Consumer<Item> onBreak) {
		// Not clamped to the item's range, and the stack does not shrink on break, unlike
		// Minecraft.
		this.damage = damage;
		if (this.isBroken()) onBreak.accept(item);
	}

	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>(List.of(Component.literal("item")));
		addToTooltip(ENCHANTMENTS, context, TooltipDisplay.DEFAULT, lines::add, flag);
		return lines;
	}

	public <T> void addToTooltip(DataComponentType<T> type, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
		if (type == ENCHANTMENTS) enchantments.forEach((enchantment, level) -> lines.accept(Component.literal(enchantment + " " + level)));
	}
}
