// Stand-in for Bukkit's org.bukkit.command.TabCompleter: offers the words that can complete a command's argument.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
