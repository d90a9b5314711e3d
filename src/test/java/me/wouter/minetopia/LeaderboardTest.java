package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands3.LeaderboardCommand;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The leaderboard command's three configured words are all read from the config's erased key, so they are one word:
// that word lists the extra stat, and "" (the first erased word) lists the stored value; the other lists (Vault
// balance, play time, region counts...) sit behind the same words and cannot be reached. A list is made after the
// scheduler ran: a header, a line a player (highest first), a footer. Each line is the erased message with the name,
// then the rank, then the value put between every character.
class LeaderboardTest extends PluginTestBase {

    Player alice;

    @BeforeEach
    void threePlayersWithStoredValues() {
        // The configured word is "t"; the command is called with "T" below, so the word matches
        // without regard to case.
        Main.plugin.getConfig().set("", "t");
        alice = server.join("alice");
        server.join("bob");
        server.join("carol");
        // Carol is offline when the lists are made, so offline players' stored values are listed
        // too.
        server.quit("carol");
        PlayerData.setInt(alice, "", 5);
        PlayerData.setInt(server.getOfflinePlayer("bob"), "", 30);
        PlayerData.setInt(server.getOfflinePlayer("carol"), "", 12);
    }

    /**
     * replace("", x) puts x between every character and at both ends: "ab" with rank 1 gives
     * "1a1b1", then value 5 gives "515a515b515".
     */
    static String line(String name, int rank, int value) {
        return name.replace("", rank + "").replace("", value + "");
    }

    @Test
    void theConfiguredWordListsTheExtraStatAfterTheSchedulerRan() {
        new LeaderboardCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"T"});
        // Before the scheduler runs only the acknowledgement is sent; the list comes after one
        // tick.
        assertEquals(Collections.singletonList(""), alice.getMessages());

        server.tick(1);
        // Header, second line, three players ranked 30, 12, 5, footer.
        assertEquals(Arrays.asList("", "", line("bob", 1, 30), line("carol", 2, 12), line("alice", 3, 5), ""),
                alice.getMessages());
    }

    @Test
    void theErasedWordListsTheStoredValueAfterTheSchedulerRan() {
        new LeaderboardCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Collections.singletonList(""), alice.getMessages());

        server.tick(1);
        assertEquals(Arrays.asList("", "", line("bob", 1, 30), line("carol", 2, 12), line("alice", 3, 5), ""),
                alice.getMessages());
    }

    @Test
    void anUnknownWordGetsTheUsageWithTheConfiguredWordsAndNoList() {
        // An unknown word and no argument each get the usage, and the tick adds no list.
        new LeaderboardCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bottom"});
        new LeaderboardCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        server.tick(1);
        // the usage is given the word three times: "t", then "t" between each character, twice
        assertEquals(Arrays.asList("ttttttt", "ttttttt"), alice.getMessages());
    }
}
