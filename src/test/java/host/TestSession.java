package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the loader named by -Dindextras.loader, so the tests load inside the game. */
public class TestSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			// JUnit finds test classes through the context loader, so they load transformed;
			// without the property Fabric is booted.
			Thread.currentThread().setContextClassLoader(Host.boot(System.getProperty("indextras.loader", "fabric")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
