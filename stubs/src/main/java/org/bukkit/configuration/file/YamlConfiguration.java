// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (FileReader reader = new FileReader(file)) {
            // Malformed YAML throws from here, whereas Bukkit's loadConfiguration logs the error
            // and returns an empty configuration.
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null) {
                config.values.putAll(map);
            }
        } catch (IOException e) {
            // a missing file gives an empty configuration
        }
        return config;
    }
}
