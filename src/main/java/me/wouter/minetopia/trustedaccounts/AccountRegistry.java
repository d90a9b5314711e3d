/*
 * Keeps the trusted-account entries as a string list at one path in Main.config, holding no copy
 * in memory. Every call re-reads the list, and add and remove write it back and save the
 * configuration file immediately.
 */
package me.wouter.minetopia.trustedaccounts;

import java.util.List;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class AccountRegistry implements FrikandelBroodje {
    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public static void addAccount(String account) {
        // Bukkit returns an empty list when the path is missing, so the first add creates the
        // entry. There is no duplicate check here; AccountCommand tests isAccount before adding.
        List<String> accounts = Main.config.getConfig().getStringList(SDBPlayer.F(""));
        accounts.add(account);
        Main.config.getConfig().set(SDBPlayer.F(""), accounts);
        Main.config.saveConfig();
    }

    @NeverGonnaGiveYouUp
    public static void removeAccount(String account) {
        List<String> accounts = Main.config.getConfig().getStringList(SDBPlayer.F(""));
        // Removes only the first matching entry. An absent account leaves the list unchanged, but
        // the configuration is still saved.
        accounts.remove(account);
        Main.config.getConfig().set(SDBPlayer.F(""), accounts);
        Main.config.saveConfig();
    }

    @NeverGonnaGiveYouUp
    public static boolean isAccount(String account) {
        List<String> accounts = Main.config.getConfig().getStringList(SDBPlayer.F(""));
        return accounts.contains(account);
    }
}
