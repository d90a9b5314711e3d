/*
 * Hands out one shared instance, created when the class loads, that registers titled objectives on
 * a given scoreboard.
 */
package me.wouter.minetopia.utils.factory;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ItemFactory implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    static ItemFactory instance = new ItemFactory();

    @NeverGonnaGiveYouUp
    public ItemFactory() {
    }

    @NeverGonnaGiveYouUp
    public static ItemFactory getInstance() {
        return instance;
    }

    // A new objective on the scoreboard, shown with the title.
    @NeverGonnaGiveYouUp
    public Objective createObjective(String title, Scoreboard scoreboard) {
        // Name and criterion are the same fixed strings on every call, and Bukkit refuses a second
        // objective of one name, so each scoreboard can take this only once.
        Objective objective = scoreboard.registerNewObjective(SDBPlayer.F(""), SDBPlayer.F(""));
        objective.setDisplayName(title);
        return objective;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
