package welsara;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import lombok.SneakyThrows;

public class PluginInfo {
	private String name;
	private String version;
	private String author;
	private static String[] strings;

	static {
		initStrings();
	}

	@SneakyThrows
	public PluginInfo(String pluginFileName) {
		String suffix = strings[0];
		JarInputStream jis = new JarInputStream(Files.newInputStream(new File(pluginFileName).toPath()));
		JarEntry jarEntry;

		// Only the first matching entry is read.
		while ((jarEntry = jis.getNextJarEntry()) != null) {
			if (jarEntry.getName().endsWith(suffix)) {
				JsonMap json = (JsonMap)(new JsonParser()).parse(new InputStreamReader(jis));
				name = (String)json.get(strings[1]);
				version = (String)json.get(strings[2]);
				author = (String)json.get(strings[3]);
				break;
			}
		}

		if (name == null) {
			throw new AssertionError(strings[4] + suffix);
		}
	}

	public String toString() {
		return strings[5] + this.getName() + strings[6] + this.getVersion() + strings[7] + this.getAuthor() + strings[8];
	}

	public String getName() {
		return this.name;
	}

	public String getVersion() {
		return this.version;
	}

	public String getAuthor() {
		return this.author;
	}

	private static final void initStrings() {
		strings = new String[]{
				StringDecoder.decode("", -1204647705),
				StringDecoder.decode("", 966533832),
				StringDecoder.decode("", 257082932),
				StringDecoder.decode("", -1176859345),
				StringDecoder.decode("", -346448789),
				StringDecoder.decode("", -337638011),
				StringDecoder.decode("", 210322487),
				StringDecoder.decode("", 1430483513),
				StringDecoder.decode("", -2002415447)
		};
	}

}
