// Stand-in for Minecraft's Items, with their durability.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(0);
	public static final Item COD = new Item(0);
	public static final Item FISHING_ROD = new Item(64);
	public static final Item DIAMOND_SWORD = new Item(1561);
	public static final Item DIAMOND_PICKAXE = new Item(1561);
	public static final Item DIAMOND_CHESTPLATE = new Item(528);
	public static final Item DIAMOND_LEGGINGS = new Item(495);
	public static final Item ELYTRA = new Item(432);
}
