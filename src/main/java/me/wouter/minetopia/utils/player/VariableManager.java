/*
 * Expands placeholder tokens in a text for one player, where each token is built as "<" + pref +
 * name + ">" so callers can put their own prefix on every token. replacePlaceholders runs a fixed
 * sequence of replacements fed by player stats, stored player data, the economy and bank balances,
 * region lookups, the chat prefix provider and world config, then hands percent placeholders to
 * ChatHandler and translates color codes last. getShiftedTime supplies the configured clock offset
 * for the date and time tokens, getPlayerPrefix wraps the chat provider so any failure yields an
 * empty prefix, and getWorldTitle lets region-stored names override the configured world title.
 * Many steps first run a contains check, so their lookups happen only when a matching token
 * appears.
 */
package me.wouter.minetopia.utils.player;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.BalanceHelper;
import me.wouter.minetopia.commands3.PayoutCommand;
import me.wouter.minetopia.utils.ChatHandler;
import me.wouter.minetopia.utils.GeneralUtils;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.regions.RegionSettings;
import me.wouter.minetopia.utils.regions.RegionUtils;
import me.wouter.minetopia.utils.player.balance.PlayerBalance;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.LazyConfigHolder;

@NeverGonnaGiveYouUp
public class VariableManager implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public VariableManager() {
    }

    @NeverGonnaGiveYouUp
    public static String replacePlaceholders(Player player, String text, String pref) {
        // With no player nothing can be resolved, so the text comes back unchanged.
        if(player == null) return text;


        if (text.contains("<" + pref + "Datum>")) {
            // The pattern gives day, month and four-digit year separated by dashes, taken from the
            // shifted clock rather than the raw system time.
            SimpleDateFormat datum = new SimpleDateFormat("dd-MM-yyyy");
            // replaceAll reads the token as a regular expression, so pref must hold no regex
            // metacharacters for the literal token to match.
            text = text.replaceAll("<" + pref + "Datum>", datum.format(VariableManager.getShiftedTime()) + "");
        }
        if (text.contains("<" + pref + "Fitheid>")) {
            text = text.replaceAll("<" + pref + "Fitheid>", PlayerStats.getFitness((OfflinePlayer) player) + "");
        }
        text = text.replaceAll("<" + pref + "Speler>", player.getName());
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Euro>", "");
        // The guard omits the closing bracket, so one test covers both the GrayCoin and GrayCoins
        // spellings.
        if(text.contains("<" + pref + "GrayCoin")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "GrayCoin>", PlayerStats.getGrayCoins(player) + "");
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "GrayCoins>", PlayerStats.getGrayCoins(player) + "");
        }
        text = text.replaceAll("<" + pref + "Rank>", PlayerStats.getRank(player));
        if(text.contains("<" + pref + "Temperatuur")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Temperatuur>", WeatherTemperature.formatTemperature(player));
        }
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Level>", PlayerStats.getLevel((OfflinePlayer) player) + "");
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Online>", Bukkit.getServer().getOnlinePlayers().size() + "");
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Prefix>", PlayerStats.getPrefix(player));
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Baan>", PlayerStats.getPrefix(player));
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Kleur>", "" + PlayerStats.getColor(player));
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Chatkleur>", "" + PlayerStats.getChatColor((OfflinePlayer) player));
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Levelkleur>", PlayerData.getString(player, "Levelkleur"));
        // This guard ignores the prefix and matches both the LuckyShard and LuckyShards spellings.
        if(text.contains("LuckyShard")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "LuckyShards>", PlayerBalance.getLuckyShards(player));
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "LuckyShard>", PlayerBalance.getLuckyShards(player));
        }
        if(text.contains("CalcLevel") || text.contains("LevelUps")) {
            // The projected level is the key of the pair returned by
            // PayoutCommand.calculatePayout, and it is computed only when CalcLevel or LevelUps
            // appears in the text.
            int calclvl = PayoutCommand.calculatePayout(null, player, 0).getKey();
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "CalcLevel>", calclvl + "");

            String lvls;
            // The change is the projected level minus the current one: projected 12 and current 10
            // give 2, projected 8 and current 10 give -2, already carrying its minus sign.
            int lvlchange = calclvl-PlayerStats.getLevel((OfflinePlayer) player);
            if(lvlchange < 0) {
                lvls = lvlchange + "";
            } else if(lvlchange == 0) {
                // No change shows as the &6 code followed by 0, which the final translateColors
                // call turns into a colored zero.
                lvls = "&60";
            } else {
                lvls = lvlchange + "";
            }
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "LevelUps>", lvls + "");
        }

        if (text.contains("<" + pref + "Tijd>")) {
            SimpleDateFormat kloktijd = new SimpleDateFormat("");
            text = text.replaceAll("<" + pref + "Tijd>", kloktijd.format(VariableManager.getShiftedTime()));
        }
        text = text.replaceAll("<" + pref + "Name>", player.getName());
        text = text.replaceAll("<" + pref + "Displayname>", player.getDisplayName());
        text = text.replaceAll("<" + pref + "", player.getName());
        text = text.replaceAll("<" + pref + "Displaynaam>", player.getDisplayName());
        if (text.contains("<" + pref + "")) {
            text = text.replaceAll("<" + pref + "", Main.plugin.getConfig().getString("Fitheid.Max"));
        }
        // This guard matches PexPrefix under any prefix, while the replacement itself needs the
        // exact prefixed token.
        if (text.contains("PexPrefix>")) {
            text = text.replaceAll("<" + pref + "PexPrefix>", getPlayerPrefix(player));
        }
        text = text.replaceAll("<" + pref + "PrisonCoins" + ">", PlayerData.getString(player, "PrisonCoins"));
        text = GeneralUtils.replaceIfPresent(text, "<Gradenteken>", "");
        // The pattern groups digits and keeps no fraction. Each use swaps commas for dots, so
        // 1234567 appears as 1.234.567 where the default locale groups with commas.
        DecimalFormat df = new DecimalFormat("#,###");
        if (text.contains("Geld>")) {
            text = text.replaceAll("<" + pref + "Geld>", df.format(Main.economy.getBalance(player)).replaceAll(",", "."));
        }
        if (text.contains("TotaalSaldo>")) {
            // Only the wallet balance is cut to an int before the sum, so its cents are dropped.
            // The savings, company and government totals are added as returned.
            text = text.replaceAll("<" + pref + "TotaalSaldo>", df.format((int) Main.economy.getBalance(player) + BalanceHelper.getBalance(player) + BalanceHelper.getCompanyTotal(player) + BalanceHelper.getGovernmentTotal(player)).replaceAll(",", "."));
        }
        if (text.contains("Spaarsaldo")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Spaarsaldo>", df.format(BalanceHelper.getBalance(player)).replace(",", "."));
        }
        if (text.contains("Bedrijfsaldo")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Bedrijfsaldo>", df.format(BalanceHelper.getCompanyTotal(player)).replace(",", "."));
        }
        if (text.contains("Overheidsaldo")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Overheidsaldo>", df.format(BalanceHelper.getGovernmentTotal(player)).replace(",", "."));
        }
        if (text.contains("Prive+Spaar")) {
            // As with the full total, the wallet part is truncated to an int before it is added to
            // the savings balance.
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Prive+Spaar>", df.format(BalanceHelper.getBalance(player) + (int) Main.economy.getBalance(player)).replace(",", "."));
        }
        if (text.contains("PlotWaarde")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "PlotWaarde>", RegionUtils.getPlayerPrice(player));
        }
        if (text.contains("Plotnaam")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Plotnaam>", RegionUtils.getRegionIdAt(player));
        }
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "LeningsGeld>", df.format(PlayerData.getInt(player, "Geleend")));
        if (text.contains("")) {
            text = GeneralUtils.replaceIfPresent(text, "<" + pref + "", getPlayerPrefix(player));
        }
        // Percent-style placeholders go to ChatHandler only when the text has a percent sign,
        // after all angle-bracket tokens are handled.
        if (text.contains("%")) {
            text = ChatHandler.applyPlaceholders(player, text);
        }
        // The lowercase check lets any casing of "wereld" through. Worlds that are top-level keys
        // in the world config get their title and configured color, and other worlds get the raw
        // world name and the default &3 color.
        if (text.toLowerCase().contains("wereld")) {
            if (Main.configHolder.getConfig().getKeys(false).contains(player.getWorld().getName())) {
                text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Wereld>", getWorldTitle(player));
                text = GeneralUtils.replaceIfPresent(text, "<Wereldkleur>", PlayerStats.getWorldColor(player));
                text = GeneralUtils.replaceIfPresent(text, "<WereldKleur>", PlayerStats.getWorldColor(player));
                // The counter color is "&" plus whatever TextUtils.translateCode returns for the
                // world's color.
                text = GeneralUtils.replaceIfPresent(text, "<TegenWereldKleur>", "&" + TextUtils.translateCode(PlayerStats.getWorldColor(player)));
            } else {
                text = GeneralUtils.replaceIfPresent(text, "<" + pref + " Wereld>", player.getWorld().getName());
                text = GeneralUtils.replaceIfPresent(text, "<Wereldkleur>", "&3");
                text = GeneralUtils.replaceIfPresent(text, "<WereldKleur>", "&3");
                text = GeneralUtils.replaceIfPresent(text, "<TegenWereldKleur>", "");
            }
        }
        // These unconditional fallbacks fill any world tokens still left, including when the
        // earlier guard was skipped, with the world name and &3.
        text = GeneralUtils.replaceIfPresent(text, "<" + pref + "Wereld>", player.getWorld().getName());
        text = GeneralUtils.replaceIfPresent(text, "<Wereldkleur>", "&3");
        text = GeneralUtils.replaceIfPresent(text, "<WereldKleur>", "&3");
        text = GeneralUtils.replaceIfPresent(text, "<TegenWereldKleur>", "");

        text = text.replaceAll("§§", "");
        text = text.replaceAll("", "");

        // Colors are translated last so that codes inserted by earlier steps, such as &3 or &6,
        // are converted too.
        text = TextUtils.translateColors(text);
        return text;
    }

    /**
     * Get the current time but shift it with the amount set in the config.
     *
     * @return Time shifted
     */
    @NeverGonnaGiveYouUp
    public static Date getShiftedTime() {
        Date date = new Date();
        // Date normalises fields that go out of range, so adding 2 hours at 23:00 gives 01:00 the
        // next day and negative values shift backwards. A missing key reads as 0 and leaves the
        // time unshifted.
        date.setHours(date.getHours() + Main.plugin.getConfig().getInt("TijdUrenVoor"));
        date.setMinutes(date.getMinutes() + Main.plugin.getConfig().getInt("TijdMinutenVoor"));
        return date;
    }

    @NeverGonnaGiveYouUp
    public static String getPlayerPrefix(Player player) {
        // Every exit that cannot produce a prefix returns an empty string, so the result can
        // always be inserted straight into text.
        try {
            if (Main.chat == null) {
                return "";
            }
            if (!Main.chat.isEnabled()) {
                return "";
            }
            if (Main.chat.getPlayerPrefix(player) == null) {
                return "";
            }
            // The provider is asked a second time here, not reused from the null check above.
            return Main.chat.getPlayerPrefix(player);

        } catch (Exception e) {
            return "";
        }
    }

    @NeverGonnaGiveYouUp
    public static String getWorldTitle(Player player) {
        // The starting title is the "<world>.Titel" config entry, which is null when that key is
        // absent.
        String wk = LazyConfigHolder.getInstance().getConfig().getString(player.getWorld().getName() + ".Titel");
        try {
            // Each applicable region with a protected name overwrites the title, so the last
            // matching region in iteration order wins.
            for (ProtectedRegion pr : RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation())) {
                if (RegionSettings.isProtectedName(pr.getId())) {
                    wk = RegionSettings.getStoredName(pr.getId());
                }
            }
        } catch (Exception e) {
            // keep the configured world title
        }
        return wk;
    }

    /**
     * Required by FrikandelBroodje and left empty here.
     */
    @Override
    public void ikBenEenVreetzak() {
    }
}
