/*
 * Keeps a per-player ledger of item counts in a player data config and settles it against the
 * economy account in Main.economy. buyItem charges the player the count times a configured price
 * and adds the count to three counters. collectPayout and sellItem pay out one item's pending
 * count times a configured rate and take that count back off the counters. settleAccount pays a
 * sum over nine rate-count pairs and then sets twelve player entries to zero. Every method is
 * static and uses the two config singletons in the fields below, and no player-data write here is
 * followed by a save.
 */
package me.economy.bank;

import me.economy.bank.config.ConfigFiles;
import me.economy.bank.config.ConfigManager;
import me.economy.bank.listener.InventoryListener;
import me.wouter.minetopia.Main;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

/**
 * Holds no instance state and declares no event handler methods; all the work is in static
 * methods, so callers use BankManager directly.
 */
@NeverGonnaGiveYouUp
public class BankManager implements Listener, FrikandelBroodje {

    /**
     * Item config: the source of the per-item prices and rates for a given lang, and the config
     * that initItemDefaults writes to.
     */
    @NeverGonnaGiveYouUp
    public static ConfigFiles configFile;
    /**
     * Per-player ledger with UUID-based paths. It is read with getInt, so a path that was never
     * stored reads as 0 unless a default was registered.
     */
    @NeverGonnaGiveYouUp
    public static ConfigManager playerDataFile = ConfigManager.getInstance();

    // the player data file is obtained before the item config file
    static {
        configFile = ConfigFiles.getInstance();
    }

    /**
     * Nothing to set up, because all state is static.
     */
    @NeverGonnaGiveYouUp
    public BankManager() {
    }

    /**
     * Pays out the pending count for one item in one lang at a rate from the item config, then
     * takes that count off the player's counters. The guard checks the overall owed total, not
     * this item's pending count. A player with a positive total but nothing pending for this item
     * therefore passes and is paid 0. itemAmount appears only in a message.
     */
    @NeverGonnaGiveYouUp
    public static void collectPayout(final Player player, final String itemId, final String itemCleanName, final String lang, final int itemAmount) {
        int player_total_money_owed = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F(""));
        int player_item_item_payout = playerDataFile.getConfig().getInt(player.getUniqueId() + SDBPlayer.F("") + API.F("") + itemId + SDBPlayer.F("") + lang + API.F(""));
        int player_item_vat = configFile.getConfig().getInt(SDBPlayer.F("") + itemId + API.F("") + lang);
        int player_item_amount_refunded = playerDataFile.getConfig().getInt(player.getUniqueId() + SDBPlayer.F("") + API.F("") + itemId + SDBPlayer.F(""));
        // Example: pending 3 at rate 50 gives 150. This is int arithmetic, so a product above
        // Integer.MAX_VALUE wraps around.
        int player_collect_total = player_item_item_payout * player_item_vat;

        // With a zero or negative total, the player gets a message and neither the ledger nor the
        // balance changes.
        if(player_total_money_owed <= 0) {
            player.sendMessage(SDBPlayer.F("") + itemCleanName + API.F("") + lang + SDBPlayer.F(""));
            return;
        }

        // Each write uses the values read at the top. With refunded 5, total 10 and pending 3, it
        // stores 2, then 7, then 0 for the pending count.
        playerDataFile.getConfig().set(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F(""), player_item_amount_refunded - player_item_item_payout);
        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F(""), player_total_money_owed - player_item_item_payout);
        playerDataFile.getConfig().set(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F("") + lang + SDBPlayer.F(""), 0);

        Main.economy.depositPlayer(player, player_collect_total);

        player.sendMessage(API.F("") + lang + SDBPlayer.F(""));
        player.sendMessage(API.F("") + itemAmount + SDBPlayer.F(""));
        player.sendMessage(API.F("") + player_collect_total);

        // Refreshes the player's scoreboard after the balance change; sellItem does not do this.
        nl.raltavio.api.API.updateScoreboard(player);
    }

    /**
     * Required by FrikandelBroodje; it is left empty, so calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * Charges itemAmount times the item's configured price and adds itemAmount to three counters.
     * These are the overall total, the item's refunded counter, and the item-and-lang pending
     * count that collectPayout and sellItem later pay out. The counters hold item counts, not
     * money.
     */
    @NeverGonnaGiveYouUp
    public static void buyItem(final Player player, final String itemId, final String itemCleanName, final int itemAmount, final String lang) {
        int itemPrice = configFile.getConfig().getInt(API.F("") + itemId + SDBPlayer.F("") + lang);
        int player_item_item_payout = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F("") + lang + SDBPlayer.F(""));
        int player_item_amount_refunded = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F(""));
        int player_total_money_owed = playerDataFile.getConfig().getInt(player.getUniqueId() + SDBPlayer.F(""));

        // The test is >=, so an exact balance is enough: 4 items at 25 cost 100, and a balance of
        // 100 passes. On failure, InventoryListener.sendMessages is the only effect. With
        // itemAmount 0 the cost is 0, the check passes, and the counters are rewritten unchanged.
        if(!(Main.economy.getBalance(player) >= itemAmount * itemPrice)) {
            InventoryListener.sendMessages(player);
            return;
        }

        Main.economy.withdrawPlayer(player, itemAmount * itemPrice);

        // All three counters grow by itemAmount; for example, a total of 7 plus an amount of 4
        // stores 11.
        playerDataFile.getConfig().set(player.getUniqueId() + API.F(""), player_total_money_owed + itemAmount);
        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + itemId + SDBPlayer.F(""), player_item_amount_refunded + itemAmount);
        playerDataFile.getConfig().set(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F("") + lang + SDBPlayer.F(""), player_item_item_payout + itemAmount);

        player.sendMessage(API.F("") + itemAmount + SDBPlayer.F(""));

        nl.raltavio.api.API.updateScoreboard(player);
    }

    /**
     * Pays the player the sum of nine rate-times-count products for one lang, then zeroes the
     * ledger entries. All reads happen before any write, so both the sum and the old total passed
     * to sendLines describe the ledger as it was before settlement.
     */
    @NeverGonnaGiveYouUp
    public static void settleAccount(final Player player, final String lang, final String billname) {

        int player_old_total_money_owed = playerDataFile.getConfig().getInt(player.getUniqueId() + SDBPlayer.F(""));

        int vat_first = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_second = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_third = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_fourth = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_fifth = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_sixth = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_seventh = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_eighth = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));
        int vat_ninth = configFile.getConfig().getInt(API.F("") + lang + SDBPlayer.F(""));

        int amount_first = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_second = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_third = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_fourth = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_fifth = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_sixth = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_seventh = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_eighth = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));
        int amount_ninth = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""));

        // Example: rates 10 and 5 with counts 2 and 4, and every other pair at 0, give 10*2 + 5*4
        // = 40. Any pair with a count of 0 adds nothing.
        int player_total_money_awarded = vat_first * amount_first + vat_second * amount_second + vat_third * amount_third
              + vat_fourth * amount_fourth + vat_fifth * amount_fifth + vat_sixth * amount_sixth + vat_seventh * amount_seventh
              + vat_eighth * amount_eighth + vat_ninth * amount_ninth;

        // From here on, twelve entries are set to 0; none of them is read again in this method.
        playerDataFile.getConfig().set(player.getUniqueId() + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + lang + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F("") + API.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + lang + SDBPlayer.F(""), 0);

        playerDataFile.getConfig().set(player.getUniqueId() + API.F("") + SDBPlayer.F("") + lang + API.F("") + SDBPlayer.F(""), 0);

        // If every count is 0, the deposit is 0 and sendLines still runs.
        Main.economy.depositPlayer(player, player_total_money_awarded);

        // billname is used only here, together with the total from before settlement and the
        // awarded sum.
        InventoryListener.sendLines(player, billname, player_old_total_money_owed, player_total_money_awarded);
    }

    /**
     * Sells back an item's whole pending count for one lang at the configured price. Unlike
     * collectPayout, the guard tests the pending count itself, and the scoreboard is not refreshed
     * afterwards.
     */
    @NeverGonnaGiveYouUp
    public static void sellItem(final Player player, final String itemId, final String itemCleanName, final String lang) {

        int itemPrice = configFile.getConfig().getInt(API.F("") + itemId + SDBPlayer.F("") + lang);
        int player_total_money_owed = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F(""));
        int player_item_amount_refunded = playerDataFile.getConfig().getInt(player.getUniqueId() + SDBPlayer.F("") + API.F("") + itemId + SDBPlayer.F(""));
        int player_item_item_payout = playerDataFile.getConfig().getInt(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F("") + lang + SDBPlayer.F(""));
        // Example: price 20 and pending 3 give 60. The product is computed before the guard but is
        // paid only once the guard passes.
        int player_collect_total = itemPrice * player_item_item_payout;

        // With a zero or negative pending count, the player gets a message and the ledger and
        // balance are left untouched.
        if(player_item_item_payout <= 0) {
            player.sendMessage(SDBPlayer.F("") + itemCleanName + API.F(""));
            return;
        }

        // The total and the refunded counter drop by the pending count, then the pending count is
        // cleared. With total 11, refunded 4 and pending 3, this stores 8, then 1, then 0.
        playerDataFile.getConfig().set(player.getUniqueId() + API.F(""), player_total_money_owed - player_item_item_payout);
        playerDataFile.getConfig().set(player.getUniqueId() + SDBPlayer.F("") + API.F("") + itemId + SDBPlayer.F(""), player_item_amount_refunded - player_item_item_payout);
        playerDataFile.getConfig().set(player.getUniqueId() + API.F("") + SDBPlayer.F("") + itemId + API.F("") + lang + SDBPlayer.F(""), 0);

        Main.economy.depositPlayer(player, player_collect_total);

        player.sendMessage(API.F("") + lang + SDBPlayer.F(""));
        player.sendMessage(API.F("") + player_item_item_payout + SDBPlayer.F(""));
        player.sendMessage(API.F("") + player_collect_total);
    }

    /**
     * Makes nine addDefault calls with the value 500, built from itemId, then saves the item
     * config. addDefault does not overwrite a stored value; it only supplies what getInt returns
     * while that path is unset.
     */
    @NeverGonnaGiveYouUp
    public static void initItemDefaults(final String itemId) {
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.getConfig().addDefault(SDBPlayer.F("")  + itemId + API.F(""), 500);
        configFile.save();
    }

    /**
     * Registers default 0 entries in Main.playerConfig for the given player, one set for each
     * top-level key of Main.itemConfig; getKeys(false) skips nested keys. An item config with no
     * keys adds nothing at all.
     */
    @NeverGonnaGiveYouUp
    public static void initPlayerDefaults(final OfflinePlayer player) {
        for (String key : Main.itemConfig.getConfig().getKeys(false)) {
            // This entry does not depend on key, so it is registered again on every pass of the
            // loop.
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + API.F("") , 0);

            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + key + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F("") + API.F(""), 0);

            // Two more per-item entries close each pass.
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + SDBPlayer.F("") + API.F("") + key + SDBPlayer.F(""), 0);
            Main.playerConfig.getConfig().addDefault(player.getUniqueId() + API.F("") + SDBPlayer.F("") + key + API.F("") + SDBPlayer.F(""), 0);

        }
    }

}
