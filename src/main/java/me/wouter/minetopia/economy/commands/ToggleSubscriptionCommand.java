/*
 * Toggles whether a player is in ScoreboardManager's scoreboards map. With no arguments the sender
 * toggles themselves. With a name and the needed permission they toggle that online player
 * instead. Nothing changes while ScoreboardManager is disabled, or when the affected player's
 * world has no entry in Main.worldSettings.
 */
package me.wouter.minetopia.economy.commands;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ToggleSubscriptionCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Both the command name and a player sender are required; console senders fall straight
        // through to return true with no reply.
        if (command.getName().equalsIgnoreCase(SDBPlayer.F("")) && commandSender instanceof Player) {
            Player player = (Player) commandSender;

            if (!ScoreboardManager.getInstance().isEnabled()) {
                player.sendMessage(Messages.formatFor(commandSender, nl.raltavio.api.SDBPlayer.F("")));
                return true;
            }

            if (args.length == 0) {
                if (Main.worldSettings.getConfig().contains(player.getWorld().getName())) {
                    // Whether the UUID key is present decides the action: present calls
                    // removePlayer, absent calls addPlayer, so repeated runs alternate between the
                    // two.
                    if (ScoreboardManager.getInstance().scoreboards.containsKey(player.getUniqueId())) {
                        ScoreboardManager.getInstance().removePlayer(player);
                        player.sendMessage(Messages.formatFor(commandSender, SDBPlayer.F("")));
                    } else {
                        ScoreboardManager.getInstance().addPlayer(player);
                        player.sendMessage(Messages.formatFor(commandSender, nl.raltavio.api.SDBPlayer.F("")));
                    }
                } else {
                    player.sendMessage(ChatColor.RED + SDBPlayer.F(""));
                }
            } else {
                // Without the permission the command returns silently, sending no message; any
                // arguments after the first are ignored.
                if (!player.hasPermission(nl.raltavio.api.SDBPlayer.F(""))) return true;
                Player target;

                // The target is assigned inside the condition. A null result from Bukkit.getPlayer
                // or an offline player both lead to the not-found message.
                if ((target = Bukkit.getPlayer(args[0])) == null || !target.isOnline()) {
                    player.sendMessage(Messages.formatFor(commandSender, SDBPlayer.F("")));
                    return true;
                }

                // The target's world is checked here, not the sender's, so a sender in an unlisted
                // world can still toggle a target in a listed one.
                if (Main.worldSettings.getConfig().contains(target.getWorld().getName())) {
                    if (ScoreboardManager.getInstance().scoreboards.containsKey(target.getUniqueId())) {
                        ScoreboardManager.getInstance().removePlayer(target);
                        // The reply goes to the sender, but formatFor is given the target rather
                        // than the sender.
                        player.sendMessage(Messages.formatFor(target, nl.raltavio.api.SDBPlayer.F("")));
                    } else {
                        ScoreboardManager.getInstance().addPlayer(target);
                        player.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
                    }
                } else {
                    player.sendMessage(ChatColor.RED + nl.raltavio.api.SDBPlayer.F(""));
                }
            }
        }

        // Every branch ends with true, including the silent permission and console cases.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public ToggleSubscriptionCommand() {}
}
