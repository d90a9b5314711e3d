// The stand-in host's start: does what a Minecraft server does to start this plug-in, and no more. It starts the
// stand-in server in a folder, installs the stand-in plug-ins this one talks to (Vault, WorldEdit, WorldGuard,
// PlaceholderAPI, Citizens) under their real names, then reads plugin.yml from the class path, creates the main class
// it names, loads and enables it. The console and the tests both start the plug-in through it.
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
        load(server, new PluginDescriptionFile("Vault", "1.7.3", "net.milkbowl.vault.Vault"));
        load(server, new PluginDescriptionFile("WorldEdit", "6.1.9", "com.sk89q.worldedit.bukkit.WorldEditPlugin"));
        load(server, new PluginDescriptionFile("WorldGuard", "6.2.2", "com.sk89q.worldguard.bukkit.WorldGuardPlugin"));
        load(server, new PluginDescriptionFile("PlaceholderAPI", "2.9.2", "me.clip.placeholderapi.PlaceholderAPIPlugin"));
        load(server, new PluginDescriptionFile("Citizens", "2.0.27", "net.citizensnpcs.Citizens"));
        PluginDescriptionFile description;
        try (InputStream stream = Host.class.getResourceAsStream("/plugin.yml")) {
            if (stream == null) {
                throw new IOException("plugin.yml is not on the class path");
            }
            description = new PluginDescriptionFile(stream);
        }
        load(server, description);
        return server;
    }

    /** Loads the plug-in the descriptor names and enables it. */
    private static void load(Server server, PluginDescriptionFile description) throws ReflectiveOperationException {
        server.getLogger().info("[" + description.getName() + "] Loading " + description.getFullName());
        Plugin plugin = JavaPluginLoader.loadPlugin(server, description);
        server.getPluginManager().enablePlugin(plugin);
    }
}
