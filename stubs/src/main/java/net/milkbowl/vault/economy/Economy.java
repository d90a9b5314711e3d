// Stand-in for Vault's net.milkbowl.vault.economy.Economy: the economy service a plug-in registers with the services
// manager and others ask for: a player's balance, deposits and withdrawals.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

    boolean hasAccount(OfflinePlayer player);

    double getBalance(OfflinePlayer player);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
