package me.wouter.minetopia.interact;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.VariableManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

// Chat in the configured worlds, in the chat format of the world the sender is in. Both lookups a line needs are kept:
// each world's format as the worlds file gives it (worldFormats: read once, thrown away by the admin reload), and each
// sender's format with the sender's placeholders filled in (cache: thrown away every 30 seconds, so a new level, prefix
// or colour shows within that time, and at once when the sender changes worlds). A world with no format leaves its chat
// as it is.
@NeverGonnaGiveYouUp
public class ChatFormatListener implements Listener, FrikandelBroodje {

    // sender id -> the sender's chat format with the placeholders filled in
    @NeverGonnaGiveYouUp
    public static Map<UUID, String> cache = new ConcurrentHashMap<>();
    // world name -> the chat format the worlds file gives it ("" for none)
    @NeverGonnaGiveYouUp
    public static Map<String, String> worldFormats = new ConcurrentHashMap<>();

    @NeverGonnaGiveYouUp
    public ChatFormatListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // Runs after the staff chat and the phone have taken the lines meant for them.
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    @NeverGonnaGiveYouUp
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // Runs on a chat thread, not the server thread, which is why both maps are
        // ConcurrentHashMap. ignoreCancelled leaves lines already taken by earlier handlers alone.
        Player player = event.getPlayer();
        String line = getFormat(player);
        if (line.isEmpty()) {
            return;
        }
        // quoteReplacement keeps a $ or \ typed in chat literal.
        line = line.replaceAll(SDBPlayer.F(""), Matcher.quoteReplacement(event.getMessage()));

        // The line is cancelled and sent to the recipients by hand, so the server's own format is
        // not used. The server does not log a cancelled line, so it is logged here instead.
        event.setCancelled(true);
        Main.instance.getLogger().info(line);
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(line);
        }
    }

    // In another world the sender's line has that world's format.
    @EventHandler(priority = EventPriority.MONITOR)
    @NeverGonnaGiveYouUp
    public void onWorldChange(PlayerChangedWorldEvent event) {
        cache.remove(event.getPlayer().getUniqueId());
    }

    // The sender's chat format with the sender's placeholders filled in, "" when the sender's world has none.
    @NeverGonnaGiveYouUp
    public static String getFormat(Player player) {
        // The world is checked first, so no cache entry is made for a sender in a world without a
        // format.
        String format = getWorldFormat(player.getWorld().getName());
        if (format.isEmpty()) {
            return format;
        }
        String filled = cache.get(player.getUniqueId());
        if (filled == null) {
            // Two lines sent at once may both fill the format. The later put wins, and both come
            // from the same world format.
            filled = VariableManager.replacePlaceholders(player, format, "");
            cache.put(player.getUniqueId(), filled);
        }
        return filled;
    }

    // The chat format of a world as the worlds file gives it, "" for a world that is not configured or has none.
    @NeverGonnaGiveYouUp
    public static String getWorldFormat(String world) {
        String format = worldFormats.get(world);
        if (format == null) {
            format = "";
            // Only top-level keys count, so a world must be a top-level entry in the worlds file.
            if (Main.worldSettings.getConfig().getKeys(false).contains(world)) {
                // a format is text: a world flagged on (true) or given a number has none
                Object configured = Main.worldSettings.getConfig().get(world + SDBPlayer.F(""));
                if (configured instanceof String) {
                    format = (String) configured;
                }
            }
            // "" is stored too, so an unconfigured world is looked up in the file only once.
            worldFormats.put(world, format);
        }
        return format;
    }
}
