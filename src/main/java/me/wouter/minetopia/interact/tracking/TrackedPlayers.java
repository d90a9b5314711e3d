package me.wouter.minetopia.interact.tracking;

import java.util.ArrayList;
import java.util.List;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The names of the players being tracked: InteractListener tells a tracked player who uses a converted item that has
// no display name.
@NeverGonnaGiveYouUp
public class TrackedPlayers implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static List<String> names = new ArrayList<>();

    @NeverGonnaGiveYouUp
    public TrackedPlayers() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
