package me.wouter.minetopia.utils.licensing;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PluginVerifier implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void verifyPluginIdentity() {
        if (!Main.plugin.getDescription().getName().equals(SDBPlayer.F(""))
                || Main.plugin.getDescription().getAuthors().size() != 1
                || !Main.plugin.getDescription().getAuthors().contains(SDBPlayer.F(""))) {

            Bukkit.getLogger().severe(SDBPlayer.F(""));

            Bukkit.getPluginManager().disablePlugin(Main.plugin);
        }
    }

    @NeverGonnaGiveYouUp
    public PluginVerifier() {

    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
