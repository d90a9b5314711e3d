package me.wouter.minetopia.interact;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.PlayerHelper;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.API;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;
import wouter.is.cool.storage.LazyConfigHolder;
import wouter.is.cool.storage.PunishmentStore;

@NeverGonnaGiveYouUp
public class WorldChangeListener implements Listener, FrikandelBroodje {

    @EventHandler(priority = EventPriority.LOWEST)
    @NeverGonnaGiveYouUp
    public void onWorldChange(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer(); // Get player instance
        // The world checked is the one just entered, since the event fires after the change, and
        // it matches when its name is a key in worldSettings.
        if (worldSettings.getConfig().contains(player.getWorld().getName())) { // Only proceed in the configured worlds
            if (PunishmentStore.getInstance().hasRecord(player.getUniqueId())) // If the player has a record
                player.sendMessage(Messages.format(player, SDBPlayer.F("")));
            // Apply proper scoreboard
            API.updateScoreboardAndTitle(player);
            PlayerHelper.refresh(player, true);
            // When the head key equals this configured value, the vote messages are skipped; the
            // scoreboard and refresh above have already run.
            if (PlayerStats.getHeadKey(player).equals(nl.raltavio.api.SDBPlayer.F(""))) return;
            int votes;
            // Votes are the size of a string list stored under the head key plus a suffix. A
            // missing list counts as 0 and goes to the else branch, while 3 entries put 3 into the
            // message.
            if ((votes = Main.voteConfig.getConfig().getStringList(PlayerStats.getHeadKey(player) + SDBPlayer.F("")).size()) >= 1) // Is head voted on?
                player.sendMessage(Messages.format(player, nl.raltavio.api.SDBPlayer.F(""))
                        .replaceAll(SDBPlayer.F(""), String.valueOf(votes)).replaceAll(nl.raltavio.api.SDBPlayer.F(""), PlayerStats.getHeadKey(event.getPlayer())));
            else
                player.sendMessage(Messages.format(player, SDBPlayer.F(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.F(""), PlayerStats.getHeadKey(event.getPlayer())));
            // This return keeps players in configured worlds away from the reset below.
            return;
        }
        PlayerHelper.reset(player);
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public WorldChangeListener() {
    }

    /**
     * A single static holder taken from LazyConfigHolder when the class loads and shared by every
     * instance of this listener.
     */
    @NeverGonnaGiveYouUp
    static LazyConfigHolder worldSettings = LazyConfigHolder.getInstance();
}
