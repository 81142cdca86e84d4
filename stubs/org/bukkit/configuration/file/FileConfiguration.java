/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A flat YAML configuration: its own values, over the defaults it was given. */
public class FileConfiguration {
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Options options = new Options();

    /** Reads the defaults (none when null), then the file's values when the file exists. */
    public FileConfiguration(InputStream defaults, File file) throws IOException {
        read(defaults, this.defaults);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                read(in, values);
            }
        }
    }

    private static void read(InputStream in, Map<String, Object> into) {
        Map<String, Object> read = in == null ? null : new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (read != null) {
            into.putAll(read);
        }
    }

    /**
     * Keys are flat here, so a dotted path is one key, while Bukkit reads dots as nested sections.
     */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    /** The value's text, whatever its type, or null when there is none. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    /** The value when it is a number, else 0. */
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public Options options() {
        return options;
    }

    /** Writes the values, with the defaults under them when copyDefaults is set. */
    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        if (options.copyDefaults) {
            out.putAll(defaults);
        }
        out.putAll(values);
        file.getParentFile().mkdirs();
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(style).dump(out, writer);
        }
    }

    public static class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
