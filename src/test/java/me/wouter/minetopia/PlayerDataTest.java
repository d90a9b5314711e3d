/*
 * Checks that PlayerData values written through one API read back through the others: the
 * nl.raltavio SDBPlayer, the wouter.is.cool SDBPlayer and PlayerChangeTimeEvent. It also checks
 * that a static cache, once enabled, answers ahead of the config file.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.TimeType;
import nl.raltavio.api.events.player.PlayerChangeTimeEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.ConfigHolder;

class PlayerDataTest extends PluginTestBase {

    /**
     * The cache flag and map are static, so each test turns the cache off and empties it for the
     * next test.
     */
    @AfterEach
    void cacheOff() {
        PlayerData.cacheEnabled = false;
        PlayerData.cache.clear();
    }

    @Test
    void storedThroughTheApiAndReadBackByBothApis() {
        Player alice = server.join("alice");
        SDBPlayer data = SDBPlayer.createSDBPlayer(alice);

        data.setLevel(7);
        assertEquals(7, data.getLevel());
        // The second API finds the same value by the player's UUID.
        assertEquals(7, wouter.is.cool.SDBPlayer.createSDBPlayer(alice.getUniqueId()).getLevel());

        data.setSpaarrekeningSaldo(125.5);
        // The setter and getter names differ, but they reach the same stored balance.
        assertEquals(125.5, data.getSavingsAccountSaldoSaldo());

        data.setTime(TimeType.MINUTES, 42);
        assertEquals(42, data.getTime(TimeType.MINUTES));
        // The event takes its new minutes from the stored value.
        assertEquals(42, new PlayerChangeTimeEvent(alice).getNewMinutes());
        assertEquals(42, wouter.is.cool.SDBPlayer.createSDBPlayer(alice).getTimeMinutes());
    }

    @Test
    void theCacheAnswersWhileEnabledAndTheFileOtherwise() {
        Player alice = server.join("alice");
        PlayerData.cacheEnabled = true;
        PlayerData.setInt(alice, "", 3);
        // The config is written directly, bypassing PlayerData, so the cache still holds 3 while
        // the file holds 9.
        ConfigHolder.getInstance().getConfig().set(alice.getUniqueId().toString(), 9);
        assertEquals(3, PlayerData.getInt(alice, ""));

        PlayerData.cacheEnabled = false;
        // With the cache off, the read goes to the file and sees 9, so the cache is never
        // refreshed from the file.
        assertEquals(9, PlayerData.getInt(alice, ""));

        // a joined player's removed value falls back to the default joining gave; one who never joined has none
        PlayerData.setObject(alice, "", null);
        assertEquals(0, PlayerData.getInt(alice, ""));
        OfflinePlayer nobody = Bukkit.getOfflinePlayer("nobody");
        PlayerData.setObject(nobody, "", "x");
        assertEquals("x", PlayerData.getString(nobody, ""));
        PlayerData.setObject(nobody, "", null);
        assertEquals(0, PlayerData.getInt(nobody, ""));
        assertEquals("", PlayerData.getString(nobody, ""));

        // removing a player's data removes the cached values with it
        PlayerData.cacheEnabled = true;
        PlayerData.setInt(alice, "", 3);
        PlayerData.remove(alice);
        // Even with the cache on, the removed value reads as 0 rather than the cached 3.
        assertEquals(0, PlayerData.getInt(alice, ""));
    }
}
