/*
 * Sets or raises a stored per-player amount from a player name and a number, writing it through
 * PlayerDataCommands.applyPlayerActionAmount. One command name stores the number directly within a
 * configured range. The other adds the number to the player's current value from
 * PlayerStats.getUsed and caps the sum at a configured maximum. Missing or non-integer arguments
 * produce messages instead of a write.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.PlayerStats;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class LimitCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            // Both a player name and a number are needed, so zero or one argument only shows the
            // usage message with the command name filled in.
            if (args.length <= 1) {

                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                        .replaceAll(SDBPlayer.decodeString(""), cmd.getName())
                        .replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("")));

                return true;
            }

            if (args.length > 1) {
                try {
                    // Parsed only to validate; the result is discarded and read again with
                    // Integer.valueOf below, so input like "abc", or a number beyond the int
                    // range, stops here.
                    Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {

                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));

                    return true;
                }

                // The accepted range is inclusive at both ends: with a configured maximum of 10,
                // the values 1 and 10 are stored, while 0 or 11 fall through to the error reply,
                // which names the maximum.
                if (Integer.valueOf(args[1]) <= Main.instance.getConfig().getInt(SDBPlayer.decodeString(""))
                        && Integer.valueOf(args[1]) >= 1) {
                    PlayerDataCommands.applyPlayerActionAmount(sender, args[0], SDBPlayer.decodeString(""),
                            Integer.valueOf(args[1]));

                } else {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                            .replaceAll(SDBPlayer.decodeString(""), cmd.getName())
                            .replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("") + Main.instance.getConfig().getInt(SDBPlayer.decodeString(""))));
                }
            }

        } else if (cmd.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {

            if (args.length <= 1) {

                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                        .replaceAll(SDBPlayer.decodeString(""), cmd.getName())
                        .replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("")));

                return true;
            }

            if (args.length > 1) {
                try {
                    Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
                    return true;
                }

                int amount = PlayerStats.getUsed(Bukkit.getOfflinePlayer(args[0]));

                // Only the sum's upper bound is checked: with 7 already used and a maximum of 10,
                // adding 5 gives 12 and stores 10, while adding 2 stores 9.
                if (Integer.valueOf(args[1]) + amount > Main.instance.getConfig().getInt(SDBPlayer.decodeString(""))) {
                    PlayerDataCommands.applyPlayerActionAmount(sender, args[0], SDBPlayer.decodeString(""),
                            Main.instance.getConfig().getInt(SDBPlayer.decodeString("")));
                } else {

                    PlayerDataCommands.applyPlayerActionAmount(sender, args[0], SDBPlayer.decodeString(""),
                            amount + Integer.valueOf(args[1]));

                }
            }
        }

        // Returning true on every path means Bukkit never prints the plugin.yml usage text for
        // these commands, so all feedback comes from the messages above.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public LimitCommand() {}
}
