/*
 * Answers placeholder requests for a player by comparing the identifier, ignoring case, against a
 * fixed chain of names. It returns the value for the first match, taken from player stats, stored
 * player data, the plugin config, a shifted time, the economy or the bank helpers. The constructor
 * binds the hook to a plugin through EZPlaceholderHook, and onPlaceholderRequest hands each
 * request to resolvePlaceholder. Checks run top to bottom and return at the first equal name, so a
 * name repeated lower down is never reached.
 */
package me.wouter.minetopia.utils.licensing.permissions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.BalanceHelper;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;
import me.wouter.minetopia.utils.player.VariableManager;
import me.wouter.minetopia.utils.player.WeatherTemperature;
import me.wouter.minetopia.utils.player.balance.PlayerBalance;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlaceholderExpansion extends EZPlaceholderHook implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlaceholderExpansion(Plugin plugin) {
        // Registers the hook with the owning plugin under one identifier, which routes matching
        // requests here.
        super(plugin, SDBPlayer.encodeString(""));
    }

    @Override
    @NeverGonnaGiveYouUp
    public String onPlaceholderRequest(Player player, String identifier) {
        // Only delegates, so resolvePlaceholder gives the same answer when called directly.
        return resolvePlaceholder(player, identifier);
    }

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    @SuppressWarnings("deprecation")
    public String resolvePlaceholder(Player player, String identifier) {
        // Built on every call because DecimalFormat is not thread-safe; it shapes every money
        // value below.
        DecimalFormat balanceFormatter = new DecimalFormat(SDBPlayer.encodeString(""));

        // Numeric stats go through String.valueOf, giving their plain decimal text.
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return PlayerStats.getName(player);
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return PlayerStats.getDisplayName(player);
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return String.valueOf(PlayerStats.getLevel(player));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return String.valueOf(PlayerStats.getHealth(player));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return String.valueOf(PlayerStats.getExperience(player));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return String.valueOf(WeatherTemperature.formatTemperature(player));

        // Per-player stored data, read by key.
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return PlayerData.getString(player, SDBPlayer.encodeString(""));
        // Read from the plugin config, so every player gets the same value.
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return Main.instance.getConfig().getString(SDBPlayer.encodeString(""));

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return VariableManager.getWorldTitle(player);

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return PlayerStats.getRank(player);

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) {
            final String city = PlayerStats.getCity(player);
            // city must be non-null, since equalsIgnoreCase is called on it; one city value yields
            // fixed text instead of the prefixed name.
            if (city.equalsIgnoreCase(SDBPlayer.encodeString(""))) {
                return SDBPlayer.encodeString("");
            }
            return SDBPlayer.encodeString("") + city;
        }

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return PlayerStats.getJob(player);

        // Both time entries format the same shifted time, each with its own pattern; a new
        // SimpleDateFormat per call avoids sharing one across threads.
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return new SimpleDateFormat(SDBPlayer.encodeString(""))
                    .format(VariableManager.getShiftedTime());
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return new SimpleDateFormat(SDBPlayer.encodeString(""))
                    .format(VariableManager.getShiftedTime());

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return PlayerStats.getGroup(player);

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return PlayerData.getString(player, SDBPlayer.encodeString(""));

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) {
            // The economy balance is cut to int before the stored amount is added, so 12.75 plus a
            // stored 5 gives 17.
            int amount = (int) Main.economy.getBalance(player) + PlayerData.getInt(player, SDBPlayer.encodeString(""));

            // The replace acts on the formatted text, not on the number.
            return balanceFormatter.format(amount).replace(SDBPlayer.encodeString(""), SDBPlayer.encodeString(""));
        }

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return balanceFormatter.format(BalanceHelper.getBalance(player)).replace(SDBPlayer.encodeString(""), SDBPlayer.encodeString(""));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return balanceFormatter.format(BalanceHelper.getCompanyTotal(player)).replace(SDBPlayer.encodeString(""), SDBPlayer.encodeString(""));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return balanceFormatter.format(BalanceHelper.getGovernmentTotal(player)).replace(SDBPlayer.encodeString(""), SDBPlayer.encodeString(""));
        // Sums four balances as doubles with no truncation, unlike the combined entry above: 10.5
        // + 2 + 3 + 4.25 is formatted from 19.75.
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return balanceFormatter.format(BalanceHelper.getGovernmentTotal(player) + BalanceHelper.getBalance(player) + BalanceHelper.getCompanyTotal(player) + Main.economy.getBalance(player)).replace(SDBPlayer.encodeString(""), SDBPlayer.encodeString(""));

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return String.valueOf(PlayerStats.getKills(player));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) return String.valueOf(PlayerStats.getDeaths(player));
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return String.valueOf(PlayerStats.getPing(player));

        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")))
            return String.valueOf(PlayerData.getInt(player, SDBPlayer.encodeString("")));

        // Two identifiers share this value.
        if (identifier.equalsIgnoreCase(SDBPlayer.encodeString("")) || identifier.equalsIgnoreCase(SDBPlayer.encodeString(""))) {
            return String.valueOf(PlayerBalance.getBalance(player));
        }

        // Reached only when no identifier matched; the caller gets null.
        return null;
    }

}
