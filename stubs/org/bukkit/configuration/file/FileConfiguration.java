// Stand-in for Bukkit's FileConfiguration: values under dotted paths, kept in memory.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Keeps a null value, where Bukkit's set removes the path.
     */
    public void set(String path, Object value) { values.put(path, value); }
    public String getString(String path) { return values.containsKey(path) ? "" + values.get(path) : null; }
    public double getDouble(String path) { return ((Number) values.getOrDefault(path, 0)).doubleValue(); }
    public boolean contains(String path) { return values.keySet().stream().anyMatch(k -> (k + ".").startsWith(path + ".")); }
}
