// Stand-in for Bukkit's org.bukkit.Bukkit: the static door to the one running (stand-in) server.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

}
