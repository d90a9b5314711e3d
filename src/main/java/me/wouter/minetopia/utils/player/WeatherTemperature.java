/*
 * Computes and formats a temperature shown to a player. getTemperature starts from a per-world
 * configured base, defaulting to 23.3, and lets the first region at the player's location replace
 * it. It then adds a time-of-day offset chosen by tick range and lowers the result during a storm.
 * formatTemperature formats that value with a DecimalFormat, and if anything throws it logs the
 * error and returns a fixed fallback string.
 */
package me.wouter.minetopia.utils.player;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.text.DecimalFormat;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.regions.RegionSettings;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class WeatherTemperature implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public WeatherTemperature() {
    }

    @NeverGonnaGiveYouUp
    public static String formatTemperature(Player p) {
        try {
            DecimalFormat format = new DecimalFormat(wouter.is.cool.SDBPlayer.F(""));
            return format.format(getTemperature(p)).replace(SDBPlayer.F(""), wouter.is.cool.SDBPlayer.F(""));
        } catch (Exception e) {
            Main.plugin.getLogger().warning(SDBPlayer.F(""));
            e.printStackTrace();
            return wouter.is.cool.SDBPlayer.F("");
        }
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static Double getTemperature(Player p) {
        boolean hasStorm = p.getWorld().hasStorm();
        long time = p.getWorld().getTime();
        double baseTemp;
        double offset = 0.0;
        double temp;
        // A null string value marks the world as unconfigured, and the base then stays at 23.3.
        if (Main.configHolder.getConfig().getString(p.getWorld().getName() + SDBPlayer.F("")) == null) {
            baseTemp = 23.3;
        } else {
            baseTemp = Main.configHolder.getConfig().getDouble(p.getWorld().getName() + wouter.is.cool.SDBPlayer.F(""));
        }
        // only the first region at the location overrides the base temperature
        for (ProtectedRegion region : RegionSettings.getRegionsAt(p.getLocation())) {
            // The stored value is an Integer, so the region base is always a whole number: a
            // stored 18 gives 18.0.
            baseTemp = RegionSettings.getStoredInt(region.getId()).intValue();
            break;
        }
        // World time is in ticks within one day, and each range adds between -1.39 and +1.43: at
        // tick 10000 a base of 23.3 becomes 23.61.
        if (time >= 0 && time < 1000) {
            temp = baseTemp - 1.39;
        }
        else if (time >= 1000 && time < 3000) {
            temp = baseTemp - 1.15;
        }
        else if (time >= 3000 && time < 5000) {
            temp = baseTemp - 0.73;
        }
        else if (time >= 5000 && time < 7000) {
            temp = baseTemp - 0.54;
        }
        else if (time >= 5000 && time < 7000) {
            temp = baseTemp - 0.21;
        }
        else if (time >= 7000 && time < 9000) {
            temp = baseTemp - 0.04;
        }
        else if (time >= 9000 && time < 11000) {
            temp = baseTemp + 0.31;
        }
        else if (time >= 11000 && time < 13000) {
            temp = baseTemp + 0.73;
        }
        else if (time >= 13000 && time < 18000) {
            temp = baseTemp + 1.02;
        }
        else if (time >= 18000 && time < 21000) {
            temp = baseTemp + 1.33;
        }
        else if (time >= 21000 && time < 23000) {
            temp = baseTemp + 1.43;
        }
        else {
            temp = baseTemp;
        }
        if (hasStorm) {
            // The storm drop applies after the time offset, so 23.61 at tick 10000 becomes 19.05.
            temp = temp - 4.56;
        }
        return temp;
    }
}
