package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands3.BypassCommand;
import me.wouter.minetopia.commands3.StaffChatCommand;
import me.wouter.minetopia.commands3.ToggleCommand;
import me.wouter.minetopia.commands3.ToggleCommand2;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerFlags;

import nl.raltavio.api.events.player.StaffChatEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The staff commands. Every player value is kept under the player's id alone (its erased key is ""), so the switches
// the commands turn are that one value. Every message is "", so each value put into it goes between every character
// of the text so far; every sub-command word is "" too.
class StaffChatTest extends PluginTestBase {

    static class Canceller implements Listener {
        @EventHandler
        public void onStaffChat(StaffChatEvent event) {
            event.setCancelled(true);
        }
    }

    @BeforeEach
    void nothingLeft() {
        // these outlive a server in one JVM
        StaffChatCommand.staffChatToggled.clear();
        PlayerFlags.players.clear();
    }

    // Staff chat reaches the players with the (erased) permission, ops, who turned it on. The line is the sender's chat
    // colour, read from the sender's value (the switch, "true"), with the words (joined by the erased separator)
    // between its characters.
    @Test
    void staffChatReachesTheStaffWhoTurnedItOn() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player bob = server.join("bob");
        bob.setOp(true);
        Player carol = server.join("carol");
        carol.setOp(true);
        Player dave = server.join("dave");

        for (Player player : Arrays.asList(alice, bob, dave)) {
            new StaffChatCommand().onCommand(player, Main.getPluginCommand(""), "", new String[] {""});
            assertTrue(PlayerData.getBoolean(player, ""));
        }
        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"h", "i"});
        assertEquals(Arrays.asList("", "hithirhiuhiehi"), alice.getMessages());
        assertEquals(Arrays.asList("", "hithirhiuhiehi"), bob.getMessages());
        assertEquals(Collections.emptyList(), carol.getMessages());
        assertEquals(Collections.singletonList(""), dave.getMessages());

        new StaffChatCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {""});
        assertFalse(PlayerData.getBoolean(bob, ""));
        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"hi"});
        assertEquals(3, alice.getMessages().size());
        assertEquals(3, bob.getMessages().size());
    }

    @Test
    void staffChatIsToggledForThePlayerAndACancelledLineReachesNobody() {
        Player alice = server.join("alice");
        alice.setOp(true);
        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(alice.getUniqueId()), StaffChatCommand.staffChatToggled);
        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.emptyList(), StaffChatCommand.staffChatToggled);

        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        server.getPluginManager().registerEvents(new Canceller(), Main.plugin);
        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"hi"});
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());

        int logged = log.size();
        new StaffChatCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"hi"});
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }

    // Chat from a player who turned staff chat on (no arguments) goes to the staff chat instead of to everyone.
    @Test
    void theChatOfAPlayerWithStaffChatOnReachesOnlyTheStaff() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player dave = server.join("dave");
        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        server.chat(dave, "hey");
        assertTrue(alice.getMessages().contains("<dave> hey"));

        new StaffChatCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        int daveHad = dave.getMessages().size();
        int aliceHad = alice.getMessages().size();
        server.chat(alice, "secret");
        assertEquals(daveHad, dave.getMessages().size());
        assertEquals(aliceHad + 1, alice.getMessages().size());
        assertFalse(alice.getMessages().contains("<alice> secret"));
    }

    // Both toggle commands work when the main config's switch (its erased key "") is on: one with the (erased)
    // permission, an op, turns a named player's switch, anyone else their own.
    @Test
    void theToggleCommandsTurnANamedPlayersSwitchOrTheSenders() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player bob = server.join("bob");
        Main.instance.getConfig().set("", true);

        new ToggleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertTrue(PlayerData.getBoolean(bob, ""));
        new ToggleCommand2().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertFalse(PlayerData.getBoolean(bob, ""));
        assertEquals(Arrays.asList("bob", "bob"), alice.getMessages());

        new ToggleCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"alice"});
        assertTrue(PlayerData.getBoolean(bob, ""));
        new ToggleCommand2().onCommand(bob, Main.getPluginCommand(""), "", new String[0]);
        assertFalse(PlayerData.getBoolean(bob, ""));
        assertFalse(PlayerData.getBoolean(alice, ""));
        assertEquals(Arrays.asList("", ""), bob.getMessages());
    }

    @Test
    void theToggleCommandsRefuseWhenSwitchedOffTheConsoleWithoutANameAndAPlayerNotOnline() {
        Player bob = server.join("bob");
        new ToggleCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[0]);
        new ToggleCommand2().onCommand(bob, Main.getPluginCommand(""), "", new String[0]);
        assertFalse(PlayerData.getBoolean(bob, ""));
        assertEquals(Arrays.asList("", ""), bob.getMessages());

        Main.instance.getConfig().set("", true);
        int logged = log.size();
        new ToggleCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        new ToggleCommand2().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        new ToggleCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"carol"});
        new ToggleCommand2().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"carol"});
        assertEquals(Arrays.asList("", "", "", ""), log.subList(logged, log.size()));
    }

    // Two arguments always lift a player's flag (turning the bypass off, of two arguments too, is shadowed by it); one
    // always turns the main config's switch on.
    @Test
    void theBypassCommandLiftsAFlagAndTurnsTheSwitchOn() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        PlayerFlags.players.put(bob.getUniqueId(), new PlayerFlags.Cooldown(bob.getUniqueId(), 30));

        new BypassCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertFalse(PlayerFlags.players.containsKey(bob.getUniqueId()));
        new BypassCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        new BypassCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "nobody"});
        new BypassCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        new BypassCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertTrue(Main.instance.getConfig().getBoolean(""));
        assertEquals(Arrays.asList("bob", "bob", "", "", ""), alice.getMessages());
    }
}
