/*
 * Relays commands typed by players to other online players who hold a permission and have a
 * per-player setting on, but only while a config flag enables it. Each
 * PlayerCommandPreprocessEvent is first checked against a configured list of prefixes, and a match
 * suppresses relaying for that command. Recipients get a message from Messages.format with the
 * sender's name and the raw command substituted in.
 */
package me.wouter.minetopia.interact;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class CommandSpyListener implements Listener, FrikandelBroodje {

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
        // The feature is off unless this config boolean is true, and a missing key reads as false.
        if (Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
            for (String disabled : Main.instance.getConfig()
                    .getStringList(SDBPlayer.F(""))) {
                // Matching is a case-sensitive prefix test against the full command message.
                if (e.getMessage().startsWith(disabled)) {
                    return;
                }
            }
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.hasPermission(SDBPlayer.F(""))) {
                    if (PlayerData.getBoolean(p, SDBPlayer.F(""))) {
                        // Comparing names keeps the sender from getting an echo of their own
                        // command even when they qualify as a recipient.
                        if (!p.getName().equals(e.getPlayer().getName())) {

                            p.sendMessage(Messages.format(SDBPlayer.F(""))
                                    .replace(SDBPlayer.F(""), e.getPlayer().getName())
                                    .replace(SDBPlayer.F(""), e.getMessage()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public CommandSpyListener() {}

}
