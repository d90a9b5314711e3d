// Stand-in for Bukkit's org.bukkit.configuration.Configuration: a whole configuration, which can take another one as
// its defaults (JavaPlugin.getConfig() gives the plug-in's config.yml its bundled config.yml this way).
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {

    void setDefaults(Configuration defaults);
}
