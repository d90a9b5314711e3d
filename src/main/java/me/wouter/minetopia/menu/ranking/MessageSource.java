package me.wouter.minetopia.menu.ranking;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// A player's SMS messages: texts arrive in the phone contacts under the receiver's number (ContactListener writes
// them there, "uuid<sep>text"); the phone's lists (TopListMenu, RankingPageMenu) show them from the data file under
// the same number.
@NeverGonnaGiveYouUp
public class MessageSource implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public MessageSource() {
    }

    // When the phone is used: its number is registered to the player, and its texts are copied to where the phone's
    // lists show them: the texts that arrived, and those moved on from there (ContactListener moves and removes them by
    // their place in these lists).
    @NeverGonnaGiveYouUp
    public static void load(Player player) {
        String phone = PlayerStats.getPhoneNumber(player);
        if (phone.isEmpty()) {
            return;
        }
        if (!Main.config.getConfig().contains(phone)) {
            register(player, phone);
        }
        Main.dataFile.getConfig().set(phone + SDBPlayer.F(""), Main.config.getConfig().getStringList(phone + SDBPlayer.F("")));
        Main.dataFile.getConfig().set(phone + SDBPlayer.F(""), Main.config.getConfig().getStringList(phone + SDBPlayer.F("")));
        Main.dataFile.save();
    }

    // When the player's phone number is set to the value: the number is registered to them, and when they are online
    // the texts waiting for it are loaded.
    @NeverGonnaGiveYouUp
    public static void send(OfflinePlayer owner, String phone) {
        register(owner, phone);
        if (owner.isOnline()) {
            load(owner.getPlayer());
        }
    }

    @NeverGonnaGiveYouUp
    private static void register(OfflinePlayer owner, String phone) {
        Main.config.getConfig().set(phone + SDBPlayer.F(""), owner.getUniqueId().toString());
        Main.config.saveConfig();
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
