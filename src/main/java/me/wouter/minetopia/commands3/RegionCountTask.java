/*
 * Ranks players by how many WorldGuard regions list them as an owner and sends the top ten to a
 * command sender. run() walks every offline player who has played before and counts owned regions
 * across the loaded worlds named as keys in Main.worldSettings. It sorts the counts with
 * GeneralUtils.sortByValueDesc, then sends a header, ranked lines and a footer.
 */
package me.wouter.minetopia.commands3;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.GeneralUtils;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.regions.RegionHelper;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
class RegionCountTask implements Runnable, FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    private final CommandSender sender;
    @NeverGonnaGiveYouUp
    final LeaderboardCommand leaderboard;

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    RegionCountTask(LeaderboardCommand leaderboard, CommandSender sender)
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

            int count = 0;
            for (World world : Bukkit.getWorlds())
            {
                // getKeys(false) returns only top-level keys, so a world is counted only if its
                // name is one of them.
                if (!Main.worldSettings.getConfig().getKeys(false).contains(world.getName()))
                    continue;

                for (ProtectedRegion region : RegionHelper.getWorldGuard().getRegionManager(world).getRegions().values())
                {
                    // An owner may be stored by UUID or by name; either match adds one, and the ||
                    // keeps a region matching both from counting twice.
                    if (region.getOwners().contains(offlinePlayer.getUniqueId()) || region.getOwners().contains(offlinePlayer.getName()))
                        count++;
                }
                // count runs across all worlds and is stored after each, so the last put holds the
                // total; a player with no configured world is never added and gets no row.
                stats.put(offlinePlayer, count);
            }
        }

        Map<OfflinePlayer, Integer> map = GeneralUtils.sortByValueDesc(stats);

        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
        int i = 1;
        ArrayList<OfflinePlayer> usedPlayers = new ArrayList<>();
        for (OfflinePlayer offlinePlayer : map.keySet())
        {
            if (!usedPlayers.contains(offlinePlayer))
            {
                // Here the printed value comes straight from the sorted map rather than being read
                // again.
                sender.sendMessage(Messages.getMessage(sender, nl.raltavio.api.SDBPlayer.F("")).replace(SDBPlayer.F(""), offlinePlayer.getName()).replace(nl.raltavio.api.SDBPlayer.F(""), i + "").replace(SDBPlayer.F(""), map.get(offlinePlayer) + ""));
                usedPlayers.add(offlinePlayer);

                i++;
                // stop after ten entries
                if (i == LeaderboardCommand.MAX_ENTRIES)
                    break;
            }
        }
        sender.sendMessage(Messages.getMessage(sender, nl.raltavio.api.SDBPlayer.F("")));
    }
}
