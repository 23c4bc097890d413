// Stand-in for Bukkit: values under dotted paths over nested sections, with defaults for what is missing.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected Map<String, Object> map;
    protected ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object o = map;
        for (String key : path.split("\\.")) {
            o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
        }
        return o == null && defaults != null ? defaults.get(path) : o;
    }

    /** Sets a value, making the sections on the way; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> m = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = m.get(keys[i]);
            if (!(child instanceof Map)) {
                m.put(keys[i], child = new LinkedHashMap<String, Object>());
            }
            m = (Map<String, Object>) child;
        }
        if (value == null) {
            m.remove(keys[keys.length - 1]);
        } else {
            m.put(keys[keys.length - 1], value);
        }
    }

    /** The text of any value at the path, a section included; null when nothing is there. */
    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public long getLong(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    public double getDouble(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object o = get(path);
        if (o instanceof List) {
            for (Object item : (List<?>) o) {
                // Every item is kept, with nulls and maps turned into text, unlike Bukkit, which
                // keeps only strings and primitive wrappers.
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        // The new section has no defaults, unlike Bukkit, where a child section still reads the
        // root's defaults.
        return o instanceof Map ? new ConfigurationSection((Map<String, Object>) o) : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        // Ignores deep and returns only this level's own keys, unlike Bukkit, which with deep true
        // also lists nested dotted paths.
        for (Object k : map.keySet()) {
            keys.add(String.valueOf(k));
        }
        return keys;
    }

    /** The values, the defaults filled in where they are missing. */
    protected Map<String, Object> withDefaults() {
        return defaults == null ? map : merge(defaults.withDefaults(), map);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> own) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(defaults);
        for (Map.Entry<String, Object> e : own.entrySet()) {
            Object d = m.get(e.getKey());
            m.put(e.getKey(), d instanceof Map && e.getValue() instanceof Map
                    ? merge((Map<String, Object>) d, (Map<String, Object>) e.getValue()) : e.getValue());
        }
        return m;
    }
}
