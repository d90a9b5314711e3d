package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands.balance.BalanceCommand;
import me.wouter.minetopia.commands.balance.CoinCommand;
import me.wouter.minetopia.commands.player.MoneyCommand;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The balance commands. Every message is "", so each value put into it goes between every character of the text so
// far ("" with "bob" then "40" gives "40b40o40b40"). Every sub-command word is "" too: with three arguments the first
// branch (give) is always taken, so taking (and setting) money cannot be reached. Money is Vault's; the balance and
// coin commands read the player's stored value, kept under the player's id alone (its erased key is "").
class MoneyCommandsTest extends PluginTestBase {

    @Test
    void theMoneyCommandShowsBalancesAndGivesMoney() {
        Player alice = server.join("alice");
        // Op is what lets alice act on other players; without it she gets the usage.
        alice.setOp(true);
        server.join("bob");
        OfflinePlayer bob = server.getOfflinePlayer("bob");
        // These are Vault balances; 12.5 is shown as "12.5".
        Main.economy.depositPlayer(alice, 12.5);
        Main.economy.depositPlayer(bob, 40);

        money(alice);
        money(alice, "", "bob");
        // Giving 10 takes bob from 40 to 50; the reply is "" with "10" then "bob": "10", then
        // "bob1bob0bob".
        money(alice, "", "bob", "10");
        assertEquals(50, Main.economy.getBalance(bob));
        assertEquals(Arrays.asList("12.5", "40b40o40b40", "bob1bob0bob"), alice.getMessages());
    }

    @Test
    void theMoneyCommandRefusesANonNumberAndGivesTheUsageWithoutPermission() {
        Player alice = server.join("alice");
        OfflinePlayer bob = server.join("bob");
        Main.economy.depositPlayer(bob, 40);

        // Without op alice only gets the usage and no money moves; 40 is checked below.
        money(alice, "", "bob", "10");
        alice.setOp(true);
        money(alice, "", "bob", "ten");
        // the usage names the command: "", so it is empty
        assertEquals(Arrays.asList("", ""), alice.getMessages());
        assertEquals(40, Main.economy.getBalance(bob));
    }

    // the money command as the server runs it: the executor that PluginBootstrap sets on the command ""
    private static void money(Player sender, String... args) {
        new MoneyCommand().onCommand(sender, Main.getPluginCommand(""), "", args);
    }

    @Test
    void theCoinCommandShowsAndAddsToTheStoredValue() {
        Player alice = server.join("alice");
        alice.setOp(true);
        OfflinePlayer bob = server.join("bob");
        PlayerData.setInt(alice, "", 7);
        PlayerData.setInt(bob, "", 3);

        // The coin command is built with its name and run through execute, as a registered
        // command.
        new CoinCommand("coins").execute(alice, "coins", new String[0]);
        new CoinCommand("coins").execute(alice, "coins", new String[] {"", "bob"});
        // 5 is added to bob's 3, giving 8; alice's own 7 is untouched.
        new CoinCommand("coins").execute(alice, "coins", new String[] {"", "bob", "5"});
        assertEquals(8, PlayerData.getInt(bob, ""));
        assertEquals(7, PlayerData.getInt(alice, ""));
        assertEquals(Arrays.asList("7", "3b3o3b3", "bob5bob"), alice.getMessages());
    }

    @Test
    void theCoinCommandRefusesANonNumberAndGivesTheUsageWithoutPermission() {
        Player alice = server.join("alice");
        OfflinePlayer bob = server.join("bob");
        PlayerData.setInt(bob, "", 3);

        new CoinCommand("c").execute(alice, "c", new String[] {"", "bob", "5"});
        alice.setOp(true);
        new CoinCommand("c").execute(alice, "c", new String[] {"", "bob", "five"});
        // The usage gets the command name twice: "" with "c" gives "c", then "ccc".
        assertEquals(Arrays.asList("ccc", ""), alice.getMessages());
        assertEquals(3, PlayerData.getInt(bob, ""));
    }

    @Test
    void theBalanceCommandShowsAndAddsToTheStoredValueAndTellsTheOnlinePlayer() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player bob = server.join("bob");
        PlayerData.setInt(alice, "", 7);
        PlayerData.setInt(bob, "", 3);
        // the switch that tells the player what was added
        Main.plugin.getConfig().set("", true);

        new BalanceCommand("balance").execute(alice, "balance", new String[0]);
        new BalanceCommand("balance").execute(alice, "balance", new String[] {"", "bob"});
        new BalanceCommand("balance").execute(alice, "balance", new String[] {"", "bob", "5"});
        assertEquals(8, PlayerData.getInt(bob, ""));
        assertEquals(Arrays.asList("7", "3b3o3b3", "bob5bob"), alice.getMessages());
        // Bob is told the amount added: "" with "5" twice gives "555".
        assertEquals(Collections.singletonList("555"), bob.getMessages());
    }

    @Test
    void theBalanceCommandRefusesANonNumberAndGivesTheUsageWithoutPermission() {
        Player alice = server.join("alice");
        OfflinePlayer bob = server.join("bob");
        PlayerData.setInt(bob, "", 3);

        new BalanceCommand("b").execute(alice, "b", new String[] {"", "bob", "5"});
        alice.setOp(true);
        new BalanceCommand("b").execute(alice, "b", new String[] {"", "bob", "five"});
        assertEquals(Arrays.asList("bbb", ""), alice.getMessages());
        // Both refusals leave bob's stored 3 as it was.
        assertEquals(3, PlayerData.getInt(bob, ""));
    }
}
