package me.wouter.minetopia.utils.ui;

import me.wouter.minetopia.utils.TextUtils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The line of text above a player's hotbar (the action bar). PluginBootstrap shows each player in the configured worlds
// the line, with the player's placeholders filled in, every 2 seconds: the bar fades out soon after it is shown, so
// the line is shown again each time. An empty line shows nothing.
@NeverGonnaGiveYouUp
public class TextDisplay implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public TextDisplay() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static void show(Player player, String text) {
        if (player == null || !player.isOnline() || text == null || text.isEmpty()) {
            return;
        }
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(TextUtils.translateColors(text)));
    }
}
