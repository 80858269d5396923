// Bukkit API stand-in
package org.bukkit.configuration.file;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;
public class FileConfiguration {
private Map<String, Object> root;

public FileConfiguration(InputStream in) {
	root = new Yaml().load(in);
}

public void save(File file) {
	try (Writer out = Files.newBufferedWriter(file.toPath())) {
		new Yaml().dump(root, out);
	} catch (IOException e) {
		throw new UncheckedIOException(e);
	}
}

public String getString(String path) {
	Object node = root;
	// A missing middle key throws here; Bukkit returns null.
	for (String key : path.split("\\."))
		node = ((Map<?, ?>) node).get(key);
	return Objects.toString(node, null);
}

@SuppressWarnings("unchecked")
public void set(String path, Object value) {
	int dot = path.lastIndexOf('.');
	Map<String, Object> node = dot < 0 ? root : (Map<String, Object>) root.get(path.substring(0, dot));
	node.put(path.substring(dot + 1), value);
}
}
