/*
 * Lets a player inspect another online player's inventory, but only when both are in the same
 * world and within a configured distance. A config flag chooses between two outcomes. One opens
 * the target's live inventory and records the viewer/target pair in `PlayerInfoCommand`'s static
 * `pendingViewers` and `pendingTargets` maps. The other sends a text summary built from
 * `ChestInteractHandler.countItems`. Non-player senders get no reply, and `onCommand` returns true
 * on every path.
 */
package me.wouter.minetopia.commands2;

import java.util.HashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.utils.chests.guard.ChestInteractHandler;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class InventorySpyCommand
implements CommandExecutor, FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    public InventorySpyCommand() {}
      
    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args)
    {
        // Only the command whose name matches a configured value is handled; any other name falls
        // through to return true.
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F("")))
        {
            if (!(sender instanceof Player)) {
                return true;
            }
            if (args.length == 0)
            {
                // Without a target name the sender gets a usage message containing the command
                // name.
                String message = Messages.getMessage(sender, wouter.is.cool.SDBPlayer.decrypt(""))
                        .replaceAll(SDBPlayer.F(""), cmd.getName())
                        .replaceAll(wouter.is.cool.SDBPlayer.decrypt(""), SDBPlayer.F(""));
                sender.sendMessage(message);
            }
            else
            {
                Player player = (Player)sender;
              
                // `Bukkit.getPlayer` only finds online players, so an offline or unknown name gets
                // the not-found message.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null)
                {
                    player.sendMessage(Messages.getMessage(player, wouter.is.cool.SDBPlayer.decrypt("")));
                    return true;
                }
                // Names are compared so that a player cannot inspect themselves.
                if (player.getName().equals(target.getName()))
                {
                    player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
                    return true;
                }
                // The world check comes first and `&&` short-circuits, because Bukkit's
                // `Location.distance` throws when the two locations are in different worlds.
                if ((player.getWorld().getName().equals(target.getWorld().getName())) && (player.getLocation().distance(target.getLocation()) <= Main.plugin.getConfig().getInt(wouter.is.cool.SDBPlayer.decrypt(""))))
                {
                    if (Main.plugin.getConfig().getBoolean(SDBPlayer.F("")))
                    {
                        // The target's own inventory is opened, not a copy, so the viewer sees its
                        // live contents.
                        player.openInventory(target.getInventory());
                        
                        // Both maps are keyed by the viewer with the target as the value, so a
                        // second inspection by the same viewer replaces the earlier entry.
                        PlayerInfoCommand.pendingViewers.put(player, target);
                        PlayerInfoCommand.pendingTargets.put(player, target);
                    }
                    else
                    {
                        // The counts are totals per material, so the size is the number of
                        // distinct materials, not the number of items.
                        HashMap<Material, Integer> items = ChestInteractHandler.countItems(target);
                        if (items.size() > 0)
                        {
                            String itemlist = "";
                            for (Material m : items.keySet()) {
                                // Each entry is the lowercased material name, a separator, its
                                // count and a trailing string. Entries follow `HashMap` iteration
                                // order, which is unsorted.
                                itemlist = itemlist + m.toString().toLowerCase() + wouter.is.cool.SDBPlayer.decrypt("") + items.get(m) + SDBPlayer.F("");
                            }
                            String message = Messages.getMessage(wouter.is.cool.SDBPlayer.decrypt(""))
                            .replaceAll(SDBPlayer.F(""), target.getName())
                            .replaceAll(wouter.is.cool.SDBPlayer.decrypt(""), "" + items.size())
                            .replaceAll(SDBPlayer.F(""), itemlist);
                            sender.sendMessage(message);
                        }
                        else
                        {
                            // An empty count map gets a separate message naming the target.
                            String message = Messages.getMessage(wouter.is.cool.SDBPlayer.decrypt(""))
                            .replaceAll(SDBPlayer.F(""), target.getName());
                            sender.sendMessage(message);
                        }
                    }
                }
                else
                {
                    // The out-of-range message is also used when the two players are in different
                    // worlds.
                    String message = Messages.getMessage(wouter.is.cool.SDBPlayer.decrypt(""))
                    .replaceAll(SDBPlayer.F(""), target.getName());
                    player.sendMessage(message);
                }
            }
        }
        return true;
    }
      
    @Override
    public void ikBenEenVreetzak() {}
}
