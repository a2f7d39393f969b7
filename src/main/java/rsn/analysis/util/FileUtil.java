package rsn.analysis.util;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class FileUtil {

	public static List<String> readLines(String path, String encoding) throws Exception {
		return Files.readAllLines(Paths.get(path), Charset.forName(encoding));
	}
	
	/**
	 * Returns the class-path resource as a File, or null when it is missing or no plain file
	 * (for example an entry inside a jar).
	 */
	public static File getClassLoaderFile(String name) throws Exception {
		URL url = FileUtil.class.getClassLoader().getResource(name);
		// A resource inside a jar has the jar: protocol, which File cannot open, so only file:
		// URLs are converted.
		if (url == null || !"file".equals(url.getProtocol())) {
			return null;
		}
		// toURI decodes escapes such as %20, which URL.getPath would keep.
		return new File(url.toURI());
	}
	
	/**
	 * Reads the named entry from the jar that holds this class.
	 */
	public static byte[] readByteFromCurrentJar(String name) throws Exception {
		// When classes run from a directory rather than a jar, JarFile fails to open this
		// location.
		File jar = new File(FileUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (JarFile jarFile = new JarFile(jar)) {
			ZipEntry entry = jarFile.getEntry(name);
			if (entry == null) {
				throw new Exception(name + " is not in " + jar.getPath());
			}
			try (InputStream in = jarFile.getInputStream(entry)) {
				return in.readAllBytes();
			}
		}
	}
}
