/*
 * Handles two commands, matched by name without regard to case. The first sends the sender a
 * formatted message. The second works only for players standing in a world listed by
 * ConfigCache.getWorldNames(). It sends them one message whose placeholders are filled in order,
 * first from the plugin's main config and then from keys under their current world in
 * Main.worldSettings. Every path returns true.
 */
package me.wouter.minetopia.economy.commands;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.licensing.ConfigCache;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class ConfigMessageCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ConfigMessageCommand() {}

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(API.unscramble(""))) {
            s.sendMessage(Messages.formatFor(s, SDBPlayer.F("")));
        } else if (cmd.getName().equalsIgnoreCase(API.unscramble(""))) {
            // The second command reads the sender's world, so non-player senders get a message and
            // stop here before the cast.
            if (!(s instanceof Player)) {
                s.sendMessage(Messages.format(SDBPlayer.F("")));
                return true;
            }

            Player player = (Player) s;

            // A world missing from ConfigCache.getWorldNames() gets a red error and no further
            // lookups.
            if (!ConfigCache.getWorldNames().contains(player.getWorld().getName())) {
                player.sendMessage(ChatColor.RED + API.unscramble(""));
                return true;
            }

            // Each replaceAll treats its pattern as a regular expression and its config value as a
            // replacement string, where $ and \ are special. The world keys are built by prefixing
            // the world name to a suffix, and the final replace matches literally.
            player.sendMessage(Messages.formatFor(player, SDBPlayer.F(""))
                    .replaceAll(API.unscramble(""), Main.instance.getConfig().getString(SDBPlayer.F("")))
                    .replaceAll(API.unscramble(""), Main.instance.getConfig().getString(SDBPlayer.F("")))
                    .replaceAll(API.unscramble(""), Main.worldSettings.getConfig().getString(player.getWorld().getName() + SDBPlayer.F("")))
                    .replaceAll(API.unscramble(""), Main.worldSettings.getConfig().getString(player.getWorld().getName() + SDBPlayer.F("")))
                    .replace(API.unscramble(""), SDBPlayer.F("")));
        }

        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
