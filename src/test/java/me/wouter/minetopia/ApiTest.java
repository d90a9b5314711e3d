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

import wouter.is.cool.API;
import wouter.is.cool.DataType;
import wouter.is.cool.storage.PrimaryConfig;

class ApiTest extends PluginTestBase {

    @Test
    void eachDataTypeHasItsOwnFile() {
        Map<FileConfiguration, DataType> files = new IdentityHashMap<>();
        for (DataType type : DataType.values()) {
            assertNotNull(API.getFile(type), type.name());
            files.put(API.getFile(type), type);
        }
        assertEquals(DataType.values().length, files.size());
        assertSame(PrimaryConfig.getInstance().getConfig(), API.getFile(DataType.REKENING));
        assertSame(Main.accountsFile.getConfig(), API.getFile(DataType.REKENING));
        assertSame(Main.messages.getConfig(), API.getFile(DataType.MESSAGE));
    }

    @Test
    void savingRunsOnThroughTheTypesBelowIt() {
        Player alice = server.join("alice");
        SDBPlayer.createSDBPlayer(alice).setLevel(4);

        // PVP stands below PLAYER: the player file is not touched
        API.save(DataType.PVP);
        assertEquals(4, SDBPlayer.createSDBPlayer(alice).getLevel());

        // REKENING stands above it: the player file is reloaded from disk, where nothing could be saved
        API.save(DataType.REKENING);
        assertEquals(0, SDBPlayer.createSDBPlayer(alice).getLevel());
    }
}
