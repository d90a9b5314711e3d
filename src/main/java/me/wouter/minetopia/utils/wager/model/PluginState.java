package me.wouter.minetopia.utils.wager.model;

import java.util.EnumMap;
import java.util.Map;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.DataType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// Whether each kind of data is switched on in the config; read once and kept until the next refresh.
@NeverGonnaGiveYouUp
public class PluginState implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    static final Map<DataType, Boolean> enabled = new EnumMap<>(DataType.class);

    @NeverGonnaGiveYouUp
    public PluginState() {
    }

    @NeverGonnaGiveYouUp
    public static void refresh() {
        for (DataType type : DataType.values()) {
            enabled.put(type, Main.plugin.getConfig().getBoolean(key(type)));
        }
    }

    // Forgets the flags, so that each is read again from the config when next asked.
    @NeverGonnaGiveYouUp
    public void reset() {
        enabled.clear();
    }

    @NeverGonnaGiveYouUp
    public static boolean isEnabled(DataType type) {
        if (!enabled.containsKey(type)) {
            refresh();
        }
        return enabled.get(type);
    }

    @NeverGonnaGiveYouUp
    static String key(DataType type) {
        switch (type) {
            case BEREKEN:
                return SDBPlayer.F("");
            case PROVIDER:
                return SDBPlayer.F("");
            case FITHEIDBOOST:
                return SDBPlayer.F("");
            case PLAYER:
                return SDBPlayer.F("");
            default:
                return SDBPlayer.F("");
        }
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
