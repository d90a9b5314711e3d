/*
 * Mutable holder for one player's spawn and home locations, filled and read through
 * PlayerLocations. Either location may be null, and PlayerLocations creates pairs with both null
 * before setting one.
 */
package me.wouter.minetopia.utils.location.cache;

import org.bukkit.Location;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class LocationPair implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    Location home;
    @NeverGonnaGiveYouUp
    Location spawn = null;

    @NeverGonnaGiveYouUp
    public LocationPair(Location spawn, Location home){
        this.home = null;
        this.spawn = spawn;
        this.home = home;
    }

    @NeverGonnaGiveYouUp
    public Location getHome() {
        return home;
    }

    @NeverGonnaGiveYouUp
    public void setHome(Location home) {
        this.home = home;
    }

    @NeverGonnaGiveYouUp
    public Location getSpawn() {
        return spawn;
    }

    @NeverGonnaGiveYouUp
    public void setSpawn(Location spawn) {
        this.spawn = spawn;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
