/*
 * Runs the account command on the test server. Alice trusts two accounts and the console untrusts
 * one, and each change is checked in the registry, the stored config list, alice's messages and
 * the log. A call with only one argument gets the usage message and changes nothing.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.trustedaccounts.AccountCommand;
import me.wouter.minetopia.trustedaccounts.AccountRegistry;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Trusted accounts are kept in a list under the config's erased key "". A player's account is named by the erased
// prefix "" and the player's id. With every sub-command word "", two arguments always name a player's account.
class AccountCommandTest extends PluginTestBase {

    @Test
    void aPlayersAccountIsTrustedAndUntrustedInTurn() {
        CommandSender console = server.getConsoleSender();
        Player bob = server.join("bob");
        String bobs = bob.getUniqueId().toString();
        String carols = server.getOfflinePlayer("carol").getUniqueId().toString();
        Player alice = server.join("alice");

        new AccountCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        // carol never joins and is only looked up as an offline player, yet her account is stored
        // all the same.
        new AccountCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "carol"});
        assertTrue(AccountRegistry.isAccount(bobs));
        // The list keeps the order of trusting: bob's id first, then carol's.
        assertEquals(Arrays.asList(bobs, carols), Main.config.getConfig().getStringList(""));

        // The console can untrust as well, and only bob's entry is removed while carol's stays.
        new AccountCommand().onCommand(console, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertFalse(AccountRegistry.isAccount(bobs));
        assertEquals(Collections.singletonList(carols), Main.config.getConfig().getStringList(""));
        // alice got one message for each account she trusted, and the console's removal sent her
        // none.
        assertEquals(Arrays.asList("bob", "carol"), alice.getMessages());
        // The console's answer goes to the log, and its last line names bob.
        assertEquals("bob", log.get(log.size() - 1));
    }

    @Test
    void tooFewArgumentsGetTheUsage() {
        Player alice = server.join("alice");
        new AccountCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertEquals(Collections.emptyList(), Main.config.getConfig().getStringList(""));
    }
}
