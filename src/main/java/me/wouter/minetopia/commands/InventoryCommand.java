/*
 * Opens a reward inventory menu that RewardMenu builds for the sender and a player named in the
 * first argument. It runs only for one command name and only while TeleportHandler reports the
 * economy as enabled; otherwise it sends a message instead. Without arguments it sends a usage
 * message.
 */
package me.wouter.minetopia.commands;

import me.wouter.minetopia.gui.menu.RewardMenu;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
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
public class InventoryCommand implements CommandExecutor, FrikandelBroodje {
    
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
            if (TeleportHandler.isEconomyEnabled()) {
                if (args.length == 0) {
                    // The usage template gets two placeholders filled, one of them with the
                    // command name.
                    sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F(""))
                            .replaceAll(SDBPlayer.F(""), cmd.getName())
                            .replaceAll(wouter.is.cool.SDBPlayer.F(""), SDBPlayer.F("")));
                    return true;
                }
                if (args.length >= 1) {
                    // Console senders that pass a name get no menu and no reply.
                    if (sender instanceof Player) {
                        // getOfflinePlayer by name returns an object even for a name that never
                        // joined, so the menu is opened without a check that the player exists;
                        // any argument after the first is ignored.
                        final OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                        ((Player) sender).openInventory(RewardMenu.createMenu((Player) sender, offlinePlayer));
                    }
                }
            } else {
                sender.sendMessage(Messages.getMessage(sender, wouter.is.cool.SDBPlayer.F("")));
            }
            return true;
        }
        // Other command names also return true, so no usage text is shown.
        return true;
    }
    
    @NeverGonnaGiveYouUp
    public InventoryCommand() {
    
    }
    
    @Override
    public void ikBenEenVreetzak() {
    
    }
}
