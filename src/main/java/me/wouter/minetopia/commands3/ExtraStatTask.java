/*
 * Ranks players by one integer stat stored in PlayerData and sends the top ten to a command
 * sender. run() keeps every offline player whose PlayerData string for one key is non-null and
 * stores the matching int. It sorts them with GeneralUtils.sortByValueDesc, then sends a header,
 * ranked lines and a footer built from Messages.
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
class ExtraStatTask implements Runnable, FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    private final CommandSender sender;
    @NeverGonnaGiveYouUp
    final LeaderboardCommand leaderboard;

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    ExtraStatTask(LeaderboardCommand leaderboard, CommandSender sender)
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
            // Players are not checked for null or hasPlayedBefore here; the presence of the string
            // entry alone decides inclusion.
            if (PlayerData.getString(offlinePlayer, SDBPlayer.F("")) != null)
                stats.put(offlinePlayer, PlayerData.getInt(offlinePlayer, SDBPlayer.F("")));
        }

        Map<OfflinePlayer, Integer> map = GeneralUtils.sortByValueDesc(stats);

        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
        int i = 1;
        ArrayList<OfflinePlayer> usedPlayers = new ArrayList<>();
        // The key order of the returned map sets the ranks, with i counting from 1.
        for (OfflinePlayer offlinePlayer : map.keySet())
        {
            if (!usedPlayers.contains(offlinePlayer))
            {
                // The stat printed is fetched from PlayerData again, not taken from the sorted
                // map; the three replace calls insert name, rank and value as plain text.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replace(SDBPlayer.F(""), offlinePlayer.getName())
                        .replace(SDBPlayer.F(""), i + "")
                        .replace(SDBPlayer.F(""), PlayerData.getInt(offlinePlayer, SDBPlayer.F("")) + ""));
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
