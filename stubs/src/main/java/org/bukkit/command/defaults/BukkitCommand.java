// Stand-in for Bukkit's org.bukkit.command.defaults.BukkitCommand: a command that runs itself, put into the command
// map directly rather than declared in a plugin.yml.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {

    protected BukkitCommand(String name) {
        super(name);
    }
}
