// Stand-in for NeoForge's IEventBus (an interface there).
package net.neoforged.bus.api;

import java.util.*;
import java.util.function.Consumer;

public class IEventBus {
	private final List<Consumer<Object>> listeners = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public <T> void addListener(Consumer<T> listener) { listeners.add((Consumer<Object>) listener); }

	public <T> T post(T event) {
		for (Consumer<Object> listener : listeners) {
			try {
				listener.accept(event);
			} catch (ClassCastException e) {
				// Thrown here, by the listener's cast: it takes another event type.
				if (!e.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) throw e;
			}
		}
		return event;
	}
}
