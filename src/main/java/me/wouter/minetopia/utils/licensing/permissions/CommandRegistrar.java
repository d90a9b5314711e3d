/*
 * Registers three commands with the server's command map at runtime, each only when its own
 * boolean config flag is set. registerCommands reads the map from a server field by reflection and
 * reads the aliases from Main.instance's config, so Main.instance and its config must be loaded
 * first. Any exception is caught and printed rather than thrown.
 */
package me.wouter.minetopia.utils.licensing.permissions;

import java.lang.reflect.Field;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.balance.BalanceCommand;
import me.wouter.minetopia.commands.balance.CoinCommand;
import me.wouter.minetopia.commands.balance.MoneyCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class CommandRegistrar implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public CommandRegistrar() {}

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public static void registerCommands() {
        try {
            // The server's command map is read by reflection so commands can be registered at runtime
            final Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField(SDBPlayer.encodeString(""));
            bukkitCommandMap.setAccessible(true);

            // replaceFirst takes a regex and strips only its first match; a missing config string
            // makes this throw before any command is registered.
            final String balanceAliases = Main.instance.getConfig().getString(API.unscramble(""))
                    .replaceFirst(SDBPlayer.encodeString(""), "");
            final CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

            if (Main.instance.getConfig().getBoolean(API.unscramble("")))
                commandMap.register(SDBPlayer.encodeString(""), new BalanceCommand(balanceAliases));
            if (Main.instance.getConfig().getBoolean(API.unscramble("")))
                commandMap.register(SDBPlayer.encodeString(""), new CoinCommand(Main.instance.getConfig().getString(API.unscramble(""))));
            if (Main.instance.getConfig().getBoolean(SDBPlayer.encodeString("")))
                commandMap.register(API.unscramble(""), new MoneyCommand(Main.instance.getConfig().getString(SDBPlayer.encodeString("")).replaceAll(API.unscramble(""), "")));
        } catch (Exception ex) {
            // Commands registered before a failure stay registered.
            ex.printStackTrace();
        }
    }

}
