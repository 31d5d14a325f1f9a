// Stand-in for the Fabric and NeoForge loaders around the real Mixin.
package host;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/** Also Mixin's service: it hands Mixin the class bytes and takes its transformer. */
public class Host extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static final ClassLoader PARENT = Host.class.getClassLoader();
	/** Defines the game's, the mod's and the tests' classes as Mixin transforms them. */
	private static final ClassLoader GAME = new ClassLoader(PARENT) {
		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) return loaded;
				URL url = PARENT.getResource(name.replace('.', '/') + ".class");
				if (url == null || !url.getProtocol().equals("file") || name.startsWith("host.") && !name.equals("host.Launch")) return super.loadClass(name, resolve);
				try (InputStream in = url.openStream()) {
					byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	};
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	private static IMixinTransformer transformer;
	private static boolean booted;

	public static void main(String[] args) throws Exception { boot(args[0]); }

	public static synchronized ClassLoader boot(String loader) throws Exception {
		if (booted) return GAME;
		booted = true;
		List<String> configs = new ArrayList<>();
		List<String> entrypoints = new ArrayList<>();
		if (loader.equals("fabric")) {
			JsonObject metadata = JsonParser.parseString(read("fabric.mod.json")).getAsJsonObject();
			metadata.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
			for (String kind : List.of("main", "client"))
				metadata.getAsJsonObject("entrypoints").getAsJsonArray(kind).forEach(entrypoint -> entrypoints.add(entrypoint.getAsString()));
		} else {
			String metadata = read("META-INF/neoforge.mods.toml");
			Matcher config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(metadata);
			while (config.find()) configs.add(config.group(1));
			Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(metadata);
			// Only the first modId is used; NeoForge loads every mod the file declares.
			if (modId.find()) entrypoints.add(findModClass(modId.group(1)));
		}

		MixinBootstrap.init();
		// Always the client side, where the real loaders take it from the distribution that is
		// running.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (String config : configs) {
			Mixins.addConfiguration(config);
			System.out.println("mixin config " + config);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		// The first class through the transformer makes Mixin select the configs; the audit then loads every target.
		Class<?> launch = GAME.loadClass("host.Launch");
		MixinEnvironment.getCurrentEnvironment().audit();
		launch.getMethod("start", String.class, List.class).invoke(null, loader, entrypoints);
		return GAME;
	}

	private static String read(String resource) throws IOException {
		try (InputStream in = PARENT.getResourceAsStream(resource)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String findModClass(String modId) throws Exception {
		try (Stream<Path> files = Files.walk(Path.of(PARENT.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent())) {
			for (Path file : (Iterable<Path>) files.filter(file -> file.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations)
					if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(annotation.values.get(1))) return node.name.replace('/', '.');
			}
		}
		throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
	}

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
		super.offer(internal);
	}

	@Override public String getName() { return "Indextras stand-in host"; }
	@Override public boolean isValid() { return true; }
	@Override public IClassProvider getClassProvider() { return this; }
	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override public ITransformerProvider getTransformerProvider() { return null; }
	@Override public IClassTracker getClassTracker() { return null; }
	@Override public IMixinAuditTrail getAuditTrail() { return null; }
	@Override public Collection<String> getPlatformAgents() { return List.of(); }
	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
	@Override public URL[] getClassPath() { return new URL[0]; }
	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	@Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, GAME); }
	@Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, PARENT); }
	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	@Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	private record PropertyKey(String name) implements IPropertyKey {}
	@Override public IPropertyKey resolveKey(String name) { return new PropertyKey(name); }
	@Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	@SuppressWarnings("unchecked")
	@Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
	@Override public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.getOrDefault(key, defaultValue), null); }
}
