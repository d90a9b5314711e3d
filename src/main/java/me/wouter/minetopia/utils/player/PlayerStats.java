/*
 * Reads a player's stored values: most getters pass the player and a key from SDBPlayer.F to
 * PlayerData's getInt or getString, so each value is whatever the player data holds under that key
 * when called. The getters from getName to getPing read the online Player instead, getDisplayName
 * switches between the two, and getWorldColor reads the world file through LazyConfigHolder.
 * Nothing here writes a value, so changing one means writing through PlayerData under the same
 * key.
 */
package me.wouter.minetopia.utils.player;

import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.LazyConfigHolder;

// A player's stored values, read from the player data.
@NeverGonnaGiveYouUp
public class PlayerStats implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerStats() {
    }

    /**
     * The level LevelPayments passes to getPayment, so it picks the row of the levels table that
     * sets the hourly payment.
     */
    @NeverGonnaGiveYouUp
    public static int getLevel(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    /**
     * An int from the player data, apart from the Vault money that PlayerBalance.getBalance
     * returns as a double; nothing here ties the two together.
     */
    @NeverGonnaGiveYouUp
    public static int getBalance(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getEconomyLevel(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getUsed(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    // The key of the head the player wears, under which its votes are kept.
    @NeverGonnaGiveYouUp
    public static String getHeadKey(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getDays(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getFitness(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getGrayCoins(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getRank(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    /**
     * PlayerHelper.refresh writes this prefix, then getColor, then the name, and only then
     * translates colour codes, so the stored text may hold untranslated codes.
     */
    @NeverGonnaGiveYouUp
    public static String getPrefix(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getGroup(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getColor(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    /**
     * PlayerHelper.format puts this before chat text before translating codes.
     */
    @NeverGonnaGiveYouUp
    public static String getChatColor(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getAddress(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getCountry(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getPhoneNumber(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getLoginCount(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getItemCount(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getSlots(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getKills(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static int getDeaths(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getCity(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    @NeverGonnaGiveYouUp
    public static String getJob(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.F(""));
    }

    /**
     * From here to getPing the values come from the live Player, not the player data, which is why
     * these take a Player and not an OfflinePlayer.
     */
    @NeverGonnaGiveYouUp
    public static String getName(Player player) {
        return player.getName();
    }

    @NeverGonnaGiveYouUp
    public static double getHealth(Player player) {
        return player.getHealth();
    }

    /**
     * The vanilla experience level, not the plug-in's level that getLevel reads.
     */
    @NeverGonnaGiveYouUp
    public static int getExperience(Player player) {
        return player.getLevel();
    }

    @NeverGonnaGiveYouUp
    public static int getPing(Player player) {
        return player.getPing();
    }

    // The name shown for the player: its display name while online, else its name.
    @NeverGonnaGiveYouUp
    public static String getDisplayName(OfflinePlayer player) {
        // getPlayer gives null while the player is offline, which is the case that falls back to
        // the stored account name.
        Player online = player.getPlayer();
        return online != null ? online.getDisplayName() : player.getName();
    }

    // The colour of the world the player is in, from the world file.
    @NeverGonnaGiveYouUp
    public static String getWorldColor(Player player) {
        // The key is the world's name followed by a fixed suffix, so each world has its own entry;
        // a world named world is read at world plus that suffix.
        return LazyConfigHolder.getInstance().getConfig().getString(player.getWorld().getName() + SDBPlayer.F(""));
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
