package me.wouter.minetopia.utils.player.balance;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// A player's balances beside the Vault money.
@NeverGonnaGiveYouUp
public class PlayerBalance implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerBalance() {
    }

    @NeverGonnaGiveYouUp
    public static String getLuckyShards(OfflinePlayer player) {
        return String.valueOf(PlayerData.getInt2(player, SDBPlayer.F("")));
    }

    // Sets the player's Vault money to the amount.
    @NeverGonnaGiveYouUp
    public static void setBalance(OfflinePlayer player, double amount) {
        Main.economy.withdrawPlayer(player, Main.economy.getBalance(player));
        Main.economy.depositPlayer(player, amount);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
