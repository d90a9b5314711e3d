// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPluginLoader: creates a plug-in's main class from its plugin.yml,
// gives it its data folder (plugins/NAME) and puts the commands it declares into the server's command map.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    public static JavaPlugin loadPlugin(Server server, PluginDescriptionFile description) throws ReflectiveOperationException {
        // The main class comes from this class path; Bukkit loads each plug-in jar in its own
        // class loader.
        JavaPlugin plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(server.getPluginsFolder(), description.getName()));
        for (Map.Entry<String, Map<String, Object>> declared : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(declared.getKey(), plugin);
            Object usage = declared.getValue().get("usage");
            command.setUsage(usage == null ? null : String.valueOf(usage));
            server.getCommandMap().register(description.getName(), command);
        }
        server.getPluginManager().addPlugin(plugin);
        return plugin;
    }
}
