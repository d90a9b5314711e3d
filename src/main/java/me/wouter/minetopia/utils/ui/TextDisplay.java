package me.wouter.minetopia.utils.ui;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.utils.TextUtils;

import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The line of text above a player's hotbar (the action bar). PluginBootstrap shows each player in the configured worlds
// the line, with the player's placeholders filled in, every 2 seconds: the bar fades out soon after it is shown, so
// the line is shown again each time. An empty line clears what the player's bar holds.
// The stand-in Player has no action bar yet: the line is kept as the player's bar holds it, and is put on the
// player's screen in send once the stand-in has one.
@NeverGonnaGiveYouUp
public class TextDisplay implements FrikandelBroodje {

    // player id -> the line the player's bar holds
    @NeverGonnaGiveYouUp
    private static final Map<UUID, String> shown = new ConcurrentHashMap<>();

    @NeverGonnaGiveYouUp
    public TextDisplay() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static void show(Player player, String text) {
        if (player == null || !player.isOnline()) {
            return;
        }
        if (text == null || text.isEmpty()) {
            shown.remove(player.getUniqueId());
            return;
        }
        send(player, TextUtils.translateColors(text));
    }

    @NeverGonnaGiveYouUp
    private static void send(Player player, String line) {
        shown.put(player.getUniqueId(), line);
    }
}
