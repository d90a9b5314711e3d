package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.IdentityHashMap;
import java.util.Map;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import wouter.is.cool.API;
import wouter.is.cool.DataType;
import wouter.is.cool.storage.PrimaryConfig;

class ApiTest extends PluginTestBase {

    @Test
    void eachDataTypeHasItsOwnFile() {
        // This is compared by identity, so the size check holds only if each type gets its own
        // FileConfiguration object.
        Map<FileConfiguration, DataType> files = new IdentityHashMap<>();
        for (DataType type : DataType.values()) {
            assertNotNull(API.getFile(type), type.name());
            files.put(API.getFile(type), type);
        }
        assertEquals(DataType.values().length, files.size());
        // The primary config and the accounts file are one object, and REKENING reaches it.
        assertSame(PrimaryConfig.getInstance().getConfig(), API.getFile(DataType.REKENING));
        assertSame(Main.accountsFile.getConfig(), API.getFile(DataType.REKENING));
        assertSame(Main.messages.getConfig(), API.getFile(DataType.MESSAGE));
    }

    @Test
    void savingRunsOnThroughTheTypesBelowIt() {
        Player alice = server.join("alice");
        SDBPlayer.createSDBPlayer(alice).setLevel(4);
        // Both values exist only in memory, so a reload from disk in place of a save would lose
        // them.
        API.getFile(DataType.KANDIDATEN).set("votes", 2);

        // PVP stands below PLAYER: the player file is not touched
        API.save(DataType.PVP);
        assertEquals(4, SDBPlayer.createSDBPlayer(alice).getLevel());

        // REKENING stands above it: the player file and, last, the KANDIDATEN file are saved, not reloaded from disk
        API.save(DataType.REKENING);
        assertEquals(4, SDBPlayer.createSDBPlayer(alice).getLevel());
        assertEquals(2, API.getFile(DataType.KANDIDATEN).getInt("votes"));
    }

    // The level a player's payout buys (PayoutCommand.calculatePayout): every payout setting is the settings' erased
    // "", so the base pay, the pay for each full 50000 of balance above 50000 and the top level are one number. The
    // level is one more than the base pays the total holds, capped at the top level. (Its message puts each value
    // between every character of the text so far, so short names and numbers keep it small.)
    @Test
    void theLevelABalanceBuys() {
        Main.settings.getConfig().set("", 5);
        Player player = server.join("a");
        SDBPlayer api = SDBPlayer.createSDBPlayer(player);

        // With every setting at 5, a balance of 0 gives level 1 and 150001 gives level 4. The
        // total of 350001 would pass the top level 5, so it is capped there.
        assertEquals(1, api.getLevelCheckLevel(0));
        Main.economy.depositPlayer(player, 150001);
        assertEquals(4, api.getLevelCheckLevel(0));
        Main.economy.depositPlayer(player, 200000);
        assertEquals(5, api.getLevelCheckLevel(0));
    }

    // A base pay of 0 buys no steps (and the top level 0 caps the level) instead of counting them forever.
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void aBasePayOfZeroBuysNoLevel() {
        // The timeout runs in its own thread, so a count that never ends fails this test instead
        // of hanging the run.
        Main.settings.getConfig().set("", 0);

        assertEquals(0, SDBPlayer.createSDBPlayer(server.join("a")).getLevelCheckLevel(0));
    }
}
