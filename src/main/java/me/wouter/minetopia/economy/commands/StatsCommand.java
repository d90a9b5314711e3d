/*
 * Shows four integer counters from PlayerData in one message. With no arguments they are the
 * sender's own counters. With a two-argument subcommand and a permission, they belong to a named
 * player who need not be online. Each counter is read by key and substituted into the template
 * with replaceAll, from the fourth counter back to the first. Any other argument count or
 * subcommand gets a usage message.
 */
package me.wouter.minetopia.economy.commands;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class StatsCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public StatsCommand() {}

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            // Non-player senders get no reply at all on any branch.
            if (!(s instanceof Player)) {
                return true;
            }
            if (args.length == 0) {
                // Self statistics
                Player p = (Player) s;
                String firstKey = SDBPlayer.F("");
                String secondKey = SDBPlayer.F("");
                String thirdKey = SDBPlayer.F("");
                String fourthKey = SDBPlayer.F("");
                int firstCount = PlayerData.getInt(p, firstKey);
                int secondCount = PlayerData.getInt(p, secondKey);
                int thirdCount = PlayerData.getInt(p, thirdKey);
                int fourthCount = PlayerData.getInt(p, fourthKey);
                // Each replaceAll treats its pattern as a regular expression. The counts are plain
                // digits, so they are inserted as written.
                p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), "" + fourthCount).replaceAll(SDBPlayer.F(""), "" + thirdCount).replaceAll(SDBPlayer.F(""), "" + secondCount).replaceAll(SDBPlayer.F(""), "" + firstCount));
                return true;
            } else if (args.length == 2) {
                // Other player
                if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                    // Without the permission, the sender gets a message and no counters are read.
                    if (!s.hasPermission(SDBPlayer.F(""))) {
                        s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")));
                        return true;
                    }
                    // Bukkit returns an OfflinePlayer for any name, so a name never seen on the
                    // server is still looked up rather than rejected.
                    OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]);
                    String firstKey = SDBPlayer.F("");
                    String secondKey = SDBPlayer.F("");
                    String thirdKey = SDBPlayer.F("");
                    String fourthKey = SDBPlayer.F("");
                    int firstCount = PlayerData.getInt(p, firstKey);
                    int secondCount = PlayerData.getInt(p, secondKey);
                    int thirdCount = PlayerData.getInt(p, thirdKey);
                    int fourthCount = PlayerData.getInt(p, fourthKey);
                    // The target's name is substituted last, after the four counters.
                    s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), "" + fourthCount).replaceAll(SDBPlayer.F(""), "" + thirdCount).replaceAll(SDBPlayer.F(""), "" + secondCount).replaceAll(SDBPlayer.F(""), "" + firstCount).replaceAll(SDBPlayer.F(""), p.getName()));
                    return true;
                } else {
                    s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), cmd.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                }
            } else {
                // Reached for one argument or for three or more; two arguments with an unknown
                // subcommand get the usage message above instead.
                s.sendMessage(Messages.getMessage(s, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), cmd.getName()).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            }
        }
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {}

}
