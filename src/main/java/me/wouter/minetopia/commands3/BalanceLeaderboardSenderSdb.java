/*
 * Ranks up to ten players by an integer from PlayerData and sends the result to one command
 * sender. It filters like BalanceLeaderboardSenderFiltered: non-null, has played before, and a
 * non-null string under one key. It draws its message and data keys from two separate SDBPlayer
 * classes, wouter.is.cool.SDBPlayer and nl.raltavio.api.SDBPlayer. run sorts the kept values in
 * descending order and sends an opening message, the ranked lines and a closing message through
 * Messages.getMessage.
 */
package me.wouter.minetopia.commands3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
class BalanceLeaderboardSenderSdb
implements Runnable, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    private final CommandSender sender;
    @NeverGonnaGiveYouUp
    final LeaderboardCommand command;

    @NeverGonnaGiveYouUp
    BalanceLeaderboardSenderSdb(LeaderboardCommand leaderboardCommand, CommandSender commandSender) {
        this.command = leaderboardCommand;
        this.sender = commandSender;
    }

    @NeverGonnaGiveYouUp
    @Override
    public void run() {
        HashMap<OfflinePlayer, Integer> stats = new HashMap<OfflinePlayer, Integer>();
        OfflinePlayer[] offlinePlayers = Bukkit.getOfflinePlayers();
        int length = offlinePlayers.length;
        int counter = 0;
        int index = 0;
        while (counter < length) {
            OfflinePlayer offlinePlayer = offlinePlayers[index];
            // Short-circuit order matters: a null element stops the test before hasPlayedBefore is
            // called.
            if (offlinePlayer != null && offlinePlayer.hasPlayedBefore() && PlayerData.getString(offlinePlayer, SDBPlayer.F("")) != null) {
                // The stored int is read with a key from nl.raltavio.api.SDBPlayer, while the test
                // above uses wouter.is.cool.SDBPlayer.
                stats.put(offlinePlayer, PlayerData.getInt(offlinePlayer, nl.raltavio.api.SDBPlayer.F("")));
            }
            ++counter;
            index = counter;
        }
        // The descending order of these keys is taken as the ranking.
        Map map = GeneralUtils.sortByValueDesc(stats);
        int rank = 1;
        this.sender.sendMessage(Messages.getMessage(this.sender, SDBPlayer.F("")));
        ArrayList<OfflinePlayer> usedPlayers = new ArrayList<OfflinePlayer>();
        Iterator iterator = map.keySet().iterator();
        // Sends at most ten ranked lines, each player once
        while (iterator.hasNext()) {
            OfflinePlayer offlinePlayer = (OfflinePlayer) iterator.next();
            // Duplicate keys are skipped without taking a rank number.
            if (usedPlayers.contains(offlinePlayer)) continue;
            // insert(0, rank) on an empty StringBuilder gives the same text as rank + "", for
            // example "3" for rank 3.
            this.sender.sendMessage(Messages.getMessage(this.sender, nl.raltavio.api.SDBPlayer.F("")).replace(SDBPlayer.F(""), offlinePlayer.getName()).replace(nl.raltavio.api.SDBPlayer.F(""), new StringBuilder().insert(0, rank).toString()).replace(SDBPlayer.F(""), new StringBuilder().append(PlayerData.getInt(offlinePlayer, nl.raltavio.api.SDBPlayer.F(""))).toString()));
            usedPlayers.add(offlinePlayer);
            // The loop ends after rank 10, or earlier when fewer players qualified.
            if (rank == 10) break;
            ++rank;
        }
        this.sender.sendMessage(Messages.getMessage(this.sender, SDBPlayer.F("")));
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
