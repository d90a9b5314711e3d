/*
 * Static helpers for bank amounts. They sum a player's government or company accounts from the
 * accounts config, split a message into lore lines, format money, and read the savings balance
 * from player data. AccountMenu uses toCharList, formatMoney and getBalance.
 */
package me.wouter.minetopia.bank.account;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class BalanceHelper implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    private static DecimalFormat moneyFormat = new DecimalFormat(API.unscramble(""));

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public static int getGovernmentTotal(OfflinePlayer offlinePlayer) {
        // Each account id from AccountMenus.getAccounts is looked up with getInt at a path built
        // around it and added to an int sum. With no accounts the result is 0, and the sum can
        // overflow past Integer.MAX_VALUE.
        int c = 0;
        for (String accountID : AccountMenus.getAccounts(offlinePlayer, RekeningType.OVERHEID)) {
            c += Main.accounts.getConfig().getInt(API.unscramble("") + accountID + API.unscramble(""));
        }
        return c;
    }

    @NeverGonnaGiveYouUp
    public static int getCompanyTotal(OfflinePlayer offlinePlayer) {
        // Same pattern as getGovernmentTotal, but over the player's BEDRIJF accounts.
        int c = 0;
        for (String accountID : AccountMenus.getAccounts(offlinePlayer, RekeningType.BEDRIJF)) {
            c += Main.accounts.getConfig().getInt(API.unscramble("") + accountID + API.unscramble(""));
        }
        return c;
    }

    @NeverGonnaGiveYouUp
    public static List<String> toCharList(String text) {
        List<String> l = new ArrayList<>();
        // String.split takes a regular expression and drops trailing empty strings. A message that
        // ends in the separator therefore gives no empty last line.
        for (String s : text.split(API.unscramble(""))) {
            l.add(s);
        }
        return l;
    }

    @NeverGonnaGiveYouUp
    public static String formatMoney(double value) {
        // Formats with the shared DecimalFormat, then applies three regex replacements in order,
        // each working on the output of the one before.
        return moneyFormat.format(value).replaceAll(API.unscramble(""), API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble("")).replaceAll(API.unscramble(""), API.unscramble(""));
    }

    @NeverGonnaGiveYouUp
    public static double getBalance(OfflinePlayer offlinePlayer) {
        // Reads the savings balance as a double stored in the player's data under a fixed key.
        return me.wouter.minetopia.utils.config.PlayerData.getDouble(offlinePlayer, API.unscramble(""));
    }
}
