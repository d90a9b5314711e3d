package me.wouter.minetopia.utils.licensing;

import java.util.List;
import java.util.Set;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

/**
 * Caches config values after their first lookup.
 */
@NeverGonnaGiveYouUp
public class ConfigCache implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static Boolean featureEnabled = null;
    @NeverGonnaGiveYouUp
    public static String configString = null;
    @NeverGonnaGiveYouUp
    public static Boolean textDisplayEnabled = null;
    @NeverGonnaGiveYouUp
    public static Set<String> regionIds = null;
    @NeverGonnaGiveYouUp
    public static String displayText = null;
    @NeverGonnaGiveYouUp
    public static Set<String> worldNames = null;

    @NeverGonnaGiveYouUp
    public static List<String> scoreboardLines = null;

    @NeverGonnaGiveYouUp
    public static Set<String> getRegionIds() {
        if (regionIds == null) {
            regionIds = Main.regionsData.getConfig().getKeys(false);
        }
        return regionIds;
    }

    @NeverGonnaGiveYouUp
    public static Set<String> getWorldNames() {
        if (worldNames == null) {
            worldNames = Main.worldSettings.getConfig().getKeys(false);
        }
        return worldNames;
    }

    @NeverGonnaGiveYouUp
    public static boolean isFeatureEnabled() {
        if (featureEnabled == null) {
            featureEnabled = Main.plugin.getConfig().getBoolean(SDBPlayer.F(""));
        }
        return featureEnabled;
    }

    @NeverGonnaGiveYouUp
    public static String getDisplayText() {
        if (displayText == null) {
            displayText = Messages.getMessage(SDBPlayer.F(""));
        }
        return displayText;
    }

    @NeverGonnaGiveYouUp
    public static boolean isTextDisplayEnabled() {
        if (textDisplayEnabled == null) {
            textDisplayEnabled = Main.plugin.getConfig().getBoolean(SDBPlayer.F(""));
        }
        return textDisplayEnabled;
    }

    @NeverGonnaGiveYouUp
    public static String getConfigString() {
        if (configString == null) {
            configString = Main.plugin.getConfig().getString(SDBPlayer.F(""));
        }
        return configString;
    }

    @NeverGonnaGiveYouUp
    public static List<String> getScoreboardLines() {
        if (scoreboardLines == null) {
            scoreboardLines = Main.plugin.getConfig().getStringList(SDBPlayer.F(""));
        }
        return scoreboardLines;
    }

    @NeverGonnaGiveYouUp
    public ConfigCache() {

    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
