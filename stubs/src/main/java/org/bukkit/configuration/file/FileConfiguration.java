// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: a configuration that is saved to a file
// (missing parent folders are made; a path that is a folder fails with an IOException).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {

    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    @Override
    public void setDefaults(Configuration defaults) {
        this.defaults = (MemorySection) defaults;
    }

    public void save(File file) throws IOException {
        String data = saveToString();
        File folder = file.getCanonicalFile().getParentFile();
        if (folder != null) {
            folder.mkdirs();
            if (!folder.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(data);
        }
    }

    /** This configuration in the file's format. */
    protected abstract String saveToString();

    @Override
    protected boolean copiesDefaults() {
        return options.copyDefaults;
    }
}
