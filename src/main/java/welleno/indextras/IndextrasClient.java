/*
 * Fabric client entry point; onInitializeClient is called at client start and does no work.
 */
package welleno.indextras;

import net.fabricmc.api.ClientModInitializer;

public class IndextrasClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
