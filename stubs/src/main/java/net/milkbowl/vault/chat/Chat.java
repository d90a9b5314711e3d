// Stand-in for Vault's net.milkbowl.vault.chat.Chat: the chat service (prefixes) a chat plug-in provides; none is
// installed on the stand-in server, so there is only the type.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {

    public abstract boolean isEnabled();

    public abstract String getPlayerPrefix(Player player);
}
