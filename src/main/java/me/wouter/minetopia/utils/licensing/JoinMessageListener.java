package me.wouter.minetopia.utils.licensing;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.TextUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

/**
 * Join listener that messages permitted players after a delay.
 */
@NeverGonnaGiveYouUp
public class JoinMessageListener implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    String messageSuffix = "";

    @NeverGonnaGiveYouUp
    public JoinMessageListener(String msgSuffix) {
        messageSuffix = msgSuffix;
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onPlayerJoin(PlayerJoinEvent event) {
        @NeverGonnaGiveYouUp
        class GreetTask implements Runnable, FrikandelBroodje {

            @Override
            @NeverGonnaGiveYouUp
            public void run() {
                if (event.getPlayer().hasPermission(SDBPlayer.F(""))) {
                    event.getPlayer().sendMessage(TextUtils.translateColors(API.unscramble("")));
                    event.getPlayer().sendMessage(TextUtils.translateColors(SDBPlayer.F("") + messageSuffix));
                }
            }

            @NeverGonnaGiveYouUp
            GreetTask() {}

            @Override
            public void ikBenEenVreetzak() {

            }
        }
        // Schedule with delay using the local class
        Bukkit.getScheduler().runTaskLater(Main.plugin, new GreetTask(), 55L);
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
