/*
 * Sends one command sender a ranking of the ten highest values of an integer field in PlayerData.
 * run keeps each offline player that is non-null, has played before and has a non-null string
 * under one PlayerData key, and stores that player's int from PlayerData. The map is sorted in
 * descending order, then an opening message, up to ten ranked lines and a closing message are sent
 * through Messages.getMessage. The constructor only stores the command and the sender.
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

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
class BalanceLeaderboardSenderFiltered
implements Runnable, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    final LeaderboardCommand command;
    @NeverGonnaGiveYouUp
    private final CommandSender sender;

    @Override
    public void ikBenEenVreetzak() {
    }

    @Override
    @NeverGonnaGiveYouUp
    public void run() {
        HashMap<OfflinePlayer, Integer> stats = new HashMap<OfflinePlayer, Integer>();
        OfflinePlayer[] offlinePlayers = Bukkit.getOfflinePlayers();
        int length = offlinePlayers.length;
        int counter = 0;
        int index = 0;
        while (counter < length) {
            OfflinePlayer offlinePlayer = offlinePlayers[index];
            // The null test comes first so hasPlayedBefore is never called on a null element;
            // players who never joined are left out even if they have data.
            if (offlinePlayer != null && offlinePlayer.hasPlayedBefore() && PlayerData.getString(offlinePlayer, SDBPlayer.F("")) != null) {
                stats.put(offlinePlayer, PlayerData.getInt(offlinePlayer, API.unscramble("")));
            }
            ++counter;
            index = counter;
        }
        // Iterating this map's keys gives the rank order used below.
        Map map = GeneralUtils.sortByValueDesc(stats);
        int rank = 1;
        this.sender.sendMessage(Messages.getMessage(this.sender, SDBPlayer.F("")));
        ArrayList<OfflinePlayer> usedPlayers = new ArrayList<OfflinePlayer>();
        Iterator iterator = map.keySet().iterator();
        // Sends at most ten ranked lines, each player once
        while (iterator.hasNext()) {
            OfflinePlayer offlinePlayer = (OfflinePlayer) iterator.next();
            // Players already shown are skipped, and rank does not advance for them.
            if (usedPlayers.contains(offlinePlayer)) continue;
            // The number shown is read again from PlayerData, not taken from the sorted map, so it
            // can differ from the sort key if the data changed during the run.
            this.sender.sendMessage(Messages.getMessage(this.sender, API.unscramble("")).replace(SDBPlayer.F(""), offlinePlayer.getName()).replace(API.unscramble(""), rank + "").replace(SDBPlayer.F(""), new StringBuilder().append(PlayerData.getInt(offlinePlayer, API.unscramble(""))).toString()));
            usedPlayers.add(offlinePlayer);
            // Breaking at rank 10 caps the list at ten lines, and a shorter map ends the loop
            // earlier.
            if (rank == 10) break;
            ++rank;
        }
        this.sender.sendMessage(Messages.getMessage(this.sender, SDBPlayer.F("")));
    }

    @NeverGonnaGiveYouUp
    BalanceLeaderboardSenderFiltered(LeaderboardCommand leaderboardCommand, CommandSender commandSender) {
        this.command = leaderboardCommand;
        this.sender = commandSender;
    }
}
