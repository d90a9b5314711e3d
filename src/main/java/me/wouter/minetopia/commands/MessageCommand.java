/*
 * Passes a message-style action for the player named in args[0] to
 * PlayerDataCommands.applyPlayerAction. With only a target it sends a default text read from the
 * plugin config. If the second argument matches a keyword, it sends another configured text.
 * Otherwise it joins the remaining words and sends them.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class MessageCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public MessageCommand() {

    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(API.F(""))) {
            if (args.length == 0) {
                // Without a target, only the usage template is sent, with the command name filled
                // in.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replaceAll(API.F(""), cmd.getName())
                        .replaceAll(SDBPlayer.F(""), API.F("")));

                return true;
            }
            if (args.length == 1) {
                PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.F(""),
                        Main.plugin.getConfig().getString(API.F("")));
            } else if (args.length >= 2) {
                // The keyword check runs before joining, so a message whose first word is the
                // keyword becomes the configured text.
                if (args[1].equalsIgnoreCase(SDBPlayer.F(""))) {
                    PlayerDataCommands.applyPlayerAction(sender, args[0], API.F(""),
                            Main.plugin.getConfig().getString(SDBPlayer.F("")));
                } else {
                    // Join the remaining arguments into one message
                    String message = "";
                    // A separator is put before each word from args[1] on, so the joined text
                    // starts with one extra separator.
                    for (int i = 1; i < args.length; i++) {
                        message = message + API.F("") + args[i];
                    }
                    // substring(1) drops a single leading character; for a one-character
                    // separator, " hi there" from args "Bob hi there" becomes "hi there".
                    message = message.substring(1, message.length());
                    PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.F(""), message);
                }
            }
            return true;
        }
        return true;
    }
}
