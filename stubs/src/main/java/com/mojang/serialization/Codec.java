// Stand-in for DataFixerUpper's Codec (not served here), reading JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.List;

public interface Codec<A> {
	/**
	 * Decodes straight from JSON, unlike DataFixerUpper's Codec, which decodes through DynamicOps
	 * into a DataResult.
	 */
	A decode(JsonElement json);

	default Codec<List<A>> listOf() { return json -> json.getAsJsonArray().asList().stream().map(this::decode).toList(); }
}
