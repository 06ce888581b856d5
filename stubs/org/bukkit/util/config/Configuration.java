/* Stand-in for the Bukkit API, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys of one YAML file. */
public class Configuration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<String, Object>();

    public Configuration(File file) {
        this.file = file;
    }

    /** A missing or unreadable file gives no keys. */
    public void load() {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            Map<String, Object> read = new Yaml().load(reader);
            root = read == null ? new LinkedHashMap<String, Object>() : read;
        } catch (IOException e) {
            root = new LinkedHashMap<String, Object>();
        }
    }

    public boolean save() {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public Map<String, Object> getAll() {
        return new LinkedHashMap<String, Object>(root);
    }

    public void setProperty(String path, Object value) {
        // The path is used as one top-level key, whereas Bukkit's Configuration splits dotted
        // paths into nested nodes.
        root.put(path, value);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = root.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
