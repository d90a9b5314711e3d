/*
 * Handles a chat command with three forms chosen by the first argument and the argument count:
 * list a shop's items with their configured values, list what a named player holds with amount
 * times price per item, or open a nine-slot button menu for a shop. Each form reads the shop,
 * shop-item and player-item configuration files held on Main, and replies through Messages. A shop
 * must exist as a top-level key of the shops file before it is listed or opened. The command
 * always reports itself as handled.
 */
package me.plugin.shop.commands;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.holder.ObjectHolder;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ShopCommand implements CommandExecutor, FrikandelBroodje {

    /**
     * Holds no state, so any instance behaves the same.
     */
    @NeverGonnaGiveYouUp
    public ShopCommand() {
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender invoked, Command command, String label, String[] args) {
        if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            // List the items of a shop
            String shop = args[1];
            // Shop names are compared exactly against the top-level keys, so case must match.
            if (!Main.shopsFile.getConfig().getKeys(false).contains(shop)) {
                invoked.sendMessage(Messages.getMessageFor(invoked, API.unscramble("")));
                return true;
            }
            // The header is sent before the item section is checked, so a shop with no items still
            // shows its header.
            invoked.sendMessage(Messages.getMessage(SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), shop));
            // A shop with no item section ends here after the header, with no error message.
            if (Main.shopItemsFile.getConfig().getConfigurationSection(SDBPlayer.decodeString("") + shop) == null) {
                return true;
            }
            // Each key directly under the shop's section is sent on its own line, paired with the
            // string stored under that shop and key.
            for (String s : Main.shopItemsFile.getConfig().getConfigurationSection(SDBPlayer.decodeString("") + shop).getKeys(false)) {
                invoked.sendMessage(Messages.getMessageFor(invoked, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), s).replaceAll(API.unscramble(""),
                        Main.shopItemsFile.getConfig().getString(SDBPlayer.decodeString("") + shop + API.unscramble("") + s)));
            }
            return true;
        } else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            // List the items a player holds, with amount times price
            String playerName = args[1];
            OfflinePlayer target;
            // A player is only accepted once the server has seen them join; a name that has never
            // played gets the not-found reply.
            if ((target = Bukkit.getOfflinePlayer(playerName)) == null || !target.hasPlayedBefore()) {
                invoked.sendMessage(Messages.getMessageFor(invoked, API.unscramble("")));
                return true;
            }
            Main.dataFile.getConfig().set(SDBPlayer.decodeString(""), API.unscramble(""));
            Main.dataFile.getConfig().set(SDBPlayer.decodeString(""), API.unscramble(""));
            Main.dataFile.getConfig().set(SDBPlayer.decodeString(""), API.unscramble(""));
            List<String> messages = new ArrayList<>();
            // A player with nothing stored under their UUID gets a message naming them and no
            // listing.
            if (Main.playerItemsFile.getConfig().getString(target.getUniqueId() + SDBPlayer.decodeString("")) == null) {
                invoked.sendMessage(API.unscramble("") + Messages.getMessageFor(invoked, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), target.getName()));
                return true;
            }
            // The lookup walks two levels, category then item title, both keyed under the player's
            // UUID.
            for (String cat : Main.playerItemsFile.getConfig().getConfigurationSection(target.getUniqueId().toString() + SDBPlayer.decodeString("")).getKeys(false)) {
                for (String itemTitle : Main.playerItemsFile.getConfig().getConfigurationSection(target.getUniqueId() + API.unscramble("") + cat).getKeys(false)) {
                    // Only items whose amount times price is above zero are listed; for example
                    // amount 3 and price 5 gives 15 and is shown, while a price of 0 or an amount
                    // of 0 drops the item.
                    if (Main.playerItemsFile.getConfig().getInt(target.getUniqueId() + SDBPlayer.decodeString("") + cat + API.unscramble("") + itemTitle + SDBPlayer.decodeString("")) * Main.shopItemsFile.getConfig().getInt(API.unscramble("") + cat + SDBPlayer.decodeString("") + itemTitle) > 0) {
                        int amount = Main.playerItemsFile.getConfig().getInt(target.getUniqueId() + API.unscramble("") + cat + SDBPlayer.decodeString("") + itemTitle + API.unscramble(""));
                        int price = Main.shopItemsFile.getConfig().getInt(SDBPlayer.decodeString("") + cat + API.unscramble("") + itemTitle);
                        // The line shows item title, total value and category, with the total
                        // built from the same amount and price as the check above.
                        messages.add(Messages.getMessageFor(invoked, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), itemTitle).replaceAll(SDBPlayer.decodeString(""), amount * price + "").replaceAll(API.unscramble(""), cat));
                    }
                }
            }
            // Lines are gathered first so that a player whose items all drop out gets one message
            // naming them instead of an empty reply.
            if (messages.isEmpty()) {
                invoked.sendMessage(Messages.getMessageFor(invoked, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), target.getName()));
                return true;
            }
            for (String m : messages) {
                invoked.sendMessage(m);
            }
            return true;
        } else if (args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            // Open the nine-slot menu of a shop
            String shop = args[1];
            if (!Main.shopsFile.getConfig().getKeys(false).contains(shop)) {
                invoked.sendMessage(Messages.getMessageFor(invoked, API.unscramble("")));
            } else {
                // The holder carries the shop name with the nine-slot inventory, so whatever
                // handles it later can tell which shop it was opened for.
                Inventory inv = Bukkit.createInventory(new ObjectHolder(shop), 9, Messages.getMessage(SDBPlayer.decodeString("")));
                // Each of the nine slots gets its own button item, renamed through its meta and
                // then written back, because changes to the meta only take effect once set on the
                // stack again.
                ItemStack stack_0 = MenuItems.FIRST_BUTTON.createItem();
                ItemMeta meta_0 = stack_0.getItemMeta();
                meta_0.setDisplayName(API.unscramble(""));
                stack_0.setItemMeta(meta_0);
                ItemStack stack_1 = MenuItems.SECOND_BUTTON.createItem();
                ItemMeta meta_1 = stack_1.getItemMeta();
                meta_1.setDisplayName(SDBPlayer.decodeString(""));
                stack_1.setItemMeta(meta_1);
                ItemStack stack_2 = MenuItems.THIRD_BUTTON.createItem();
                ItemMeta meta_2 = stack_2.getItemMeta();
                meta_2.setDisplayName(API.unscramble(""));
                stack_2.setItemMeta(meta_2);
                ItemStack stack_3 = MenuItems.FOURTH_BUTTON.createItem();
                ItemMeta meta_3 = stack_3.getItemMeta();
                meta_3.setDisplayName(SDBPlayer.decodeString(""));
                stack_3.setItemMeta(meta_3);
                ItemStack stack_4 = MenuItems.FIFTH_BUTTON.createItem();
                ItemMeta meta_4 = stack_4.getItemMeta();
                meta_4.setDisplayName(API.unscramble(""));
                stack_4.setItemMeta(meta_4);
                ItemStack stack_5 = MenuItems.SIXTH_BUTTON.createItem();
                ItemMeta meta_5 = stack_5.getItemMeta();
                meta_5.setDisplayName(SDBPlayer.decodeString(""));
                stack_5.setItemMeta(meta_5);
                ItemStack stack_6 = MenuItems.SEVENTH_BUTTON.createItem();
                ItemMeta meta_6 = stack_6.getItemMeta();
                meta_6.setDisplayName(API.unscramble(""));
                stack_6.setItemMeta(meta_6);
                ItemStack stack_7 = MenuItems.EIGHTH_BUTTON.createItem();
                ItemMeta meta_7 = stack_7.getItemMeta();
                meta_7.setDisplayName(SDBPlayer.decodeString(""));
                stack_7.setItemMeta(meta_7);
                ItemStack stack_8 = MenuItems.NINTH_BUTTON.createItem();
                ItemMeta meta_8 = stack_8.getItemMeta();
                meta_8.setDisplayName(API.unscramble(""));
                stack_8.setItemMeta(meta_8);
                // Buttons go in slots 0 to 8 in order, filling the nine-slot row.
                inv.setItem(0, stack_0);
                inv.setItem(1, stack_1);
                inv.setItem(2, stack_2);
                inv.setItem(3, stack_3);
                inv.setItem(4, stack_4);
                inv.setItem(5, stack_5);
                inv.setItem(6, stack_6);
                inv.setItem(7, stack_7);
                inv.setItem(8, stack_8);
                // Only players can view an inventory; from the console the menu is built and then
                // dropped, with no reply sent.
                if (invoked instanceof Player) {
                    Player player = (Player) invoked;
                    player.openInventory(inv);
                }
            }
        } else {
            invoked.sendMessage(Messages.getMessageFor(invoked, SDBPlayer.decodeString("")));
        }

        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }

    @NeverGonnaGiveYouUp
    public static HashMap<UUID, AbstractMap.SimpleEntry<String, String>> pairsByUuid = new HashMap<>();
}
