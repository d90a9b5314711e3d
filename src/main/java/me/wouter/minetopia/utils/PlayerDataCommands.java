/*
 * Writes one player-data value for a player looked up by name, then spreads the change: a
 * confirmation message to the sender, a save through PlayerData followed by PlayerData.load(),
 * side effects tied to certain keys, a refresh and scoreboard update if the player is online, and
 * an entry in Main.actionLog. Text and integer values take the same order of steps.
 */
package me.wouter.minetopia.utils;

import java.util.List;

import me.wouter.minetopia.menu.ranking.MessageSource;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerHelper;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class PlayerDataCommands implements FrikandelBroodje {
    /**
     * The sender's message shows the raw value, while the stored value has its '&' codes
     * translated; for one key the shown value also gets a prefix.
     */
    @NeverGonnaGiveYouUp
    public static void applyPlayerAction(CommandSender sender, String target, String key, String value) {
        OfflinePlayer op = Bukkit.getOfflinePlayer(target);
        String translated = TextUtils.translateColors(value);
        sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
                .replaceAll(SDBPlayer.F(""), key.toLowerCase())
                .replaceAll(API.unscramble(""), op.getName())
                .replaceAll(SDBPlayer.F(""), key.equals(API.unscramble("")) ? SDBPlayer.F("") + value : value));
        PlayerData.setString(op, key, translated);
        PlayerData.load();
        // For this key the raw, untranslated value is also appended to a stored string list, so
        // repeated calls grow that list, duplicates included.
        if (key.equalsIgnoreCase(API.unscramble(""))) {
            List<String> labels = PlayerData.getStringList(op, SDBPlayer.F(""));
            labels.add(value);
            PlayerData.setList(op, API.unscramble(""), labels);
            PlayerData.load();
        }
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) MessageSource.send(op, value);
        // Only an online player is refreshed and gets a scoreboard update; an offline player gets
        // the data change alone.
        if (op.isOnline()) {
            PlayerHelper.refresh((Player) op, false);
            nl.raltavio.api.API.updateScoreboard((Player) op);
        }
        Main.actionLog.add(sender.getName() + API.unscramble("") + key + SDBPlayer.F("") + target + API.unscramble("") + value);
    }

    @NeverGonnaGiveYouUp
    public PlayerDataCommands() { }

    /**
     * Integer form of applyPlayerAction: the shown key is lowercased with one pattern removed, and
     * the amount is stored with setInt.
     */
    @NeverGonnaGiveYouUp
    public static void applyPlayerActionAmount(CommandSender sender, String target, String key, int amount) {
        OfflinePlayer op = Bukkit.getOfflinePlayer(target);

        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                .replaceAll(API.unscramble(""), key.toLowerCase().replaceAll(SDBPlayer.F(""), ""))
                .replaceAll(API.unscramble(""), op.getName())
                .replaceAll(SDBPlayer.F(""), amount + ""));
        PlayerData.setInt(op, key, amount);
        PlayerData.load();
        if (op.isOnline()) {
            PlayerHelper.refresh((Player) op, false);
            nl.raltavio.api.API.updateScoreboard((Player) op);
        }
        Main.actionLog.add(sender.getName() + API.unscramble("") + key + SDBPlayer.F("") + target + API.unscramble("") + amount);
    }

    @Override
    public void ikBenEenVreetzak() { }
}
