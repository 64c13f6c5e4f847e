// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

/** Hands on to SnakeYAML. Dotted paths are nested keys: "a.b" is key b inside map a. */
public class YamlConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(reader);
                // A top level that is not a map leaves the configuration empty without a message,
                // where Bukkit logs that it cannot load the file.
                if (data instanceof Map) {
                    merge((Map<?, ?>) data, config.root);
                }
            } catch (Exception e) {
                // Prints to standard error, where Bukkit logs through its logger.
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() { return options; }
    /**
     * For a path to a nested section this returns a plain Map, where Bukkit returns a
     * ConfigurationSection.
     */
    public Object get(String path) {
        Object value = find(root, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean isSet(String path) { return find(root, path) != null || options.copyDefaults() && find(defaults, path) != null; }
    /** A null value removes the path. */
    public void set(String path, Object value) { put(root, path, value); }
    public void addDefault(String path, Object value) { put(defaults, path, value); }
    public String getString(String path) { return Objects.toString(get(path), null); }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** Creates the parent folders; writes block-style YAML after the header as # lines. */
    public void save(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Map<String, Object> out = new LinkedHashMap<>();
        if (options.copyDefaults()) {
            merge(defaults, out);
        }
        merge(root, out);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        StringBuilder text = new StringBuilder();
        if (options.header() != null) {
            for (String line : options.header().split("\r?\n")) {
                text.append(("# " + line).trim()).append('\n');
            }
        }
        text.append(out.isEmpty() ? "" : new Yaml(dumper).dump(out));
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Object find(Map<String, Object> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value instanceof Map ? merge((Map<?, ?>) value, new LinkedHashMap<>()) : value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<?, ?> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            Object old = to.get(String.valueOf(key));
            to.put(String.valueOf(key), value instanceof Map
                    ? merge((Map<?, ?>) value, old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>()) : value);
        });
        return to;
    }
}
