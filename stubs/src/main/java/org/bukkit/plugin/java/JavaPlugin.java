// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Path configFile;
    private FileConfiguration config;

    public final void init(Path dataFolder) { configFile = dataFolder.resolve("config.yml"); }
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    public void onEnable() {}
    public void onDisable() {}

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try {
            // Unlike Bukkit, this attaches no defaults from the jar's config.yml, so missing keys
            // read as absent.
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            if (!Files.exists(configFile)) Files.copy(in, configFile);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
