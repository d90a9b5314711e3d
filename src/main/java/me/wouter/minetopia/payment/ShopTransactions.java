/*
 * Moves items and money between a player and a company balance kept in Main.companyStorage's
 * config. Both buy and sell take the company id from the AccountHolder, send only a message for
 * ids that AccountRegistry.isAccount reports, and count one item unless wholeStack is true. On
 * success each changes the stored balance by costs times amount (lowering it on buy, raising it on
 * sell), changes the player's inventory, builds an AccountMenu for the company and logs a line to
 * Main.transactionLog. Bought items get a lore line that sell can require before it accepts an
 * item.
 */
package me.wouter.minetopia.payment;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.trustedaccounts.AccountRegistry;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
class ShopTransactions implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    ShopTransactions() {}

    @NeverGonnaGiveYouUp
    public static void buy(Player p, AccountHolder accountHolder, ItemStack s, int amount, double costs, Boolean wholeStack) {
        // wholeStack is a Boolean object, so null throws NullPointerException on unboxing; e.g.
        // amount 64 with wholeStack false trades 1 item at costs times 1.
        if (!wholeStack) amount = 1;
        String key = accountHolder.getCompanyId();
        boolean trustedAccount = AccountRegistry.isAccount(key);
        if (trustedAccount) {
            p.sendMessage(Messages.format(p, SDBPlayer.F("")));
        } else {
            // A fresh stack of the same material is built, so the given stack's meta and count are
            // not carried over; only the shop lore is set on it.
            s = new ItemStack(s.getType(), amount);
            ItemMeta meta = s.getItemMeta();
            // Marks the item as bought from a company shop
            meta.setLore(Arrays.asList(Messages.colorize(wouter.is.cool.SDBPlayer.F(""))));
            s.setItemMeta(meta);
            // The total is costs * amount, e.g. 2.5 each for 16 items needs a stored balance of at
            // least 40.0; a missing key reads as 0.0.
            if (Main.companyStorage.getConfig().getDouble(SDBPlayer.F("") + key + wouter.is.cool.SDBPlayer.F("")) >= costs * amount) {
                if (!ShopMenu.isInventoryFull(p)) {
                    // The balance changes only after the inventory check passes, so a full
                    // inventory leaves it as it was.
                    Main.companyStorage.getConfig().set(wouter.is.cool.SDBPlayer.F("") + key + SDBPlayer.F(""), Main.companyStorage.getConfig().getDouble(wouter.is.cool.SDBPlayer.F("") + key + SDBPlayer.F("")) - (costs * amount));
                    p.sendMessage(Messages.format(p, wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), (AccountMenu.moneyFormat.format(costs * amount))).replaceAll(wouter.is.cool.SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(wouter.is.cool.SDBPlayer.F(""), ChatColor.stripColor(Main.companyStorage.getConfig().getString(SDBPlayer.F("") + key + wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), wouter.is.cool.SDBPlayer.F("")))));

                    p.getInventory().addItem(s);
                    // The AccountMenu is built for the company account with the player passed as
                    // both parties.
                    new AccountMenu(RekeningType.BEDRIJF, p, p, key);
                    Main.transactionLog.log(p.getName() + SDBPlayer.F("") + AccountMenu.moneyFormat.format(costs * amount) + wouter.is.cool.SDBPlayer.F("") + key);
                } else {
                    p.sendMessage(Messages.format(p, SDBPlayer.F("")));
                }
            } else {
                p.sendMessage(Messages.format(p, SDBPlayer.F("")));
            }
        }
    }

    @NeverGonnaGiveYouUp
    public static void sell(Player p, AccountHolder accountHolder, ItemStack s, int amount, double costs, Boolean wholeStack) {
        if (!wholeStack) amount = 1;
        // Only items carrying the shop lore can be sold, unless the config turns this check off
        boolean isVerified = s.hasItemMeta() && s.getItemMeta().hasLore() && s.getItemMeta().getLore().get(0).equals(Messages.colorize(wouter.is.cool.SDBPlayer.F("")));

        if (!Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
            isVerified = true;
        }

        if (isVerified) {
            String key = accountHolder.getCompanyId();
            boolean trustedAccount = AccountRegistry.isAccount(key);
            if (trustedAccount) {
                p.sendMessage(Messages.format(p, SDBPlayer.F("")));
            } else {
                // A clone carrying the trade count is used so the caller's stack is not changed; a
                // player holding too few matching items returns here with no message.
                s = s.clone();
                s.setAmount(amount);
                if (!p.getInventory().containsAtLeast(s, amount)) return;
                // removeItem takes matching items up to the clone's amount, spread over any stacks
                // that match.
                p.getInventory().removeItem(s);

                p.sendMessage(Messages.format(p, wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), (AccountMenu.moneyFormat.format(costs * amount))).replaceAll(wouter.is.cool.SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(wouter.is.cool.SDBPlayer.F(""), ChatColor.stripColor(Main.companyStorage.getConfig().getString(SDBPlayer.F("") + key + wouter.is.cool.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), wouter.is.cool.SDBPlayer.F("")))));

                // The balance rises by costs * amount after the items are removed, e.g. 8 items at
                // 1.25 add 10.0.
                Main.companyStorage.getConfig().set(SDBPlayer.F("") + key + wouter.is.cool.SDBPlayer.F(""), Main.companyStorage.getConfig().getDouble(SDBPlayer.F("") + key + wouter.is.cool.SDBPlayer.F("")) + (costs * amount));
                new AccountMenu(RekeningType.BEDRIJF, p, p, key);
                Main.transactionLog.log(p.getName() + SDBPlayer.F("") + AccountMenu.moneyFormat.format(costs * amount) + wouter.is.cool.SDBPlayer.F("") + key);
            }
        } else {
            // Reached only while the lore check is on and the item lacks the shop lore.
            p.sendMessage(Messages.format(p, wouter.is.cool.SDBPlayer.F("")));
        }
    }

    @Override
    public void ikBenEenVreetzak() {}
}
