// Stand-in for Minecraft's ConditionalEffect.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

public record ConditionalEffect<T>(T effect) {
	public static <T> Codec<ConditionalEffect<T>> codec(Codec<T> codec) {
		// Reads only the effect and drops the requirements.
		return json -> new ConditionalEffect<>(codec.decode(json.getAsJsonObject().get("effect")));
	}
}
