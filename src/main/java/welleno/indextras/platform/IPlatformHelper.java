package welleno.indextras.platform;

import java.nio.file.Path;

/**
 * What the shared code asks of the loader it runs on.
 */
public interface IPlatformHelper {
    Path getConfigDirectory();
}
