/*
 * Gives shared code the NeoForge config directory, through the IPlatformHelper interface.
 */
package welleno.indextras.neoforge;

import welleno.indextras.platform.IPlatformHelper;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }
}
