/*
 * Applies configured potion effects to another player when a player uses a specific variant of
 * MenuItems.TOOL while looking at them. onItemUse checks the held item's material and a data value
 * of 61, then asks getTargetEntity for an entity near the line of sight within four blocks. When
 * that entity is a player, both players receive a configured message with the other's name
 * substituted, and each effect from ConfigDefaults.getPotionEffects is added to the target.
 */
package me.wouter.minetopia.interact;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.ConfigDefaults;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class TargetPotionListener implements Listener, FrikandelBroodje {

    // Returns the first nearby entity that is close to a block in the player's line of sight
    @NeverGonnaGiveYouUp
    public static Entity getTargetEntity(Player player, int range) {
        // Candidates are the entities in a box reaching range blocks from the player on each axis.
        ArrayList<Entity> entities = (ArrayList<Entity>) player.getNearbyEntities(range, range, range);

        // A null transparent set lets only air count as see-through, so the sight line ends at the
        // first solid block within range.
        List<Block> blocks = player.getLineOfSight(null, range);
        ArrayList<Location> locs = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            locs.add(blocks.get(i).getLocation());
        }
        // The outer loop walks sight blocks in order, so the nearest matching block decides the
        // result, and among entities near one block the first in the nearby list wins.
        for (int i2 = 0; i2 < locs.size(); i2++) {
            for (int i3 = 0; i3 < entities.size(); i3++) {
                // A hit needs the entity's location within 1.3 of the block corner on X and Z and
                // within 1.5 on Y, so a block at (10, 64, 5) matches an entity at (10.5, 63.0,
                // 6.2), with gaps of 0.5, 1.0 and 1.2.
                if (Math.abs(entities.get(i3).getLocation().getX() - locs.get(i2).getX()) < 1.3) {
                    if (Math.abs(entities.get(i3).getLocation().getY() - locs.get(i2).getY()) < 1.5) {
                        if (Math.abs(entities.get(i3).getLocation().getZ() - locs.get(i2).getZ()) < 1.3) {
                            return entities.get(i3);
                        }
                    }
                }
            }

        }
        // Null means no nearby entity lies close to the sight line, which includes having no
        // nearby entities at all.
        return null;

    }

    @NeverGonnaGiveYouUp
    public TargetPotionListener() {}

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    @EventHandler
    public void onItemUse(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        if (e.getItem() == null)
            return;

        if (MenuItems.TOOL.getMaterial() == e.getItem().getType()) {
            // This reads the legacy MaterialData byte, so only tool items with data value 61
            // trigger the effect.
            if (e.getItem().getData().getData() == (byte) 61) {
                Entity target = getTargetEntity(p, 4);
                if (target != null) {
                    // Non-player entities found by the search are ignored, so pointing at a mob
                    // does nothing.
                    if (target instanceof Player) {
                        p.sendMessage(Main.messages.getConfig().getString(SDBPlayer.F(""))
                                .replaceAll(wouter.is.cool.SDBPlayer.F(""), target.getName()).replace(SDBPlayer.F(""), (
                                        wouter.is.cool.SDBPlayer.F(""))));
                        target.sendMessage(Main.messages.getConfig().getString(SDBPlayer.F(""))
                                .replaceAll(wouter.is.cool.SDBPlayer.F(""), p.getName()).replace(SDBPlayer.F(""), (
                                        wouter.is.cool.SDBPlayer.F(""))));

                        for (PotionEffect effect : ConfigDefaults.getPotionEffects(SDBPlayer.F(""), 5)) {
                            ((Player) target).addPotionEffect(effect);
                        }
                    }
                }
            }
        }
    }

}
