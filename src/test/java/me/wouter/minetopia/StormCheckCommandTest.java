package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.economy.commands.StormCheckCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The weather command: in a world of the world settings (whose erased key leaves the world's name, holding its base
// temperature) a player is sent the base temperature, the temperature now (lower at night's end and in a storm), and
// two lines on the weather.
class StormCheckCommandTest extends PluginTestBase {

    @Test
    void aPlayerIsToldTheTemperatureInClearWeatherAndInAStorm() {
        Player alice = server.join("alice");
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), 20);
        // Time 0 fixes the time-of-day part of the temperature, so 18.61 is repeatable.
        alice.getWorld().setTime(0);

        new StormCheckCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        alice.getWorld().setStorm(true);
        new StormCheckCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // Each run sends four lines: the base temperature, the current one to two decimals, and
        // two weather lines. A storm lowers 18.61 to 14.05.
        assertEquals(Arrays.asList("20", "18.61", "", "", "20", "14.05", "", ""), alice.getMessages());
    }

    @Test
    void aWorldWithoutSettingsAndTheConsoleAreRefused() {
        Player alice = server.join("alice");
        new StormCheckCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // A world missing from the world settings gets one red line with no text after the colour
        // code.
        assertEquals(Collections.singletonList(ChatColor.RED.toString()), alice.getMessages());

        // The console's reply goes to the log, so only the lines logged by this call are compared.
        int logged = log.size();
        new StormCheckCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
