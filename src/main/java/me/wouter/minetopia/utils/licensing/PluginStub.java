package me.wouter.minetopia.utils.licensing;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PluginStub implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void disableFeature(String feature) { }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public PluginStub() {

    }
}
