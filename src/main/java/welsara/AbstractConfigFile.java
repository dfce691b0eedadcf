/*
 * Provides the shared base for text configuration files. Static helpers open classpath resources,
 * copy them to disk, read a resource's leading marked lines and drop marked lines from text.
 * Subclasses supply opening, reading, reset, clearing, saving and finishing. close only calls
 * finish, so an instance works in try-with-resources. A failure stored with setError surfaces only
 * when a caller invokes checkError. writeWithHeader writes the stored prefix ahead of the
 * comment-stripped data.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import lombok.NonNull;
import lombok.SneakyThrows;

public abstract class AbstractConfigFile implements ConfigSource, Closeable {

	protected LitePlugin plugin;
	private File file;
	/**
	 * Holds a failure recorded through setError; nothing in this class throws it until checkError
	 * is called.
	 */
	private Throwable error;
	private String prefix = StringDecoder.decode("", -995796662);

	public AbstractConfigFile(LitePlugin plugin) {
		this.plugin = plugin;
	}

	public static InputStream openResource(@NonNull final String path) {
		try {
			URL resource = AbstractConfigFile.class.getClassLoader().getResource(path);

			// Returns null both when the resource is absent and when opening it fails, so callers
			// cannot tell the two cases apart.
			if (resource == null) {
				return null;
			}

			URLConnection connection = resource.openConnection();
			// Disabling caches makes each call open a fresh stream instead of reusing a cached
			// connection.
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	public static String readLeadingLines(@NonNull final String path) {
		String lineSeparator = System.lineSeparator();

		try {
			InputStream is = openResource(path);

			try {
				if (is == null) {
					return StringDecoder.decode("", 1834829056);
				} else {
					BufferedReader in = new BufferedReader(new InputStreamReader(is));

					String header;
					try {
						StringBuilder string = new StringBuilder();

						String line;
						// Lines are collected only while each starts with the marker; the first
						// line without it ends the header, even if later lines carry the marker
						// again.
						while ((line = in.readLine()) != null && line.startsWith(StringDecoder.decode("", -1872275733))) {
							string.append(line).append(lineSeparator);
						}

						header = string.toString();
					} finally {
						if (in != null) {
							in.close();
						}
					}

					return header;
				}
			} finally {
				if (is != null) {
					is.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a read failure the stack trace is printed and a fixed fallback line plus
			// separator is returned instead of propagating the exception.
			return StringDecoder.decode("", -1827476965) + lineSeparator;
		}
	}

	@SneakyThrows
	public static void extractResource(@NonNull final File baseDir, @NonNull final String path, final boolean replaceExisting) {

		try {
			InputStream inputStream = openResource(path);

			try {
				if (inputStream == null) {
					return;
				}

				File outFile = new File(baseDir, path);
				// The directory part is everything before the last character with code 47; when
				// there is none, substring(0, 0) yields an empty child name under baseDir.
				int lastIndex = path.lastIndexOf(47);
				File outDir = new File(baseDir, path.substring(0, lastIndex >= 0 ? lastIndex : 0));
				if (!outDir.exists() && !outDir.mkdirs()) {
					throw new IOException(StringDecoder.decode("", -586916205) + outDir.getAbsolutePath());
				}

				// An existing non-empty file is left untouched unless replaceExisting is true.
				if (!outFile.exists() || outFile.length() == 0L || replaceExisting) {
					FileOutputStream out = new FileOutputStream(outFile);

					try {
						byte[] buf = new byte[8192];

						int len;
						// Copies in 8192-byte chunks until read signals end of stream.
						while ((len = inputStream.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						if (out != null) {
							out.close();
						}

					}
				}
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
		} catch (Throwable e) {
			throw e;
		}
	}

	public static String stripComments(String text) {
		String separator = System.lineSeparator();
		StringBuilder sb = new StringBuilder();
		// Each split piece that does not start with the marker is kept and re-joined with the
		// platform separator, so the result ends with a separator whenever any line is kept.
		String[] lines = text.split(StringDecoder.decode("", 1815627684));

		for (String value : lines) {
			if (!value.startsWith(StringDecoder.decode("", 1576801623))) {
				sb.append(value).append(separator);
			}
		}

		return sb.toString();
	}

	public AbstractConfigFile checkError() {
		if (error != null) {
			// Wraps the stored error in an unchecked exception; with no error the same instance is
			// returned for chaining.
			throw new RuntimeException(error);
		}
		return this;
	}

	@Override
	public boolean isPresent(String path) {
		return get(path) != null;
	}

	@Override
	public boolean contains(String path) {
		// Same test as isPresent: a path counts as contained only when get returns a non-null
		// value.
		return get(path) != null;
	}

	public abstract AbstractConfigFile openFile(File file);

	public abstract AbstractConfigFile readFrom(InputStream from);

	public abstract AbstractConfigFile reset();

	public abstract AbstractConfigFile clear();

	public abstract AbstractConfigFile saveTo(File file);

	public AbstractConfigFile setPrefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

	public abstract AbstractConfigFile finish();

	@Override
	public void close() {
		finish();
	}

	public void writeWithHeader(File file, String data) throws IOException {
		// Always writes UTF-8, regardless of the platform default charset.
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);

		try {
			// Only data passes through stripComments; the prefix is written unchanged ahead of it.
			out.write(getPrefix() + stripComments(data));
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}

		}
	}

	public File getFile() {
		return this.file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public Throwable getError() {
		return this.error;
	}

	public void setError(Throwable error) {
		this.error = error;
	}

	public String getPrefix() {
		return this.prefix;
	}
}
