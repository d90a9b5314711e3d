/*
 * Lets a player use a tagged tool on a block only inside a WorldGuard region whose id matches a
 * name stored on that tool. A PlayerInteractEvent passes a chain of checks: an item and a block
 * are both present, the item's material is MenuItems.TOOL, the item carries a stored value, and
 * ItemFactory reports it can handle the block. The name read from the item is then compared with
 * each region that applies at the block, and each match hands the block to ItemFactory and cancels
 * the event.
 */
package me.wouter.minetopia.interact;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class RegionWandListener implements Listener, FrikandelBroodje {

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onRegionWandUse(PlayerInteractEvent e) {
        // Both null checks come first because the interaction may have no held item or no target
        // block, and the chained getters below would fail without them.
        if (!(e.getItem() == null) && !(e.getClickedBlock() == null)) {
            if (e.getItem().getType() == MenuItems.TOOL.getMaterial()) {
                // Only items carrying this stored value go on, so an untagged item of the same
                // material is ignored.
                if (ItemDecorator.readValue(e.getItem(), new Object[]{SDBPlayer.F("")}) != null) {
                    if (ItemFactory.getInstance().canHandle(e.getClickedBlock())) {
                        String name = ItemDecorator.readValue(e.getItem(), new Object[]{API.unscramble("")})
                                .toString();
                        Player p = e.getPlayer();

                        // An exception from the WorldGuard lookup or from handle ends the loop
                        // early, and the event then stays uncancelled unless an earlier match
                        // already cancelled it.
                        try {
                            for (ProtectedRegion region : RegionHelper.getWorldGuard().getRegionManager(p.getWorld())
                                    .getApplicableRegions(e.getClickedBlock().getLocation())) {
                                // Matching ignores case, and a block outside every region yields
                                // no applicable regions, so the event is left as it was.
                                if (region.getId().equalsIgnoreCase(name)) {
                                    ItemFactory.getInstance().handle(e.getClickedBlock());
                                    e.setCancelled(true);
                                }
                            }
                        } catch (Exception e1) {
                            // Region lookup failures are ignored
                        }

                    }
                }
            }
        }
    }

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public RegionWandListener() {}

}
