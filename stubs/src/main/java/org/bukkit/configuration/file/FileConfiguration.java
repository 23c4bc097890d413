// Stand-in for Bukkit: a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private boolean copyDefaults;

    protected FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public FileConfiguration options() {
        return this;
    }

    /** With true, save() writes the defaults too, for the keys the file lacks. */
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public abstract String saveToString(Map<String, Object> values);

    public void save(File file) throws IOException {
        Map<String, Object> values = copyDefaults ? withDefaults() : map;
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), saveToString(values).getBytes(StandardCharsets.UTF_8));
    }
}
