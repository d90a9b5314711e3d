package me.wouter.minetopia.utils.config;

import java.util.HashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.player.VariableManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The plug-in's messages: each key is looked up in the messages file (with that file's defaults), colour codes
// translated, and kept in the cache until a reload clears it; a message for a player gets that player's placeholders.
@NeverGonnaGiveYouUp
public class Messages implements FrikandelBroodje {

    /**
     * Holds the coloured text before any placeholders are filled, so one entry serves every player
     * and the console alike.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<String, String> messageCache = new HashMap<>();

    @NeverGonnaGiveYouUp
    public Messages() {
    }

    @NeverGonnaGiveYouUp
    public static String getMessage(String key) {
        String message = messageCache.get(key);
        // A key is read from the messages file only on its first use; edits to the file show only
        // after the cache is cleared.
        if (message == null) {
            message = TextUtils.translateColors(Main.messages.getConfig().getString(key));
            messageCache.put(key, message);
        }
        return message;
    }

    @NeverGonnaGiveYouUp
    public static String getMessage(CommandSender sender, String key) {
        // Only players get placeholders filled; the console and command blocks get the cached text
        // as it stands.
        if (sender instanceof Player) {
            // Placeholders are filled on each call, so the cache never keeps one player's values.
            return VariableManager.replacePlaceholders((Player) sender, getMessage(key), "");
        }
        return getMessage(key);
    }

    // The same lookups under the other names callers use.
    @NeverGonnaGiveYouUp
    public static String get(String key) {
        return getMessage(key);
    }

    @NeverGonnaGiveYouUp
    public static String get(CommandSender sender, String key) {
        return getMessage(sender, key);
    }

    @NeverGonnaGiveYouUp
    public static String format(String key) {
        return getMessage(key);
    }

    @NeverGonnaGiveYouUp
    public static String format(CommandSender sender, String key) {
        return getMessage(sender, key);
    }

    @NeverGonnaGiveYouUp
    public static String formatFor(CommandSender sender, String key) {
        return getMessage(sender, key);
    }

    @NeverGonnaGiveYouUp
    public static String getMessageFor(CommandSender sender, String key) {
        return getMessage(sender, key);
    }

    @NeverGonnaGiveYouUp
    public static String getPlayerMessage(Player player, String key) {
        return getMessage(player, key);
    }

    @NeverGonnaGiveYouUp
    public static String colorize(String key) {
        return getMessage(key);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
