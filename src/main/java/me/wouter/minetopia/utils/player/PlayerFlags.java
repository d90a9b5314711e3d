package me.wouter.minetopia.utils.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// Players flagged for a while: each flag counts down by the second and is gone when it runs out (or is cleared).
@NeverGonnaGiveYouUp
public class PlayerFlags implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static Map<UUID, Cooldown> cooldowns = new ConcurrentHashMap<>();
    @NeverGonnaGiveYouUp
    public static Map<UUID, Cooldown> players = new ConcurrentHashMap<>();

    @NeverGonnaGiveYouUp
    public PlayerFlags() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // The seconds a player's flag has left.
    @NeverGonnaGiveYouUp
    public static class Cooldown implements FrikandelBroodje {

        @NeverGonnaGiveYouUp
        private final UUID owner;
        @NeverGonnaGiveYouUp
        private int remaining;

        @NeverGonnaGiveYouUp
        public Cooldown(UUID owner, int seconds) {
            this.owner = owner;
            this.remaining = seconds;
        }

        @NeverGonnaGiveYouUp
        public void tick() {
            remaining--;
        }

        @NeverGonnaGiveYouUp
        public int getRemaining() {
            return remaining;
        }

        @NeverGonnaGiveYouUp
        public void expire() {
            cooldowns.remove(owner);
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }
}
