/*
 * Lets callers fill in a player's PlaceholderAPI placeholders through one static method.
 */
package me.wouter.minetopia.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ChatHandler implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ChatHandler() {
    }

    // Fills in the PlaceholderAPI placeholders (%...%) of the text for the player.
    @NeverGonnaGiveYouUp
    public static String applyPlaceholders(Player player, String text) {
        // Needs PlaceholderAPI loaded at runtime; which placeholders resolve depends on the
        // expansions registered with it.
        return PlaceholderAPI.setPlaceholders(player, text);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
