/*
 * Drives the economy commands straight through onCommand on the test server. Each test checks what
 * the sender is told, what player data and economy balances hold afterwards, and what the console
 * logs. Console answers are read from the part of the shared log written after the call. The list
 * sub-command replies at once but sends the names only after a scheduler tick, so those tests tick
 * the server before checking.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.economy.commands.ConfigMessageCommand;
import me.wouter.minetopia.economy.commands.EconomyCommand;
import me.wouter.minetopia.economy.commands.PlayerListCommand;
import me.wouter.minetopia.economy.commands.StatsCommand;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The economy commands. Every message is "", so each value put into it goes between every character of the text so
// far; every sub-command word is "" too, so only the first branch of each argument count is reached. A player's
// values (bank switch, bank amount, date, counts, list) are all stored under the player's id alone (their erased key
// is ""): they are one value, and the last one written wins.
class EconomyCommandsTest extends PluginTestBase {

    @Test
    void aPlayerIsShownTheBankAccountOrToldThereIsNoneAndTheConsoleIsAnswered() {
        Player alice = server.join("alice");
        // With no bank switch stored, the player is only told there is no account.
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        PlayerData.setBoolean(alice, "", true);
        // the amount shares the switch's place, so it reads as 0
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Arrays.asList("", "0"), alice.getMessages());

        // the console has no account of its own and is answered instead
        int logged = log.size();
        new EconomyCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        // Only the lines logged after the remembered size are compared, so the console got exactly
        // one empty line.
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }

    @Test
    void theListNamesThePlayersWithABankAccountAfterTheSchedulerRan() {
        Player alice = server.join("alice");
        // Op gives alice every permission, so the admin branches are reached.
        alice.setOp(true);
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // The names are gathered on a scheduled task, so the second empty line, that nobody has an
        // account, arrives only after a tick.
        server.tick(1);
        // nobody has one
        assertEquals(Arrays.asList("", ""), alice.getMessages());

        PlayerData.setBoolean(server.join("bob"), "", true);
        // carol gets a number instead of the switch in the one shared value, so she is left out of
        // the list while bob and dave are named.
        PlayerData.setInt(server.join("carol"), "", 5);
        PlayerData.setBoolean(server.join("dave"), "", true);
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // Before the tick only the immediate reply has arrived.
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
        server.tick(1);
        // Each name has its amount 0 put between its characters, so "bob" becomes "0b0o0b0".
        assertEquals(Arrays.asList("", "", "", "0b0o0b0", "0d0a0v0e0"), alice.getMessages());
    }

    @Test
    void anAdminChecksAPlayersAccount() {
        Player alice = server.join("alice");
        alice.setOp(true);
        OfflinePlayer bob = server.join("bob");

        // Bob has no account yet, so the answer is the empty message with only his name put in,
        // "bob".
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        PlayerData.setBoolean(bob, "", true);
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        // With an account, the amount goes in first and the name second: "" becomes "0", then
        // "bob0bob".
        assertEquals(Arrays.asList("bob", "bob0bob"), alice.getMessages());
    }

    @Test
    void anAdminSetsAnAccountAndItsAmountIsPaidOutWhenSwitchedOn() {
        Player alice = server.join("alice");
        alice.setOp(true);
        OfflinePlayer bob = server.join("bob");
        // The config switch under the erased key turns on the payout to the economy.
        Main.plugin.getConfig().set("", true);

        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "25"});
        // Here the name goes in first and then the amount: "" becomes "bob", then "25b25o25b25". A
        // second empty message follows, and bob's balance is 25.
        assertEquals(Arrays.asList("25b25o25b25", ""), alice.getMessages());
        assertEquals(25, Main.economy.getBalance(bob));
    }

    @Test
    void anAdminIsRefusedANonNumberAndAnUnknownSubCommand() {
        Player alice = server.join("alice");
        alice.setOp(true);
        OfflinePlayer bob = server.join("bob");
        Main.plugin.getConfig().set("", true);

        // "lots" is not a number and "list" is not the erased sub-command word, so both are
        // refused and bob gets no account.
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "lots"});
        new EconomyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"list"});
        assertEquals(Arrays.asList("", ""), alice.getMessages());
        assertEquals(0, Main.economy.getBalance(bob));
        assertFalse(Main.economy.hasAccount(bob));
    }

    @Test
    void statsShowTheSendersCountsAndWithPermissionAnotherPlayers() {
        Player alice = server.join("alice");
        OfflinePlayer bob = server.join("bob");
        PlayerData.setInt(alice, "", 2);
        PlayerData.setInt(bob, "", 1);

        new StatsCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // Without op, asking for bob's stats is refused with one empty message.
        new StatsCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        alice.setOp(true);
        new StatsCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        // the four counts share one value: "2", then "2" between each character three times; then bob's name
        assertEquals(Arrays.asList("222222222222222", "", "bob" + String.join("", Collections.nCopies(15, "1bob"))),
                alice.getMessages());
    }

    @Test
    void statsAreNotShownToTheConsoleAndWrongArgumentsGetTheUsage() {
        Player alice = server.join("alice");
        int logged = log.size();
        new StatsCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        // The console is sent nothing and nothing is logged.
        assertEquals(logged, log.size());

        // One argument that is not the sub-command word gets the usage.
        new StatsCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    @Test
    void thePlayerListOpensTheProfileAndAddsAnEntryWhenSwitchedOn() {
        Player alice = server.join("alice");
        OfflinePlayer bob = server.join("bob");
        // With the switch off, the player list is refused and no inventory opens.
        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getOpenInventory());

        Main.plugin.getConfig().set("", true);
        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // Switched on, it opens a 27-slot inventory.
        assertEquals(27, alice.getOpenInventory().getTopInventory().getSize());

        alice.setOp(true);
        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "3"});
        // Each admin add appends its amount as text to bob's list, in call order.
        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "4"});
        assertEquals(Arrays.asList("3", "4"), PlayerData.getStringList(bob, ""));
        // The name goes in before the amount, so "3" with bob gives "3b3o3b3".
        assertEquals(Arrays.asList("", "3b3o3b3", "4b4o4b4"), alice.getMessages());
    }

    @Test
    void thePlayerListRefusesANonNumberAndAnAmountBelowOne() {
        Player alice = server.join("alice");
        alice.setOp(true);
        OfflinePlayer bob = server.join("bob");
        Main.plugin.getConfig().set("", true);

        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "three"});
        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "0"});
        new PlayerListCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        // A non-number, 0 (below one) and a missing amount are each refused once, and bob's list
        // stays empty.
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
        assertEquals(Collections.emptyList(), PlayerData.getStringList(bob, ""));
    }

    @Test
    void theConfigMessageIsSentToPlayerAndConsole() {
        Player alice = server.join("alice");
        new ConfigMessageCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), alice.getMessages());

        int logged = log.size();
        // From the console, the same single message goes to the log instead of to chat.
        new ConfigMessageCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
