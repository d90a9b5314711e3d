/*
 * Builds and opens three chest menus for a player: a shop, a profile and a list of the player's
 * accounts. Each method makes a new inventory with a title taken from Messages for that player,
 * fills it with MenuItems items through ItemBuilder, and opens it at once, keeping no state
 * between calls. Counts are put into message text with replaceAll, which reads its first argument
 * as a regular expression.
 */
package me.wouter.minetopia.armorstandmenu;

import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.utils.ItemCatalog.ItemBuilder;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.data.PlayerInfo;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class PlayerMenus implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void openShop(Player player) {
        // 27 slots make three rows of nine, so slots 11 and 15 sit in the middle row, two places
        // either side of the centre slot 13.
        Inventory inv = Bukkit.createInventory(null, 27, Messages.get(player, SDBPlayer.F("")));

        inv.setItem(11, new ItemBuilder(MenuItems.SHOP_LEFT_ITEM).setName(Messages.get(player, API.unscramble(""))).build());

        // Only the material of SHOP_RIGHT_ITEM is reused, with amount 1 and damage 999, and the
        // result goes through Main.setUnbreakable with true. The lore gets a new random UUID each
        // time the shop opens, so two openings never show the same lore.
        inv.setItem(15, Main.setUnbreakable(
                new ItemBuilder(MenuItems.SHOP_RIGHT_ITEM.getMaterial(), 1, (short) 999)
                        .setName(Messages.get(player, SDBPlayer.F("")))
                        .setLore(Messages.get(player, API.unscramble(""))
                                .replaceAll(SDBPlayer.F(""), UUID.randomUUID().toString())).build(), true));

        player.openInventory(inv);
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public PlayerMenus() {
    }

    @NeverGonnaGiveYouUp
    public static void openProfile(Player player) {
        Inventory inv = Bukkit.createInventory(null, 27, Messages.get(player, API.unscramble(""))
                .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getAccountCount(player)));

        // The left item shows PlayerInfo.getTotalCount, which takes no player, while the title and
        // the right item show this player's own account count.
        inv.setItem(11, new ItemBuilder(MenuItems.PROFILE_LEFT_ITEM)
                .setName(Messages.get(player, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getTotalCount())).
                        setLore(Messages.get(player, API.unscramble(""))
                                .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getTotalCount())).build());

        inv.setItem(15, new ItemBuilder(MenuItems.PROFILE_RIGHT_ITEM)
                .setName(Messages.get(player, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getAccountCount(player)))
                .setLore(Messages.get(player, API.unscramble(""))
                        .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getAccountCount(player))).build());

        player.openInventory(inv);
    }

    @NeverGonnaGiveYouUp
    public static void openStorage(Player player) {
        // The size comes from the account count through AccountMenus.getInventorySize, and Bukkit
        // only accepts chest sizes that are multiples of 9.
        Inventory inv = Bukkit.createInventory(null, AccountMenus.getInventorySize(PlayerInfo.getAccountCount(player)), Messages.get(player, API.unscramble(""))
                .replaceAll(SDBPlayer.F(""), "" + PlayerInfo.getAccountCount(player)));

        // One item per account, tagged with the account number
        for (int account : PlayerInfo.getAccounts(player)) {
            ItemStack itemStack = new ItemBuilder(MenuItems.STORAGE_ACCOUNT_ITEM)
                    .setName(Messages.get(player, API.unscramble(""))
                            .replaceAll(SDBPlayer.F(""), "" + account))
                    .setLore(Messages.get(player, API.unscramble(""))
                            .replaceAll(SDBPlayer.F(""), "" + account)).build();

            // addItem fills the first empty slot, so the items appear in the order that
            // getAccounts returns them.
            inv.addItem(ItemDecorator.decorate(itemStack, account, API.unscramble("")));
        }

        player.openInventory(inv);
    }
}
