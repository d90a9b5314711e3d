/*
 * Routes a buy or sell to one of three transaction handlers by the account's RekeningType: BEDRIJF
 * and OVERHEID go to ShopTransactions, SPAAR to AlternateItemTransactions, and every other type to
 * ItemTransactions. pay calls the sell methods and charge the buy methods, each passing the same
 * arguments through and refreshing the player's scoreboard afterwards.
 */
package me.wouter.minetopia.payment;

import me.wouter.minetopia.bank.account.AccountHolder;

import nl.raltavio.api.API;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PaymentDispatcher implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void pay(String title, Player player, AccountHolder account, ItemStack item, int amount, double price, Boolean wholeStack) {
        RekeningType rekeningType = account.getAccountType();

        // The tests use ==, so a null account type matches neither and falls to ItemTransactions.
        if (rekeningType == RekeningType.BEDRIJF || rekeningType == RekeningType.OVERHEID) {
            ShopTransactions.sell(player, account, item, amount, price, wholeStack);
        } else if (rekeningType == RekeningType.SPAAR) {
            AlternateItemTransactions.sellItemToBalance(player, account, item, amount, price, wholeStack);
        } else {
            ItemTransactions.sellItem(player, account, item, amount, price, wholeStack);
        }

        // Runs after the chosen handler returns, on every path.
        API.updateScoreboard(player);
    }

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public static void charge(String title, Player player, AccountHolder account, ItemStack item, int amount, double price, Boolean wholeStack) {
        RekeningType rekeningType = account.getAccountType();

        if (rekeningType == RekeningType.BEDRIJF || rekeningType == RekeningType.OVERHEID) {
            ShopTransactions.buy(player, account, item, amount, price, wholeStack);
        } else if (rekeningType == RekeningType.SPAAR) {
            AlternateItemTransactions.buyItemFromBalance(player, account, item, amount, price, wholeStack);
        } else {
            ItemTransactions.buyItem(player, account, item, amount, price, wholeStack);
        }

        API.updateScoreboard(player);
    }

    @NeverGonnaGiveYouUp
    public PaymentDispatcher() {}
}
