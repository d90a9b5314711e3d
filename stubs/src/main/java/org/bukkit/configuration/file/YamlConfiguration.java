// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: a configuration read from and written to a
// YAML file through SnakeYAML; a missing file or a folder gives an empty one, as Bukkit's cannot open either, and so
// does one that cannot be read, with the error logged ("Cannot load " + file) as Bukkit does. A header set in the
// options is written first, each line as a "# " comment.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) {
            return config;
        }
        try {
            config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | YAMLException e) {
            logger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    /** Reads the configuration from the reader and closes it (JavaPlugin reads its bundled config.yml so). */
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (BufferedReader in = new BufferedReader(reader)) {
            StringBuilder text = new StringBuilder();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                text.append(line).append('\n');
            }
            config.loadFromString(text.toString());
        } catch (IOException | YAMLException e) {
            logger().log(Level.SEVERE, "Cannot load configuration from stream", e);
        }
        return config;
    }

    @Override
    protected String saveToString() {
        StringBuilder header = new StringBuilder();
        if (options().header() != null && !options().header().isEmpty()) {
            for (String line : options().header().split("\r?\n", -1)) {
                header.append("# ").append(line).append('\n');
            }
        }
        String dump = yaml().dump(toMap());
        return header + (dump.equals("{}\n") ? "" : dump);
    }

    private void loadFromString(String contents) throws IOException {
        Object input = yaml().load(contents);
        if (input == null) {
            return;
        }
        if (!(input instanceof Map)) {
            throw new IOException("Top level is not a Map.");
        }
        load((Map<?, ?>) input);
    }

    private static Yaml yaml() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setIndent(2);
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        LoaderOptions loaderOptions = new LoaderOptions();
        loaderOptions.setMaxAliasesForCollections(Integer.MAX_VALUE);
        loaderOptions.setCodePointLimit(Integer.MAX_VALUE);
        return new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions,
                loaderOptions);
    }

    private static Logger logger() {
        return Bukkit.getServer() != null ? Bukkit.getServer().getLogger()
                : Logger.getLogger(YamlConfiguration.class.getName());
    }
}
