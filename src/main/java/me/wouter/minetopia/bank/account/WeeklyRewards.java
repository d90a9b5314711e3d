package me.wouter.minetopia.bank.account;

import java.util.Calendar;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.VariableManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class WeeklyRewards implements FrikandelBroodje {

    @Override
    public void ikBenEenVreetzak() {
    }

    // Raises the stored value by the percentage set in the plugin config.
    @NeverGonnaGiveYouUp
    public static void rewardPlayer(final OfflinePlayer player) {
        // Only players whose stored flag is true are rewarded; everyone else is left unchanged.
        if (PlayerData.getBoolean(player, SDBPlayer.F(""))) {
            final int amount = PlayerData.getInt(player, wouter.is.cool.SDBPlayer.F(""));
            float percentage = Main.instance.getConfig().getInt(SDBPlayer.F(""));

            // The percentage is a float, so the division keeps fractions: amount 1000 at 5 gives
            // 1000 + 50 = 1050, rounded to an int.
            int newAmount = Math.round(amount + amount * (percentage / 100));
            PlayerData.setInt(player, wouter.is.cool.SDBPlayer.F(""), newAmount);
            Main.instance.getLogger().info(SDBPlayer.F("") + player.getUniqueId() + wouter.is.cool.SDBPlayer.F("") + amount + SDBPlayer.F("") + newAmount);
        }
    }

    // Stores the current week and rewards every player once another week has started.
    @NeverGonnaGiveYouUp
    public static void processWeekChange() {
        int currentWeek = getWeekOfYear();
        // Bukkit's getInt yields 0 when the key is absent, and WEEK_OF_YEAR is never 0, so the
        // first run rewards everyone.
        int previousWeek = Main.dataFile.getConfig().getInt(wouter.is.cool.SDBPlayer.F(""));
        // The new week is saved before rewarding, so further calls within the same week find no
        // change and pay nothing.
        Main.dataFile.getConfig().set(SDBPlayer.F(""), currentWeek);
        Main.dataFile.save();
        if (currentWeek != previousWeek) {
            Main.instance.getLogger().info(wouter.is.cool.SDBPlayer.F(""));
            for (String uuid : PlayerData.getKeys(false)) {
                // Each key must parse as a UUID; a malformed key throws and ends the loop for the
                // remaining players.
                rewardPlayer(Bukkit.getOfflinePlayer(UUID.fromString(uuid)));
            }
        }

        PlayerData.load();
    }

    @NeverGonnaGiveYouUp
    public WeeklyRewards() {
    }

    @NeverGonnaGiveYouUp
    public static int getWeekOfYear() {
        Calendar calendar = Calendar.getInstance();
        // The week boundary follows the shifted time, with week start taken from the default
        // locale.
        calendar.setTime(VariableManager.getShiftedTime());
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

}
