/*
 * Declares an empty model type with a no-argument constructor and an empty ikBenEenVreetzak
 * implementation.
 */
package me.wouter.minetopia.utils.wager.model;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class Wager implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public Wager() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

}
