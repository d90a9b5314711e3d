// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfigurationOptions: how a file configuration treats its
// defaults (copyDefaults: count them as its own keys and write them out when saved) and the header written as comment
// lines at the top of the file.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;
    private String header;

    FileConfigurationOptions() {
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public String header() {
        return header;
    }
}
