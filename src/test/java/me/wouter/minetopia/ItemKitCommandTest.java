package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.bank.command.ItemKitCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The kit is switched on and off under the main config's erased key "". The sub-command word is "" too, so an empty
// first argument always switches.
class ItemKitCommandTest extends PluginTestBase {

    @Test
    void theKitIsSwitchedOnAndOff() {
        Player alice = server.join("alice");

        // The same call twice flips the switch each time, and the reply is the new value.
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertTrue(Main.plugin.getConfig().getBoolean(""));
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertFalse(Main.plugin.getConfig().getBoolean(""));
        assertEquals(Arrays.asList("true", "false"), alice.getMessages());
    }

    @Test
    void aSwitchedOffKitAMissingAmountAndAWrongAmountAreRefused() {
        Player alice = server.join("alice");
        // While the kit is off, even a valid amount gets one refusal and pays nothing.
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"5"});
        assertEquals(Arrays.asList(""), alice.getMessages());

        Main.plugin.getConfig().set("", true);
        // No amount and a non-number each get their own "" reply; nothing is given and the switch
        // stays on.
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"five"});
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));
        assertTrue(Main.plugin.getConfig().getBoolean(""));
    }

    // The kit pays an amount out in the money items the account menu shows: the item the settings' "" names, worth
    // the bundle values (all read under the same erased key, so set here as the admin reload sets them).
    @Test
    void theKitPaysTheAmountOutInTheSettingsMoneyItems() {
        Player alice = server.join("alice");
        Main.plugin.getConfig().set("", true);
        Main.settings.getConfig().set("", "PAPER");
        // The bundle values are static and outlive a test, so they are put back to 0 in finally
        // even when the command throws.
        AccountMenu.bundleValue1 = AccountMenu.bundleValue2 = AccountMenu.bundleValue3 = AccountMenu.bundleValue4 =
                AccountMenu.bundleValue5 = AccountMenu.bundleValue6 = AccountMenu.bundleValue7 = AccountMenu.bundleValue9 = 100;
        try {
            new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"250"});
        } finally {
            AccountMenu.bundleValue1 = AccountMenu.bundleValue2 = AccountMenu.bundleValue3 = AccountMenu.bundleValue4 =
                    AccountMenu.bundleValue5 = AccountMenu.bundleValue6 = AccountMenu.bundleValue7 = AccountMenu.bundleValue9 = 0;
        }
        // two bundles of 100, one to a slot; the 50 left buys none
        assertEquals(Material.PAPER, alice.getInventory().getItem(0).getType());
        assertEquals(Material.PAPER, alice.getInventory().getItem(1).getType());
        // 250 at 100 a bundle pays 2 items into slots 0 and 1; slot 2 stays empty.
        assertNull(alice.getInventory().getItem(2));
        // The reply names the amount asked, 250, not the 200 paid out.
        assertEquals(Arrays.asList("250"), alice.getMessages());
    }
}
