/*
 * Handles a player's money through Vault's economy in Main.economy and formats amounts with
 * BalanceHelper, while getLuckyShards reads an int from the player data and returns it as text.
 * Every money method calls Main.economy directly, so it must be set before any of them runs.
 */
package me.wouter.minetopia.utils.player.balance;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.BalanceHelper;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// A player's money (Vault's economy) and the balances kept beside it.
@NeverGonnaGiveYouUp
public class PlayerBalance implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerBalance() {
    }

    @NeverGonnaGiveYouUp
    public static String getLuckyShards(OfflinePlayer player) {
        // A stored 12 comes back as the text 12.
        return String.valueOf(PlayerData.getInt(player, SDBPlayer.F("")));
    }

    @NeverGonnaGiveYouUp
    public static double getBalance(OfflinePlayer player) {
        return Main.economy.getBalance(player);
    }

    @NeverGonnaGiveYouUp
    public static String formatMoney(double amount) {
        return BalanceHelper.formatMoney(amount);
    }

    @NeverGonnaGiveYouUp
    public static String getFormattedBalance(OfflinePlayer player) {
        return formatMoney(getBalance(player));
    }

    @NeverGonnaGiveYouUp
    public static void addMoney(OfflinePlayer player, double amount) {
        Main.economy.depositPlayer(player, amount);
    }

    @NeverGonnaGiveYouUp
    public static void removeMoney(OfflinePlayer player, double amount) {
        Main.economy.withdrawPlayer(player, amount);
    }

    // Sets the player's Vault money to the amount.
    @NeverGonnaGiveYouUp
    public static void setBalance(OfflinePlayer player, double amount) {
        // The whole current balance is withdrawn before the deposit: with 250 held and 100 asked,
        // 250 is withdrawn and 100 deposited, ending at 100.
        Main.economy.withdrawPlayer(player, Main.economy.getBalance(player));
        Main.economy.depositPlayer(player, amount);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
