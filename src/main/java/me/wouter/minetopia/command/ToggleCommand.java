package me.wouter.minetopia.command;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.messages.MessageUtils;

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
    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (command.getName().equalsIgnoreCase(API.unscramble(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageUtils.formatMessage(sender, SDBPlayer.F("")));
                return true;
            }
            final Player p = (Player) sender;
            if (Main.getItemInHand(p) != null && Main.getItemInHand(p).getType() != null && !Main.getItemInHand(p).getType().equals(MenuItems.EMPTY.getMaterial()))
            {
                try {
                    final ItemStack i = Main.getItemInHand(p);
                    ItemStack im;
                    // Flip the flag on the held item and put the result back in the hand
                    if (Main.isToggled(i)) {
                        im = Main.setToggled(i, false);
                        Main.setItemInHand(p, im);
                        sender.sendMessage(MessageUtils.formatMessage(sender, SDBPlayer.F("")));
                    }
                    else {
                        im = Main.setToggled(i, true);
                        Main.setItemInHand(p, im);
                        sender.sendMessage(MessageUtils.formatMessage(sender, API.unscramble("")));
                    }
                }
                catch (Exception e) {
                    p.sendMessage(MessageUtils.formatMessage(p, SDBPlayer.F("")));
                    e.printStackTrace();
                }
            }
            else {
                p.sendMessage(MessageUtils.formatMessage(p, API.unscramble("")));
            }
        }
        return false;
    }

    @NeverGonnaGiveYouUp
    public ToggleCommand() {}
}
