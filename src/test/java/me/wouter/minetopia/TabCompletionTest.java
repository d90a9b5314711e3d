package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import me.wouter.minetopia.balance.PartialMatchTabCompleter;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The plug-in's command is named "", which matches the completer's first (erased) command name: a sender with its
// permission is offered that command's seven sub-command words, or after the first (erased) word its three options,
// all "" and so matching only an empty start.
class TabCompletionTest extends PluginTestBase {

    @Test
    void thePermittedSenderIsOfferedTheWordsThatStartWithWhatWasTyped() {
        Player alice = server.join("alice");
        // As an op, alice has the command's permission.
        alice.setOp(true);
        PartialMatchTabCompleter completer = new PartialMatchTabCompleter();

        assertEquals(Collections.nCopies(7, ""), completer.onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {""}));
        // Every word is empty, so none starts with "x"; the result is an empty list, not null.
        assertEquals(Collections.emptyList(), completer.onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {"x"}));
        assertEquals(Collections.nCopies(3, ""), completer.onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {"", ""}));
        // The options are offered at every position after the first, not only the second.
        assertEquals(Collections.nCopies(3, ""), completer.onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {"", "", ""}));
        assertEquals(Collections.emptyList(), completer.onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {"", "x"}));
    }

    @Test
    void anUnknownFirstWordAndASenderWithoutPermissionAreOfferedNothing() {
        Player alice = server.join("alice");
        // Null, unlike an empty list, lets Bukkit fall back to its default completion of player
        // names.
        assertNull(new PartialMatchTabCompleter().onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {""}));
        alice.setOp(true);
        // An unknown first word also gives null, even with permission.
        assertNull(new PartialMatchTabCompleter().onTabComplete(alice, Main.getPluginCommand(""), "", new String[] {"x", ""}));
    }
}
