/*
 * Calls ShopMenu's three click handlers on events built by click, against menus opened through
 * AccountMenus and AccountMenu, then reads the open inventory, messages and balances. The bank
 * menu routes slots 11, 13 and 15 to the standard, savings and company accounts. The account menu
 * routes slots 11 and 13 to the owner's private and savings accounts. Item clicks withdraw bundles
 * as bills or sell held items to a company, with balances kept in Main.economy, PlayerData and
 * Main.companyStorage.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.payment.ShopMenu;
import me.wouter.minetopia.trustedaccounts.AccountRegistry;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

// The bank menus' titles are the erased message "", the key their clicks look for. The account menus' bundles are all
// worth 0.0 (their value key is the erased "", holding a text), so a withdrawal moves nothing; the upper rows only hold
// bundles when the balance is above the limit (see AccountMenuTest).
class ShopMenuTest extends PluginTestBase {

    /**
     * Builds a click on the given slot of whatever top inventory the player has open, so a menu
     * must be opened first; the event goes straight to a handler rather than through server.click.
     */
    static InventoryClickEvent click(Player player, int slot) {
        return new InventoryClickEvent(player, player.getOpenInventory().getTopInventory(), slot, false);
    }

    @Test
    void theBankMenuLeadsToTheSavingsTheStandardAndTheCompanyAccounts() {
        Player alice = server.join("alice");
        AccountMenus.openMainMenu(alice, alice);
        Inventory main = alice.getOpenInventory().getTopInventory();

        // no savings account yet
        InventoryClickEvent event = click(alice, 13);
        // Slot 13 is the savings account; without one, the click is cancelled, the main menu stays
        // open and one message is sent.
        ShopMenu.handleBankMenuClick(event);
        assertTrue(event.isCancelled());
        assertSame(main, alice.getOpenInventory().getTopInventory());
        assertEquals(Collections.singletonList(""), alice.getMessages());

        // Setting the player's "" value to true is what lets the same click open the savings
        // account.
        PlayerData.setBoolean(alice, "", true);
        ShopMenu.handleBankMenuClick(click(alice, 13));
        Inventory savings = alice.getOpenInventory().getTopInventory();
        // Account menus have two rows of nine; the savings one starts with an iron ingot and holds
        // the viewing player in its MenuHolder.
        assertEquals(18, savings.getSize());
        assertEquals(Material.IRON_INGOT, savings.getItem(0).getType());
        assertSame(alice, ((MenuHolder) savings.getHolder()).getPlayer());

        AccountMenus.openMainMenu(alice, alice);
        ShopMenu.handleBankMenuClick(click(alice, 11));
        Inventory standard = alice.getOpenInventory().getTopInventory();
        assertEquals(18, standard.getSize());
        assertEquals(Material.GOLD_INGOT, standard.getItem(0).getType());

        // no company accounts
        AccountMenus.openMainMenu(alice, alice);
        main = alice.getOpenInventory().getTopInventory();
        // Slot 15 is the company accounts; with none, the main menu stays open and a second
        // message is added.
        ShopMenu.handleBankMenuClick(click(alice, 15));
        assertSame(main, alice.getOpenInventory().getTopInventory());
        assertEquals(Arrays.asList("", ""), alice.getMessages());
    }

    @Test
    void theAccountMenuClicksOpenThePrivateAndTheSavingsAccountOfTheMenusPlayer() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.settings.getConfig().set("", "BARRIER");
        // Bob is the owner, holding 300 in the economy and 40.0 in his savings value, while alice
        // only views the menu.
        Main.economy.depositPlayer(bob, 300);
        PlayerData.setDouble(bob, "", 40.0);

        AccountMenus.openMainMenu(alice, bob);
        Inventory main = alice.getOpenInventory().getTopInventory();
        // Slot 0 of this menu routes nowhere, so the same inventory stays open.
        ShopMenu.handleAccountMenuClick(click(alice, 0));
        assertSame(main, alice.getOpenInventory().getTopInventory());

        ShopMenu.handleAccountMenuClick(click(alice, 11));
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // The title is the owner's balance, bob's 300.0 shown as "300", which shows the menu was
        // opened for the owner and not the viewer.
        assertEquals("300", menu.getTitle());
        assertEquals(RekeningType.PRIVE, ((AccountHolder) menu.getHolder()).getAccountType());
        assertSame(bob, ((AccountHolder) menu.getHolder()).getOwner());

        AccountMenus.openMainMenu(alice, bob);
        ShopMenu.handleAccountMenuClick(click(alice, 13));
        menu = alice.getOpenInventory().getTopInventory();
        assertEquals("40", menu.getTitle());
        assertEquals(RekeningType.SPAAR, ((AccountHolder) menu.getHolder()).getAccountType());
    }

    @Test
    void aBundleClickedInEachKindOfAccountIsWithdrawnAsBillsAndTheMenuReopened() {
        Player alice = server.join("alice");
        Main.settings.getConfig().set("", "PAPER");
        // the price list must name the bundle's material
        Main.priceConfig.getConfig().set("paper", "PAPER");
        // The same large balance goes into all three accounts, so each sits above the limit and
        // slot 0 of each account menu holds a bundle.
        double big = 12000000;
        Main.economy.depositPlayer(alice, big);
        PlayerData.setDouble(alice, "", big);
        Main.companyStorage.getConfig().set("7", big);

        // Constructing the menu opens it for the viewer; the last argument is the company id, null
        // for private and savings accounts.
        new AccountMenu(RekeningType.PRIVE, alice, alice, null);
        Inventory before = alice.getOpenInventory().getTopInventory();
        ShopMenu.handleItemClick(click(alice, 0));
        ItemStack bills = alice.getInventory().getItem(0);
        assertEquals(Material.PAPER, bills.getType());
        assertEquals(64, bills.getAmount());
        // A withdrawal puts a full stack of 64 bills into the player's inventory, here its empty
        // slot 0.
        assertEquals(Collections.singletonList(""), bills.getItemMeta().getLore());
        // 64 bundles worth 0.0 each
        assertEquals(big, Main.economy.getBalance(alice));
        // The menu is reopened as a new inventory of the same account type rather than left as it
        // was.
        assertNotSame(before, alice.getOpenInventory().getTopInventory());
        assertEquals(RekeningType.PRIVE, ((AccountHolder) alice.getOpenInventory().getTopInventory().getHolder()).getAccountType());

        new AccountMenu(RekeningType.SPAAR, alice, alice, null);
        ShopMenu.handleItemClick(click(alice, 0));
        assertEquals(64, alice.getInventory().getItem(1).getAmount());
        assertEquals(big, PlayerData.getDouble(alice, ""));
        assertEquals(RekeningType.SPAAR, ((AccountHolder) alice.getOpenInventory().getTopInventory().getHolder()).getAccountType());

        new AccountMenu(RekeningType.BEDRIJF, alice, alice, "7");
        ShopMenu.handleItemClick(click(alice, 0));
        assertEquals(64, alice.getInventory().getItem(2).getAmount());
        assertEquals(big, Main.companyStorage.getConfig().getDouble("7"));
        assertEquals("7", ((AccountHolder) alice.getOpenInventory().getTopInventory().getHolder()).getCompanyId());
        // the amount (0) between the letters of the owner's name, and of the company balance
        assertEquals(Arrays.asList("alice0alice", "alice0alice", "1.2E701.2E7"), alice.getMessages());
    }

    @Test
    void aTrustedAccountOrAFullInventoryGetsNoBills() {
        Player alice = server.join("alice");
        Main.settings.getConfig().set("", "PAPER");
        Main.priceConfig.getConfig().set("paper", "PAPER");
        Main.economy.depositPlayer(alice, 12000000);
        // With alice's id registered as a trusted account, the withdrawal is refused with one
        // message, gives no bills and leaves the same menu open.
        AccountRegistry.addAccount(alice.getUniqueId().toString());

        new AccountMenu(RekeningType.PRIVE, alice, alice, null);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        ShopMenu.handleItemClick(click(alice, 0));
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));
        assertSame(menu, alice.getOpenInventory().getTopInventory());

        AccountRegistry.removeAccount(alice.getUniqueId().toString());
        // Slots 0 to 35 cover the whole main inventory, so filling them leaves no room for bills;
        // the click is refused with a second message and the balance stays at 12000000.
        for (int slot = 0; slot < 36; slot++) {
            alice.getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        ShopMenu.handleItemClick(click(alice, 0));
        assertEquals(Arrays.asList("", ""), alice.getMessages());
        assertSame(menu, alice.getOpenInventory().getTopInventory());
        assertEquals(12000000, Main.economy.getBalance(alice));
    }

    // A clicked stack with no bundle tag is sold into the company account, only when the player holds all of it.
    @Test
    void aCompanyBuysOnlyTheItemsThePlayerHolds() {
        Player alice = server.join("alice");
        Main.priceConfig.getConfig().set("paper", "PAPER");
        Main.settings.getConfig().set("", "BARRIER");
        Main.priceConfig.getConfig().addDefault("paper", 2.5);
        Main.companyStorage.getConfig().set("7", 100.0);
        ItemStack notes = new ItemStack(Material.PAPER, 4);
        ItemMeta meta = notes.getItemMeta();
        meta.setDisplayName("note");
        notes.setItemMeta(meta);

        new AccountMenu(RekeningType.BEDRIJF, alice, alice, "7");
        // The stack sits only in the menu, not in alice's inventory, so nothing is sold and no
        // message is sent.
        alice.getOpenInventory().getTopInventory().setItem(0, notes.clone());
        ShopMenu.handleItemClick(click(alice, 0));
        assertEquals(100.0, Main.companyStorage.getConfig().getDouble("7"));
        assertEquals(Collections.emptyList(), alice.getMessages());

        // Now alice holds an identical clone, named note like the clicked stack; 4 notes at 2.5
        // each add 10.0, taking the company from 100.0 to 110.0, and her slot 0 is emptied.
        alice.getInventory().setItem(0, notes.clone());
        ShopMenu.handleItemClick(click(alice, 0));
        assertEquals(110.0, Main.companyStorage.getConfig().getDouble("7"));
        assertNull(alice.getInventory().getItem(0));
    }
}
