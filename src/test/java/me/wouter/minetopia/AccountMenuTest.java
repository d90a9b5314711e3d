package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// Each money bundle's item and value are read from the settings under the same erased key "": the value is then 0.0,
// and a bundle worth 0.0 would be added without end, so these menus either turn every bundle off (a barrier names the
// DENY item) or show a balance above the limit, which fills the upper rows with full stacks of the first bundle.
class AccountMenuTest extends PluginTestBase {

    @Test
    void eachKindOfAccountShowsItsOwnBalanceWithTheBundlesTurnedOff() {
        Player alice = server.join("alice");
        Main.settings.getConfig().set("", "BARRIER");
        Main.economy.depositPlayer(alice, 250);
        PlayerData.setDouble(alice, "", 75.5);
        // A company's balance is read from the accounts file under its id, which is passed as the
        // last argument below.
        Main.accounts.getConfig().set("7", 1200.0);

        new AccountMenu(RekeningType.PRIVE, alice, alice, null);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals("250", menu.getTitle());
        // There are six rows: the money area in rows 0-35, a row of panes at 36-44, and the
        // bundles at 45-53.
        assertEquals(54, menu.getSize());
        AccountHolder holder = (AccountHolder) menu.getHolder();
        assertEquals(RekeningType.PRIVE, holder.getAccountType());
        assertSame(alice, holder.getOwner());
        // With every bundle turned off, nothing is laid out, so the upper rows stay empty.
        assertNull(menu.getItem(0));
        for (int slot = 36; slot < 45; slot++) {
            assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(slot).getType());
            assertEquals(Material.BARRIER, menu.getItem(slot + 9).getType());
        }

        new AccountMenu(RekeningType.SPAAR, alice, alice, null);
        assertEquals("75.5", alice.getOpenInventory().getTopInventory().getTitle());
        assertEquals(RekeningType.SPAAR, ((AccountHolder) alice.getOpenInventory().getTopInventory().getHolder()).getAccountType());

        new AccountMenu(RekeningType.BEDRIJF, alice, alice, "7");
        menu = alice.getOpenInventory().getTopInventory();
        // Company titles group thousands, so 1200.0 shows as 1,200, while 250 and 75.5 above show
        // as written.
        assertEquals("1,200", menu.getTitle());
        assertEquals("7", ((AccountHolder) menu.getHolder()).getCompanyId());
    }

    @Test
    void aBalanceAboveTheLimitFillsTheUpperRowsWithFullStacksOfTheFirstBundle() {
        Player alice = server.join("alice");
        Main.settings.getConfig().set("", "PAPER");
        // 12,000,000 is above the limit, so all 36 upper slots get a full stack of 64.
        Main.economy.depositPlayer(alice, 12000000);

        new AccountMenu(RekeningType.PRIVE, alice, alice, null);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals("12,000,000", menu.getTitle());
        for (int slot = 0; slot < 36; slot++) {
            assertEquals(Material.PAPER, menu.getItem(slot).getType());
            assertEquals(64, menu.getItem(slot).getAmount());
        }
        // tagged with the first bundle's value
        assertEquals("0.0", ItemDecorator.readValue(menu.getItem(0), ""));
        // The bottom row holds one of each bundle, and they are all PAPER because every bundle
        // reads the same item.
        for (int slot = 45; slot < 54; slot++) {
            assertEquals(Material.PAPER, menu.getItem(slot).getType());
            assertEquals(1, menu.getItem(slot).getAmount());
        }
        // Slot 40, in the middle of the divider row, stays a pane.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(40).getType());
    }
}
