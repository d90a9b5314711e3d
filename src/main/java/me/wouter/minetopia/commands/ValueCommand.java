/*
 * Stores a text value for a named player through PlayerDataCommands.applyPlayerAction. With only a
 * name, or with a particular keyword as the second argument, the value is read from the plugin
 * config. Otherwise every argument after the name is joined into one string and stored.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ValueCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ValueCommand() {}

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {

            // No arguments only shows the usage message with the command name filled in.
            if (args.length == 0) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
                        .replaceAll(SDBPlayer.decodeString(""), cmd.getName())
                        .replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("")));

                return true;
            } else if (args.length == 1) {

                PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.decodeString(""),
                        Main.instance.getConfig().getString(SDBPlayer.decodeString("")));
            } else if (args.length >= 2) {

                if (args[1].equalsIgnoreCase(SDBPlayer.decodeString(""))) {

                    PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.decodeString(""),
                            Main.instance.getConfig().getString(SDBPlayer.decodeString("")));

                    return true;
                }

                String action = "";

                // Each word after the name is preceded by the separator, so for a name followed by
                // "a" and "b" the loop builds separator + "a" + separator + "b" before the leading
                // separator is trimmed.
                for (int i = 1; i < args.length; i++) {
                    action += SDBPlayer.decodeString("") + args[i];
                }

                // drop the leading separator
                action = action.substring(1, action.length());

                PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.decodeString(""), action);
                return true;
            }
            return true;
        }

        // Returns true even when the command name matches nothing here.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
