/*
 * Handles a loot crate command with two subcommands picked by args[0]. One opens a 54-slot
 * inventory, held by a LootCrateHolder for the type, showing every item LootCrateManager has for
 * that crate type. The other gives the player a number of random items from a type. Types are
 * matched by upper-casing args[1] and comparing it with LootCrateType toString values through
 * isLootCrateType. Wrong subcommands, unknown types, bad numbers and too-large counts each end in
 * a message, and the command always returns true.
 */
package me.wouter.minetopia.command;

import me.wouter.minetopia.utils.lootcrates.LootCrateHolder;
import me.wouter.minetopia.utils.lootcrates.LootCrateType;
import me.wouter.minetopia.utils.lootcrates.LootCrateManager;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class LootCrateCommand implements CommandExecutor, FrikandelBroodje
{
    /**
     * Exact, case-sensitive match against each constant's toString, so callers upper-case the
     * input first; null or an unmatched string gives false.
     */
    @NeverGonnaGiveYouUp
    public static boolean isLootCrateType(final String string) {
        for (final LootCrateType lootCrateType : LootCrateType.values()) {
            if (lootCrateType.toString().equals(string)) {
                return true;
            }
        }
        return false;
    }
    
    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
            return true;
        }
        if (args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            if (isLootCrateType(args[1].toUpperCase())) {
                final LootCrateType lootCrateType = LootCrateType.valueOf(args[1].toUpperCase());
                // 54 slots are six rows of nine; the LootCrateHolder records which crate type the
                // inventory shows.
                final Inventory inventory = Bukkit.createInventory(new LootCrateHolder(lootCrateType), 54, new StringBuilder(SDBPlayer.decodeString("")).append(lootCrateType).append(SDBPlayer.decodeString("")).toString());
                for (final ItemStack itemStack : new LootCrateManager().getItems(lootCrateType)) {
                    // Null entries and stacks with no type are skipped before adding.
                    if (itemStack != null && itemStack.getType() != null) {
                        inventory.addItem(new ItemStack[] { itemStack });
                    }
                }
                ((Player)sender).openInventory(inventory);
                return true;
            }
            sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
        }
        else if (args.length >= 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            if (isLootCrateType(args[1].toUpperCase())) {
                // A non-numeric count, such as "abc", triggers the error message and stops before
                // any items are handed out.
                final int count;
                try {
                    count = Integer.parseInt(args[2]);
                }
                catch (NumberFormatException e) {
                    sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
                    return true;
                }
                // Example: a crate with 5 items allows a count of 3, but a count of 6 gets the
                // not-enough message.
                if (new LootCrateManager().getItemCount(LootCrateType.valueOf(args[1].toUpperCase())) >= count) {
                    for (final ItemStack itemStack : new LootCrateManager().getRandomItems(LootCrateType.valueOf(args[1].toUpperCase()), count)) {
                        ((Player)sender).getInventory().addItem(new ItemStack[] { itemStack });
                    }
                    sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
                    return true;
                }
                sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
            }
            else {
                sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
            }
        }
        else {
            sender.sendMessage(Messages.format(sender, SDBPlayer.decodeString("")));
        }
        return true;
    }

    @NeverGonnaGiveYouUp
    public LootCrateCommand() {}

    /**
     * No-op override of FrikandelBroodje's ikBenEenVreetzak.
     */
    @Override
    public void ikBenEenVreetzak() {}
}
