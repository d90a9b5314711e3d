// Stand-in for Bukkit's org.bukkit.configuration.MemorySection: a section held in memory, an ordered map from keys to
// values and nested sections. A path is split at every dot and each part, even an empty one, is a key: unlike
// Bukkit, the empty path names the key "" (this code's erased keys are all "") rather than the section itself; only
// getConfigurationSection("") answers with the section itself when "" holds no section.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class MemorySection implements ConfigurationSection {

    private final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final String name;
    /** A root's defaults, set by setDefaults or made by the first addDefault; null when it has none. */
    protected MemorySection defaults;

    /** Makes an empty root section. */
    protected MemorySection() {
        this(null, "");
    }

    private MemorySection(MemorySection parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    /** Whether the defaults' keys and values count as the configuration's own (its options().copyDefaults). */
    protected boolean copiesDefaults() {
        return false;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        MemorySection defaultSection = root().copiesDefaults() ? defaultSection() : null;
        if (defaultSection != null) {
            keys.addAll(defaultSection.getKeys(deep));
        }
        addKeys(keys, "", deep);
        return keys;
    }

    @Override
    public void set(String path, Object value) {
        List<String> parts = split(path);
        MemorySection section = walk(parts, value != null);
        if (section == null) {
            return;
        }
        String key = parts.get(parts.size() - 1);
        if (value == null) {
            section.map.remove(key);
        } else {
            section.map.put(key, value);
        }
    }

    /** The value at the path, or the default's; a section comes back as a section. */
    @Override
    public Object get(String path) {
        Object value = own(path);
        return value != null ? value : getDefault(path);
    }

    @Override
    public void addDefault(String path, Object value) {
        defaultSectionMade().set(path, value);
    }

    @Override
    public String getString(String path) {
        String fallback = string(getDefault(path));
        String value = string(own(path));
        return value != null ? value : fallback;
    }

    @Override
    public int getInt(String path) {
        Object fallback = getDefault(path);
        Object value = own(path);
        return value instanceof Number ? ((Number) value).intValue()
                : fallback instanceof Number ? ((Number) fallback).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object fallback = getDefault(path);
        Object value = own(path);
        return value instanceof Number ? ((Number) value).doubleValue()
                : fallback instanceof Number ? ((Number) fallback).doubleValue() : 0.0;
    }

    @Override
    public boolean getBoolean(String path) {
        Object fallback = getDefault(path);
        Object value = own(path);
        return value instanceof Boolean ? (Boolean) value : fallback instanceof Boolean && (Boolean) fallback;
    }

    @Override
    public List<String> getStringList(String path) {
        Object value = own(path);
        if (!(value instanceof List)) {
            value = getDefault(path);
        }
        List<String> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element instanceof String || element instanceof Number || element instanceof Boolean
                        || element instanceof Character) {
                    result.add(String.valueOf(element));
                }
            }
        }
        return result;
    }

    /** Whether the path holds a value, in this configuration or its defaults. */
    @Override
    public boolean contains(String path) {
        return own(path) != null || getDefault(path) != null;
    }

    @Override
    public ItemStack getItemStack(String path) {
        Object value = own(path);
        if (value instanceof ItemStack) {
            return (ItemStack) value;
        }
        Object fallback = getDefault(path);
        return fallback instanceof ItemStack ? (ItemStack) fallback : null;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = own(path);
        if (value instanceof ConfigurationSection) {
            return (ConfigurationSection) value;
        }
        // As Bukkit does, the empty path names this section, unless the key "" holds a section of its own.
        if (path.isEmpty()) {
            return this;
        }
        if (value != null) {
            return null;
        }
        // As Bukkit does: a section that only the defaults have is made in this configuration.
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        Object value = own(path);
        return (value != null ? value : getDefault(path)) instanceof ConfigurationSection;
    }

    /** This section as plain nested maps (the defaults first when they are copied), for writing out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        MemorySection defaultSection = root().copiesDefaults() ? defaultSection() : null;
        if (defaultSection != null) {
            for (Map.Entry<String, Object> entry : defaultSection.map.entrySet()) {
                values.put(entry.getKey(), plain(entry.getValue()));
            }
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            values.put(entry.getKey(), plain(entry.getValue()));
        }
        return values;
    }

    /** Puts nested maps (as read from a file) into this section: keys are paths, as in Bukkit; maps become sections. */
    protected void load(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                createSection(key).load((Map<?, ?>) entry.getValue());
            } else {
                set(key, entry.getValue());
            }
        }
    }

    private static Object plain(Object value) {
        return value instanceof MemorySection ? ((MemorySection) value).toMap() : value;
    }

    private static String string(Object value) {
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    private static List<String> split(String path) {
        Objects.requireNonNull(path, "Path cannot be null");
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int dot = path.indexOf('.'); dot != -1; dot = path.indexOf('.', start)) {
            parts.add(path.substring(start, dot));
            start = dot + 1;
        }
        parts.add(path.substring(start));
        return parts;
    }

    /** The section that holds the last part of the path; missing sections (and values in their way) are replaced by
     * new sections when make is set, else null is given. */
    private MemorySection walk(List<String> parts, boolean make) {
        MemorySection section = this;
        for (String part : parts.subList(0, parts.size() - 1)) {
            Object child = section.map.get(part);
            if (!(child instanceof MemorySection)) {
                if (!make) {
                    return null;
                }
                child = new MemorySection(section, part);
                section.map.put(part, child);
            }
            section = (MemorySection) child;
        }
        return section;
    }

    private MemorySection createSection(String path) {
        List<String> parts = split(path);
        MemorySection holder = walk(parts, true);
        String key = parts.get(parts.size() - 1);
        MemorySection section = new MemorySection(holder, key);
        holder.map.put(key, section);
        return section;
    }

    /** The value at the path in this section itself, or null. */
    private Object own(String path) {
        List<String> parts = split(path);
        MemorySection section = walk(parts, false);
        return section == null ? null : section.map.get(parts.get(parts.size() - 1));
    }

    private Object getDefault(String path) {
        MemorySection defaultSection = defaultSection();
        return defaultSection == null ? null : defaultSection.own(path);
    }

    private MemorySection root() {
        MemorySection section = this;
        while (section.parent != null) {
            section = section.parent;
        }
        return section;
    }

    /** The section at this section's place in the root's defaults, or null. */
    private MemorySection defaultSection() {
        if (parent == null) {
            return defaults;
        }
        MemorySection parentDefaults = parent.defaultSection();
        Object section = parentDefaults == null ? null : parentDefaults.map.get(name);
        return section instanceof MemorySection ? (MemorySection) section : null;
    }

    private MemorySection defaultSectionMade() {
        if (parent == null) {
            if (defaults == null) {
                defaults = new MemorySection();
            }
            return defaults;
        }
        MemorySection parentDefaults = parent.defaultSectionMade();
        Object section = parentDefaults.map.get(name);
        if (!(section instanceof MemorySection)) {
            section = new MemorySection(parentDefaults, name);
            parentDefaults.map.put(name, section);
        }
        return (MemorySection) section;
    }

    private void addKeys(Set<String> keys, String prefix, boolean deep) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(prefix + entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection) {
                ((MemorySection) entry.getValue()).addKeys(keys, prefix + entry.getKey() + ".", deep);
            }
        }
    }
}
