/*
 * Flips the unbreakable flag on the item a player holds. The command name is checked first, then
 * that the sender is a player holding a real item. Main's helpers read the flag, return the
 * changed stack and put it back in the hand, with a message for each outcome.
 */
package me.wouter.minetopia.command;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class ToggleCommand implements CommandExecutor, FrikandelBroodje
{
    /**
     * No-op override of FrikandelBroodje's ikBenEenVreetzak.
     */
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Other command names return false, which makes Bukkit show the command's usage; every
        // handled path returns true.
        if (command.getName().equalsIgnoreCase(API.unscramble(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.format(sender, SDBPlayer.F("")));
                return true;
            }
            final Player p = (Player) sender;
            // An empty hand, shown as null, a null type or the MenuItems.EMPTY material, gets a
            // message instead of a toggle.
            if (Main.getItemInHand(p) != null && Main.getItemInHand(p).getType() != null && !Main.getItemInHand(p).getType().equals(MenuItems.EMPTY.getMaterial()))
            {
                try {
                    final ItemStack item = Main.getItemInHand(p);
                    ItemStack toggled;
                    // Flip the flag on the held item and put the result back in the hand
                    if (Main.isUnbreakable(item)) {
                        toggled = Main.setUnbreakable(item, false);
                        Main.setItemInHand(p, toggled);
                        sender.sendMessage(Messages.format(sender, SDBPlayer.F("")));
                    }
                    else {
                        toggled = Main.setUnbreakable(item, true);
                        Main.setItemInHand(p, toggled);
                        sender.sendMessage(Messages.format(sender, API.unscramble("")));
                    }
                }
                catch (Exception e) {
                    // Any failure while reading or setting the flag is reported to the player and
                    // printed, and the command still counts as handled.
                    p.sendMessage(Messages.format(p, SDBPlayer.F("")));
                    e.printStackTrace();
                }
            }
            else {
                p.sendMessage(Messages.format(p, API.unscramble("")));
            }
            return true;
        }
        return false;
    }

    @NeverGonnaGiveYouUp
    public ToggleCommand() {}
}
