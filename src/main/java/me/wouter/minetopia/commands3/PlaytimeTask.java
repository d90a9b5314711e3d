/*
 * Ranks players by total recorded playtime and sends the top ten to a command sender. run() skips
 * null players, players who never played and players without a PlayerData entry for one key. It
 * folds four stored time fields into a single seconds count for sorting. It then sends a header,
 * ranked lines with the time rebuilt from the stored fields, and a footer.
 */
package me.wouter.minetopia.commands3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.wouter.minetopia.utils.GeneralUtils;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
class PlaytimeTask implements Runnable, FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    private final CommandSender sender;
    @NeverGonnaGiveYouUp
    final LeaderboardCommand leaderboard;

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    PlaytimeTask(LeaderboardCommand leaderboard, CommandSender sender)
    {
        this.leaderboard = leaderboard;
        this.sender = sender;
    }

    @NeverGonnaGiveYouUp
    @Override
    public void run()
    {
        Map<OfflinePlayer, Integer> stats = new HashMap<>();

        for (OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers())
        {
            if (offlinePlayer == null)
                continue;

            if (!offlinePlayer.hasPlayedBefore())
                continue;

            if (PlayerData.getString(offlinePlayer, SDBPlayer.F("")) == null)
                continue;

            // Multipliers 1, 60, 3600 and 86400 turn the fields into seconds; for example, 30, 2,
            // 1 and 0 give 30 + 120 + 3600 = 3750. The sum is an int, so it overflows once the day
            // field passes about 24,855.
            int total = 0;
            total += PlayerData.getInt(offlinePlayer, nl.raltavio.api.SDBPlayer.F(""));
            total += 60 * PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));
            total += 60 * 60 * PlayerData.getInt(offlinePlayer, nl.raltavio.api.SDBPlayer.F(""));
            total += 60 * 60 * 24 * PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));

            stats.put(offlinePlayer, total);
        }

        Map<OfflinePlayer, Integer> map = GeneralUtils.sortByValueDesc(stats);

        sender.sendMessage(Messages.getMessage(sender, nl.raltavio.api.SDBPlayer.F("")));
        int i = 1;
        ArrayList<OfflinePlayer> usedPlayers = new ArrayList<>();
        // Rank i begins at 1 and follows the key order of the sorted map.
        for (OfflinePlayer offlinePlayer : map.keySet())
        {
            if (!usedPlayers.contains(offlinePlayer))
            {
                // The displayed text is built from the stored fields, not from the total, in the
                // order hours, minutes, seconds, days, each followed by a string from an F helper.
                int days = PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));
                int seconds = PlayerData.getInt(offlinePlayer, nl.raltavio.api.SDBPlayer.F(""));
                int minutes = PlayerData.getInt(offlinePlayer, SDBPlayer.F(""));
                int hours = PlayerData.getInt(offlinePlayer, nl.raltavio.api.SDBPlayer.F(""));
                String playtime = hours + SDBPlayer.F("")
                        + minutes + nl.raltavio.api.SDBPlayer.F("");
                playtime += seconds + SDBPlayer.F("");
                playtime += days + nl.raltavio.api.SDBPlayer.F("");
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replace(nl.raltavio.api.SDBPlayer.F(""), offlinePlayer.getName())
                        .replace(SDBPlayer.F(""), i + "")
                        .replace(nl.raltavio.api.SDBPlayer.F(""), playtime));
                usedPlayers.add(offlinePlayer);

                i++;
                // stop after ten entries
                if (i == LeaderboardCommand.MAX_ENTRIES)
                    break;
            }
        }
        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
    }
}
