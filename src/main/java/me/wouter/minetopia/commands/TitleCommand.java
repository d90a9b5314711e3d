/*
 * Sets a title-like value for the player in args[0] through PlayerDataCommands.applyPlayerAction.
 * It works only while a plugin config string contains a marker. It needs at least a target and a
 * value. A value starting with a marker string is echoed back to the sender instead of being
 * applied.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class TitleCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public TitleCommand() {

    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(API.F(""))) {
            // The config gate runs before the argument checks, so a disabled command never shows
            // the usage text.
            if (!Main.plugin.getConfig().getString(SDBPlayer.F("")).contains(API.F(""))) {
                sender.sendMessage(ChatColor.RED + SDBPlayer.F(""));
                return true;
            }

            if (args.length <= 1) {
                sender.sendMessage(Messages.getMessage(sender, API.F(""))
                        .replaceAll(SDBPlayer.F(""), cmd.getName())
                        .replaceAll(API.F(""), SDBPlayer.F("")));
                return true;
            }

            // Only args[1] is used; a multi-word value keeps just its first word.
            if (args[1].startsWith(API.F(""))) {

                // The echoed text joins the target, a separator and the value without its first
                // character.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replaceAll(API.F(""), cmd.getName())
                        .replaceAll(SDBPlayer.F(""), args[0] + API.F("") + args[1].substring(1)));

            } else {
                // The stored value is a fixed prefix followed by the raw second argument.
                PlayerDataCommands.applyPlayerAction(sender, args[0], SDBPlayer.F(""),
                        API.F("") + args[1]);
            }
            return true;
        }

        return true;
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
