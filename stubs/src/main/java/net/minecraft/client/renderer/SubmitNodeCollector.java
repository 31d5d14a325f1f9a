// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

import java.util.*;

public class SubmitNodeCollector {
	public final List<ItemStack> submitted = new ArrayList<>();
}
