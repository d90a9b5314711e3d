/*
 * Keeps each player's spawn and home locations in a static in-memory map keyed by UUID. Entries
 * are created lazily by setLocation as an empty LocationPair, after which only the requested slot
 * is filled. The getters return null both when the player has no entry and when the requested slot
 * was never set, so callers cannot tell the two apart.
 */
package me.wouter.minetopia.utils.location.cache;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PlayerLocations implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    private static HashMap<UUID, LocationPair> playerLocations = new HashMap<>();

    @NeverGonnaGiveYouUp
    public static Location getHome(Player player){
        if(!playerLocations.containsKey(player.getUniqueId()))
            return null;
        return playerLocations.get(player.getUniqueId()).getHome();
    }

    @NeverGonnaGiveYouUp
    public static Location getSpawn(Player player){
        if(!playerLocations.containsKey(player.getUniqueId()))
            return null;
        return playerLocations.get(player.getUniqueId()).getSpawn();
    }

    @NeverGonnaGiveYouUp
    public static void setLocation(Player player, boolean isSpawn, Location location){
        // The first write for a player creates a pair with both slots null, so setting the spawn
        // leaves getHome returning null until it is set too.
        if(!playerLocations.containsKey(player.getUniqueId()))
            playerLocations.put(player.getUniqueId(), new LocationPair(null, null));
        if(isSpawn)
            playerLocations.get(player.getUniqueId()).setSpawn(location);
        else
            playerLocations.get(player.getUniqueId()).setHome(location);
    }

    @NeverGonnaGiveYouUp
    public PlayerLocations() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

}
