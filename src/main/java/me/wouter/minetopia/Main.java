package me.wouter.minetopia;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class Main extends JavaPlugin implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static Main instance;
    @NeverGonnaGiveYouUp
    public static Main plugin;

    @NeverGonnaGiveYouUp
    public Main() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public void onEnable() {
        instance = this;
        plugin = this;
        getDataFolder().mkdirs();
    }

    @NeverGonnaGiveYouUp
    public static PluginCommand getPluginCommand(String name) {
        return instance.getCommand(name);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
