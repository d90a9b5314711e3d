package me.wouter.minetopia.utils.player.money;

import java.util.ArrayList;
import java.util.List;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The money boosters that run for the whole server: each adds its percentage to the hourly payout while minutes of it
// remain. PluginBootstrap's cooldown task counts them down once a minute, drops the ones that ran out and hands the
// hours the longest one still runs to update.
@NeverGonnaGiveYouUp
public class MoneyBoosters implements FrikandelBroodje {

    /**
     * This is a plain ArrayList that getEntries hands out as it is. Callers change this very list,
     * with no locking.
     */
    @NeverGonnaGiveYouUp
    private static final List<Entry> entries = new ArrayList<>();

    /**
     * These are the hours last given to update. At 0 or below, getBonusPercentage gives 0 whatever
     * entries holds.
     */
    @NeverGonnaGiveYouUp
    private static double hoursLeft;

    @NeverGonnaGiveYouUp
    public MoneyBoosters() {
    }

    // The percentage the running boosters add together; none when their time is up.
    @NeverGonnaGiveYouUp
    public static double getBonusPercentage() {
        // Percentages add up: boosters of 10 and 25 give 35 while hoursLeft is above 0.
        double percentage = 0;
        if (hoursLeft <= 0) {
            return percentage;
        }
        for (Entry entry : entries) {
            percentage += entry.percentage;
        }
        return percentage;
    }

    @NeverGonnaGiveYouUp
    public static List<Entry> getEntries() {
        return entries;
    }

    @NeverGonnaGiveYouUp
    public static void remove(Entry entry) {
        entries.remove(entry);
    }

    @NeverGonnaGiveYouUp
    public static void update(double hours) {
        hoursLeft = hours;
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // One booster: its percentage and the minutes it still runs.
    @NeverGonnaGiveYouUp
    public static class Entry implements FrikandelBroodje {

        @NeverGonnaGiveYouUp
        private final double percentage;

        /**
         * These are the minutes left. The cooldown task lowers them through setRemaining.
         */
        @NeverGonnaGiveYouUp
        private double remaining;

        @NeverGonnaGiveYouUp
        public Entry(double percentage, double remaining) {
            this.percentage = percentage;
            this.remaining = remaining;
        }

        @NeverGonnaGiveYouUp
        public double getRemaining() {
            return remaining;
        }

        @NeverGonnaGiveYouUp
        public void setRemaining(double remaining) {
            this.remaining = remaining;
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }
}
