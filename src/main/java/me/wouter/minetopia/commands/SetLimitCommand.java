/*
 * Sets a per-player amount to an exact value, or opens a menu about a named player when a Player
 * sender gives only that name. Two arguments are parsed and checked against 0 and a maximum read
 * from Main.configManager. Only then is the number stored through
 * PlayerDataCommands.applyPlayerActionAmount.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.gui.menu.RewardMenus;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;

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
public class SetLimitCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {

            if (args.length == 0) {
                sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.decodeString(""))
                        .replaceAll(SDBPlayer.F(""), cmd.getName())
                        .replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), SDBPlayer.F("")));

                return true;
            } else if (args.length == 1 && sender instanceof Player) {

                OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);

                Player player = (Player) sender;

                player.openInventory(RewardMenus.openPlayerMenu(player, p));

            } else if (args.length == 2) {

                try {
                    // Any exception from parsing counts as a bad number, including values beyond
                    // the int range.
                    Integer.parseInt(args[1]);
                } catch (Exception e) {

                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.decodeString("")));

                    return true;
                }

                // The range runs inclusively from 0 to the configured maximum, so zero is a valid
                // value. With a maximum of 10, both -1 and 11 are rejected, and the reply names
                // the maximum.
                if (Integer.parseInt(args[1]) < 0 || Integer.parseInt(args[1]) > Main.configManager.getConfig().getInt(SDBPlayer.F(""))) {
                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.decodeString(""))
                            .replaceAll(SDBPlayer.F(""), Main.configManager.getConfig().getInt(wouter.is.cool.SDBPlayer.decodeString("")) + ""));

                    return true;
                }

                PlayerDataCommands.applyPlayerActionAmount(sender, args[0], SDBPlayer.F(""),
                        Integer.parseInt(args[1]));
            }

        }

        // Always true, so Bukkit never shows the plugin.yml usage text for this command.
        return true;
    }

    @NeverGonnaGiveYouUp
    public SetLimitCommand() {}

    @Override
    public void ikBenEenVreetzak() {

    }
}
