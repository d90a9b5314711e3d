/*
 * Sets a joining player's defaults and, when their world is configured, their display name and
 * scoreboard. On quit it clears each per-player record that other classes keep, whether keyed by
 * UUID, by name or by the Player object.
 */
package me.wouter.minetopia.interact;

import java.util.Map;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.armorstandmenu.VersionMenu;
import me.wouter.minetopia.commands2.SpectateCommand;
import me.wouter.minetopia.commands3.StaffChatCommand;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.menu.ranking.ContactListener;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.chests.guard.ChestInteractHandler;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// A player joining gets the default player values and, in the configured worlds, the name with prefix and colour and
// the scoreboard; a player leaving loses the scoreboard and whatever the plug-in kept about them while they played.
@NeverGonnaGiveYouUp
public class ConnectionListener implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ConnectionListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * LOWEST runs this before the other join handlers, so the defaults are in place by the time
     * they run.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    @NeverGonnaGiveYouUp
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Applied to every joining player, before the world check.
        PlayerData.setDefaults(player);

        // A world counts as configured when its name is a top-level key of the worlds file;
        // elsewhere the player keeps the server's name and gets no scoreboard.
        if (!Main.worldSettings.getConfig().getKeys(false).contains(player.getWorld().getName())) {
            return;
        }
        // Joins the prefix, then the colour, then the name, and translates the colour codes once
        // all three are joined.
        player.setDisplayName(TextUtils.translateColors(PlayerStats.getPrefix(player) + PlayerStats.getColor(player) + player.getName()));
        ScoreboardManager.getInstance().addPlayer(player);
    }

    /**
     * MONITOR runs after every other quit handler, so the records cleared here are still present
     * while those run.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    @NeverGonnaGiveYouUp
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        UUID id = player.getUniqueId();

        if (ScoreboardManager.getInstance().scoreboards.containsKey(id)) {
            ScoreboardManager.getInstance().removePlayer(player);
        }

        // a spectator's effects go, and so does the entry
        if (Main.spectating.containsKey(player.getName())) {
            // The spectator's effects are undone before the entry goes; spectating is the same map
            // as Main's lockedPlayers, restrictedPlayers and hiddenPlayers, so this frees the
            // player from all of them.
            SpectateCommand.toggleSpectating(player, null, false);
            Main.spectating.remove(player.getName());
        }

        StaffChatCommand.staffChatToggled.remove(id);
        ContactListener.pendingActions.remove(id);
        VersionMenu.versionsByPlayer.remove(id);
        ChatFormatListener.cache.remove(id);

        // These two collections hold the Player object itself rather than its UUID.
        TeleportHandler.activePlayers.remove(player);
        ChestInteractHandler.recentClickers.remove(player);

        // the inventories this player looked into, and the ones who looked into this player's
        PlayerInfoCommand.pendingViewers.remove(player);
        PlayerInfoCommand.pendingTargets.remove(player);
        // Both directions are cleared: if A was viewing B, the entry A to B goes through the key
        // removal above when A quits, and through removeValue when B quits.
        removeValue(PlayerInfoCommand.pendingViewers, player);
        removeValue(PlayerInfoCommand.pendingTargets, player);
    }

    @NeverGonnaGiveYouUp
    private static void removeValue(Map<Player, Player> map, Player player) {
        // Removing through the values view drops the whole mapping from the backing map, for every
        // key whose value is this player.
        map.values().removeIf(value -> value.equals(player));
    }
}
