package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the loader named by -Dindextras.loader first, so the tests load inside the game's class loader. */
public class TestSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(Host.boot(System.getProperty("indextras.loader", "fabric")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
