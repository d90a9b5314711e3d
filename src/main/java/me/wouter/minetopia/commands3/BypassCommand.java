/*
 * Handles a command with three branches chosen by argument count and the first argument. The
 * two-argument form clears one player's entry from the shared PlayerFlags.players map. The two
 * one-argument forms write a boolean, true or false, into the plugin config and save it. Every
 * reply text comes from Messages, looked up for the sender, and every path returns true, so Bukkit
 * never prints the usage line on its own.
 */
package me.wouter.minetopia.commands3;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.PlayerFlags;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class BypassCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public BypassCommand() {}

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Branches are tested in order, so if two keywords match the same argument only the first
        // matching branch runs.
        if(args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            // getOfflinePlayer hands back a profile even for unknown names, so hasPlayedBefore is
            // what rejects names never seen on this server.
            if(target == null || !target.hasPlayedBefore()) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                return true;
            }

            if(!PlayerFlags.players.containsKey(target.getUniqueId())) {
                // replaceAll treats the placeholder as a regular expression and the player name as
                // a replacement string.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), target.getName()));
                return true;
            }

            // The presence check above means this remove always deletes an existing entry, so the
            // success reply is only sent when something was actually cleared.
            PlayerFlags.players.remove(target.getUniqueId());
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), target.getName()));
        } else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
            Main.instance.getConfig().set(SDBPlayer.decodeString(""), true);
            // Saving straight after set writes the value to the config file at once, so it
            // survives a restart.
            Main.instance.saveConfig();
        } else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
            Main.instance.getConfig().set(SDBPlayer.decodeString(""), false);
            Main.instance.saveConfig();
        } else {
            // Any other argument count or keyword ends here with a single message.
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
        }
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
