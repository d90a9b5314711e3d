/*
 * Cancels item wear for players with an entry in CombatListener.armorPieces, spending one stored
 * count per cancelled durability event.
 */
package me.wouter.minetopia.combat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ArmorDurabilityListener implements Listener, FrikandelBroodje {

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onItemDamage(PlayerItemDamageEvent e) {
        if (CombatListener.armorPieces.keySet().contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            // Each cancelled event spends one count: 3 stored becomes 2 and is put back, while 1
            // becomes 0 and the entry stays removed, so later wear applies normally.
            int remainingPieces = CombatListener.armorPieces.get(e.getPlayer().getUniqueId()) - 1;
            CombatListener.armorPieces.remove(e.getPlayer().getUniqueId());
            if (remainingPieces > 0) CombatListener.armorPieces.put(e.getPlayer().getUniqueId(), remainingPieces);
        }
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public ArmorDurabilityListener() {}
}
