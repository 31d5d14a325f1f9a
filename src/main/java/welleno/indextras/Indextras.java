package welleno.indextras;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric main entrypoint. It extends CommonClass so the Fabric-side mixins reach the shared members
 * through this name.
 */
public class Indextras extends CommonClass implements ModInitializer {
    @Override
    public void onInitialize() {
        // init returns at once after its first call, so repeats are harmless.
        CommonClass.init();
    }
}
