// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

@SuppressWarnings("unchecked")
public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) { this.values = values; }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public int getInt(String path, int def) { return get(path) instanceof Integer value ? value : def; }
    public List<String> getStringList(String path) { return (List<String>) get(path); }
    /**
     * A missing section gives a wrapper over null here, where Bukkit returns null.
     */
    public FileConfiguration getConfigurationSection(String path) { return new FileConfiguration((Map<String, Object>) get(path)); }
    public Map<String, Object> getValues(boolean deep) { return values; }
}
