// The stand-in host's start: does what a Minecraft server does to start this plug-in, and no more. It starts the
// stand-in server in a folder, reads plugin.yml from the class path, creates the main class it names, loads and
// enables it. The console and the tests both start the plug-in through it.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class Host {

    private Host() {
    }

    public static Server start(File folder, PrintStream out) throws IOException, ReflectiveOperationException {
        Server server = new Server(folder, out);
        Bukkit.setServer(server);
        PluginDescriptionFile description;
        try (InputStream stream = Host.class.getResourceAsStream("/plugin.yml")) {
            if (stream == null) {
                throw new IOException("plugin.yml is not on the class path");
            }
            description = new PluginDescriptionFile(stream);
        }
        server.getLogger().info("[" + description.getName() + "] Loading " + description.getFullName());
        Plugin plugin = JavaPluginLoader.loadPlugin(server, description);
        server.getPluginManager().enablePlugin(plugin);
        return server;
    }
}
