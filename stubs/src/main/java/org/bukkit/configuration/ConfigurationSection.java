// Stand-in for Bukkit's org.bukkit.configuration.ConfigurationSection: a section of a configuration, whose values are
// addressed by dotted paths ("a.b.c"); the getters fall back to the defaults and to the type's default value.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    void set(String path, Object value);

    Object get(String path);

    void addDefault(String path, Object value);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);

    boolean contains(String path);

    ItemStack getItemStack(String path);

    boolean isConfigurationSection(String path);
}
