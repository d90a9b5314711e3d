// Stand-in for Bukkit's org.bukkit.command.CommandMap: where the server's commands are registered.
package org.bukkit.command;

public interface CommandMap {

    boolean register(String fallbackPrefix, Command command);
}
