/*
 * Handles a two-argument command that needs a target (args[0]) and a value (args[1]). A value
 * starting with a marker string is not applied; the sender gets a message built from the target
 * and the value without its first character. Any other value goes to
 * PlayerDataCommands.applyPlayerAction, and arguments past the second are ignored.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ReplyCommand implements CommandExecutor, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            // One argument is not enough: the value is required as well as the target.
            if (args.length <= 1) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replaceAll(SDBPlayer.F(""), cmd.getName())
                        .replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
                return true;
            }
            if (args.length >= 2) {
                if (args[1].startsWith(SDBPlayer.F(""))) {

                    // substring(1) removes exactly one character, so only a one-character marker
                    // is fully stripped from what is shown.
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                            .replaceAll(SDBPlayer.F(""), cmd.getName())
                            .replaceAll(SDBPlayer.F(""), args[0] + SDBPlayer.F("") + args[1].substring(1)));

                } else {
                    PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.F(""), args[1]);
                }
            }
        }
        // Other command names and all handled paths return true, so Bukkit never shows usage text.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public ReplyCommand() {

    }
}
