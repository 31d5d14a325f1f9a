// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.*;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>();
	private final Player player;

	public Inventory(Player player) { this.player = player; }
	public void add(ItemStack stack) { items.add(stack); }

	public void replaceWith(Inventory other) {
		items.clear();
		items.addAll(other.items);
	}

	public void dropAll() {
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = items.get(i);
			if (!stack.isEmpty()) {
				// The stack is listed on the level, not spawned as an item entity.
				player.level().droppedItems.add(stack);
				items.set(i, ItemStack.EMPTY);
			}
		}
	}
}
