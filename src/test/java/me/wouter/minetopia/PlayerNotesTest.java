package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands2.PlayerNotesCommand;
import me.wouter.minetopia.commands3.PlayerInfoCommand;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Notes on players, kept in the notes file under the player's id: each note is its number then its text (the erased
// separators add nothing). Read back, a note is split on the erased separator, into characters: its number is the first
// character and its text the second. Every sub-command word is "", so three or more arguments always add a note
// (removing one cannot be reached) and two always list them (the notes book cannot be reached). Every message is "",
// so each value put into it goes between every character of the text so far.
class PlayerNotesTest extends PluginTestBase {

    @Test
    void notesAreNumberedStoredAndListed() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");

        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "x"});
        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "y"});
        // Notes are numbered by their count at adding time, so bob's two notes are stored as "1x"
        // and "2y".
        assertEquals(Arrays.asList("1x", "2y"), Main.playerNotes.getConfig().getStringList(bob.getUniqueId().toString()));
        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        // The two confirmations come first, then one listed line per note. bob, the subject,
        // receives nothing.
        assertEquals(Arrays.asList("xbxoxbx1xbxoxbx", "ybyoyby2ybyoyby", "x1x", "y2y"), alice.getMessages());
        assertEquals(Collections.emptyList(), bob.getMessages());
    }

    @Test
    void aNoteWithADollarSignIsConfirmedAndListed() {
        Player alice = server.join("alice");

        // A "$" in the note text is kept as written, both in the confirmation and in the listing.
        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "$"});
        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertEquals(Arrays.asList("$b$o$b$1$b$o$b$", "$1$"), alice.getMessages());
    }

    @Test
    void aPlayerWithoutNotesIsNamedAndOneArgumentGetsTheUsage() {
        Player alice = server.join("alice");

        // A player with no notes is named in the reply, and one argument gets the usage. Neither
        // call creates a key in the notes file.
        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "carol"});
        new PlayerNotesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Arrays.asList("carol", ""), alice.getMessages());
        assertEquals(Collections.emptySet(), Main.playerNotes.getConfig().getKeys(false));
    }

    // A known player's values are never a section (the separator between id and key is erased), so listing them cannot
    // be reached; a player who never played is refused.
    @Test
    void thePlayerInfoCommandRefusesAPlayerWhoNeverPlayedAndGivesTheUsage() {
        Player alice = server.join("alice");

        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // Both the unknown player and the missing argument get one line each.
        assertEquals(Arrays.asList("", ""), alice.getMessages());
    }
}
