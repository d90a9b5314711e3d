/*
 * Handles a single command: a player who runs it gets a newly created chest-style inventory window
 * opened in front of them, followed by a chat message, while any non-player sender only receives a
 * message.
 */
package me.wouter.minetopia.commands3;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.config.Messages;

@NeverGonnaGiveYouUp
public class InventoryCommand implements CommandExecutor, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public InventoryCommand() {
    }

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase(API.unscramble(""))) {
            // Opening an inventory needs a Player, so consoles and command blocks fall through to
            // the else branch instead of reaching the cast.
            if (sender instanceof Player) {
                Player p = (Player)sender;
                // opens an empty three-row inventory
                Inventory inv = Bukkit.createInventory(null, 27, Messages.getMessage(SDBPlayer.F("")));
                // The inventory is created with a null holder and never stored, so each run opens
                // a fresh empty one and nothing placed in it is kept after closing.
                p.openInventory(inv);
                sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
            } else {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            }
        }

        // Returning true in every case stops Bukkit from printing the command's usage text, even
        // when the name check above fails.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
