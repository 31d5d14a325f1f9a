// Stand-in for Minecraft's EnchantmentValueEffect (minecraft:add only).
package net.minecraft.world.item.enchantment.effects;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.util.RandomSource;

public interface EnchantmentValueEffect {
	Codec<EnchantmentValueEffect> CODEC = json -> {
		JsonObject effect = json.getAsJsonObject();
		if (!effect.get("type").getAsString().equals("minecraft:add")) throw new IllegalArgumentException("Unknown value effect " + effect.get("type"));
		// Takes only the linear form of value, where Minecraft allows other level-based kinds.
		JsonObject linear = effect.getAsJsonObject("value");
		return (level, random, value) -> value + linear.get("base").getAsFloat() + linear.get("per_level_above_first").getAsFloat() * (level - 1);
	};

	float process(int enchantmentLevel, RandomSource random, float value);
}
