// Stand-in for the loaders starting the mod and the server loading its data.
package host;

import com.google.gson.*;

import net.fabricmc.api.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

/** Loaded by the game's class loader, so it sees the transformed classes. */
public class Launch {
	public static RegistryAccess registries;

	public static void start(String loader, List<String> entrypoints) throws Exception {
		IEventBus modBus = new IEventBus();
		for (String name : entrypoints) {
			if (loader.equals("neoforge")) {
				// Requires a constructor taking only IEventBus; NeoForge can also inject
				// ModContainer and Dist.
				Class.forName(name).getConstructor(IEventBus.class).newInstance(modBus);
			} else {
				Object entrypoint = Class.forName(name).getConstructor().newInstance();
				if (entrypoint instanceof ModInitializer main) main.onInitialize();
				if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
			}
			System.out.println("entrypoint " + name);
		}
		// Only three registries get a RegisterEvent; NeoForge fires one for each registry.
		if (loader.equals("neoforge"))
			for (ResourceKey<? extends Registry<?>> key : List.of(Registries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, Registries.DAMAGE_TYPE, Registries.ENCHANTMENT))
				modBus.post(new RegisterEvent(key));
		registries = new RegistryAccess(List.of(loadEnchantments()));
	}

	/** data/<namespace>/enchantment/<path>.json, each effect read by its registered component type. */
	private static Registry<Enchantment> loadEnchantments() throws Exception {
		Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
		Path data = Path.of(Launch.class.getClassLoader().getResource("data").toURI());
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : (Iterable<Path>) files.sorted()::iterator) {
				Path path = data.relativize(file);
				// Files in subfolders of enchantment are skipped, while the game loads them with
				// the subfolder in the id.
				if (path.getNameCount() != 3 || !path.getName(1).toString().equals("enchantment")) continue;
				Identifier id = Identifier.fromNamespaceAndPath(path.getName(0).toString(), path.getFileName().toString().replace(".json", ""));
				Map<DataComponentType<?>, Object> effects = new HashMap<>();
				for (Map.Entry<String, JsonElement> effect : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("effects").entrySet()) {
					String[] key = effect.getKey().split(":");
					DataComponentType<?> type = BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath(key[0], key[1]));
					effects.put(type, type.codec().decode(effect.getValue()));
				}
				Registry.register(enchantments, id, new Enchantment(effects));
				System.out.println("enchantment " + id);
			}
		}
		return enchantments;
	}
}
