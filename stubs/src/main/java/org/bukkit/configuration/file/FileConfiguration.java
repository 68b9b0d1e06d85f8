// Stand-in for Bukkit's FileConfiguration: top-level keys and their values, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * deep is ignored here and only top-level keys come back. In Bukkit, passing true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    /**
     * A null value is stored as is, whereas Bukkit's set removes the key.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
