package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import me.wouter.minetopia.heads.HeadCommand;
import me.wouter.minetopia.heads.HeadVoteMenu;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.AltConfigHolder;

// The head vote. Every sub-command word is "" and a first word "" gives the usage, so every other branch is shadowed:
// the command only ever answers "" and stores nothing. The candidates are read only while the erased key "" holds a text,
// which nothing ever puts there, so the vote menu says there are none ("") and opens nothing unless a test puts one.
class HeadsTest extends PluginTestBase {

    @Test
    void theHeadCommandGivesItsUsageAndStoresNothing() {
        Player alice = server.join("alice");
        alice.setOp(true);

        // No words, the sub-command word, and an unknown word "x" all get the usage.
        new HeadCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        new HeadCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "steve"});
        new HeadCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"x", "bob"});
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
        // The alt config has no keys, so nothing was stored.
        assertEquals(Collections.emptySet(), AltConfigHolder.getInstance().getConfig().getKeys(false));
    }

    @Test
    void theVoteMenuSaysThereAreNoCandidates() {
        Player alice = server.join("alice");

        HeadVoteMenu.openMenu(alice);
        // With no candidates no menu is opened at all.
        assertNull(alice.getOpenInventory());
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    // A candidate known only by UUID (no name on this server) gets a head in the menu, and a click on it is a vote.
    // The candidates' section is read only while the key "" holds a text, here a default, so that it stays the root.
    @Test
    void aCandidateWithoutANameGetsAHeadAndAVote() {
        Player alice = server.join("alice");
        // A random UUID gives an offline player that has no name on this server.
        OfflinePlayer stranger = server.getOfflinePlayer(UUID.randomUUID());
        AltConfigHolder.getInstance().getConfig().addDefault("", "heads");
        HeadVoteMenu.setHeadName(stranger, "steve");

        HeadVoteMenu.openMenu(alice);
        // Slot 0 holds the candidate's head, owned by its UUID rather than a name.
        SkullMeta head = (SkullMeta) alice.getOpenInventory().getTopInventory().getItem(0).getItemMeta();
        assertEquals(stranger.getUniqueId(), head.getOwningPlayer().getUniqueId());
        // A click on the head counts one vote and records that alice has voted.
        server.click(alice, 0);
        assertEquals(1, HeadVoteMenu.getVotes(stranger));
        assertTrue(HeadVoteMenu.hasVoted(alice));
    }
}
