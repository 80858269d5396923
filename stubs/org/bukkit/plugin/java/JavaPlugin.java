// Bukkit API stand-in
package org.bukkit.plugin.java;
import java.io.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
public abstract class JavaPlugin {
private Server server;
private File dataFolder, configFile;
private FileConfiguration config;

public void init(Server server, File dataFolder) {
	this.server = server;
	this.dataFolder = dataFolder;
	configFile = new File(dataFolder, "config.yml");
}

public Server getServer() {
	return server;
}

public File getDataFolder() {
	return dataFolder;
}

public abstract void onEnable();

public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

/**
 * A missing config.yml throws UncheckedIOException here, whereas Bukkit gives an empty
 * configuration backed by the jar's defaults.
 */
public FileConfiguration getConfig() {
	if (config == null)
		try (InputStream in = new FileInputStream(configFile)) {
			config = new FileConfiguration(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	return config;
}

public void saveDefaultConfig() {
	dataFolder.mkdirs();
	if (!configFile.exists())
		new FileConfiguration(getClass().getResourceAsStream("/config.yml")).save(configFile);
}

public void reloadConfig() {
	config = null;
}

public void saveConfig() {
	config.save(configFile);
}
}
