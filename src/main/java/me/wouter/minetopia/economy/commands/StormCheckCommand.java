/*
 * Reports weather details to a player, and only when their world has an entry in
 * Main.worldSettings. It first sends a temperature read from that world's settings, then a
 * computed one from WeatherTemperature.formatTemperature. If the world has a storm, it also says
 * whether the player stands under open sky. Console senders and unlisted worlds get an error
 * message instead.
 */
package me.wouter.minetopia.economy.commands;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.WeatherTemperature;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class StormCheckCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public StormCheckCommand() {}

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            if (!(s instanceof Player)) {
                s.sendMessage(Messages.formatFor(s, nl.raltavio.api.SDBPlayer.F("")));
                return true;
            }

            Player player = (Player) s;

            // The world name is checked as a path in the worldSettings config; the value itself is
            // read below at that name plus a suffix.
            if (Main.worldSettings.getConfig().contains(player.getWorld().getName())) {
                // The raw configured value is cleaned with a pattern substitution before it is
                // placed into the message.
                String temperature = Main.worldSettings.getConfig().getString(player.getWorld().getName() + SDBPlayer.F(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.F(""), SDBPlayer.F(""));
                player.sendMessage(Messages.format(nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), temperature));
                player.sendMessage(Messages.format(nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), WeatherTemperature.formatTemperature(player).toString()));

                // With no storm, two messages are sent and the method returns, so the sky check
                // below only runs during a storm.
                if (!player.getWorld().hasStorm()) {
                    player.sendMessage(Messages.format(nl.raltavio.api.SDBPlayer.F("")));
                    player.sendMessage(Messages.format(SDBPlayer.F("")));
                    return true;
                }

                player.sendMessage(Messages.format(nl.raltavio.api.SDBPlayer.F("")));

                // No block above the player means they stand under the open sky
                if (player.getLocation().getWorld().getHighestBlockAt(player.getLocation()).getY() <= player.getLocation().getBlockY()) {
                    // For example, a player at block Y 64 on ground whose top block is Y 63 gives
                    // 63 <= 64 and lands here. A roof at Y 70 gives 70 > 64, which takes the
                    // branch below.
                    player.sendMessage(Messages.format(SDBPlayer.F("")));
                } else {
                    player.sendMessage(Messages.format(nl.raltavio.api.SDBPlayer.F("")));
                }
            } else {
                player.sendMessage(ChatColor.RED + SDBPlayer.F(""));
            }
        }

        // True is returned whatever happened, so the command's usage text is never shown.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
