// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfigurationOptions: how a file configuration treats its
// defaults (copyDefaults: count them as its own keys and write them out when saved).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;

    FileConfigurationOptions() {
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
