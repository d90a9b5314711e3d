package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.heads.HeadCommand;
import me.wouter.minetopia.heads.HeadVoteMenu;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.AltConfigHolder;

// The head vote. Every sub-command word is "" and a first word "" gives the usage, so every other branch is shadowed:
// the command only ever answers "" and stores nothing. The candidates are read from the section under the erased key "", where nothing is ever put, so the
// vote menu always says there are none ("") and opens nothing.
class HeadsTest extends PluginTestBase {

    @Test
    void theHeadCommandGivesItsUsageAndStoresNothing() {
        Player alice = server.join("alice");
        alice.setOp(true);

        new HeadCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        new HeadCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "steve"});
        new HeadCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"x", "bob"});
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
        assertEquals(Collections.emptySet(), AltConfigHolder.getInstance().getConfig().getKeys(false));
    }

    @Test
    void theVoteMenuSaysThereAreNoCandidates() {
        Player alice = server.join("alice");

        HeadVoteMenu.openMenu(alice);
        assertNull(alice.getOpenInventory());
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }
}
