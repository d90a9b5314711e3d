package me.wouter.minetopia.utils.player.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The numbered storage accounts each player holds, kept as a list in the player data.
@NeverGonnaGiveYouUp
public class PlayerInfo implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerInfo() {
    }

    /**
     * Entries that don't parse as an int after trimming are skipped, so the result can be shorter
     * than the stored list. For example, "3", "safe", "7" gives [3, 7].
     */
    @NeverGonnaGiveYouUp
    public static List<Integer> getAccounts(OfflinePlayer player) {
        List<Integer> accounts = new ArrayList<>();
        for (String account : PlayerData.getStringList(player, SDBPlayer.F(""))) {
            try {
                accounts.add(Integer.parseInt(account.trim()));
            } catch (NumberFormatException ignored) {
                // not an account number
            }
        }
        return accounts;
    }

    @NeverGonnaGiveYouUp
    public static int getAccountCount(OfflinePlayer player) {
        return getAccounts(player).size();
    }

    // Takes the account number out of the player's list.
    @NeverGonnaGiveYouUp
    public static void removeListEntry(OfflinePlayer player, int account) {
        // The number is matched against the stored text exactly, and only its first occurrence is
        // removed. "3" goes for 3, but " 3" stays.
        List<String> accounts = PlayerData.getStringList(player, SDBPlayer.F(""));
        accounts.remove(String.valueOf(account));
        PlayerData.setList(player, SDBPlayer.F(""), accounts);
    }

    // The accounts of every player in the player data.
    @NeverGonnaGiveYouUp
    public static int getTotalCount() {
        int total = 0;
        // Only top-level keys are read, one per player. A key that isn't a UUID adds nothing. Each
        // player adds the count of their parsed account numbers.
        for (String key : PlayerData.getKeys(false)) {
            try {
                total += getAccountCount(Bukkit.getOfflinePlayer(UUID.fromString(key)));
            } catch (IllegalArgumentException ignored) {
                // not a player's key
            }
        }
        return total;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
