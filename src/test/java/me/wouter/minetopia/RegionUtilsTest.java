/*
 * Checks the region helpers that still work when no WorldGuard instance is found. It covers the
 * region id at a player's spot, dropping regions whose ids are stored in regionsData, and how a
 * plot just created becomes known. That last step only takes effect after the cached ids in
 * ConfigCache are cleared.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.regions.RegionSettings;
import me.wouter.minetopia.utils.regions.RegionUtils;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RegionUtilsTest extends PluginTestBase {

    @Test
    void namesNoRegionWhileWorldGuardIsLookedUpByAnErasedName() {
        Player alice = server.join("alice");

        // WorldGuard is not found, so the helper returns null.
        assertNull(RegionHelper.getWorldGuard());
        // With no WorldGuard, the id at the player's spot is the empty text rather than null.
        assertEquals("", RegionUtils.getRegionIdAt(alice));
    }

    @Test
    void leavesProtectedRegionsOut() {
        // Storing "town" as a key in regionsData makes it exempt; "plot" has no key there and is
        // kept.
        Main.regionsData.getConfig().set("town", "");
        // The plot lies inside the town, as a set of regions applying at one point would hold
        // them.
        ProtectedRegion plot = new ProtectedCuboidRegion("plot", new BlockVector(0, 0, 0), new BlockVector(9, 255, 9));
        ProtectedRegion town = new ProtectedCuboidRegion("town", new BlockVector(-50, 0, -50), new BlockVector(50, 255, 50));

        // The filtered list keeps the given order and drops only the town.
        List<ProtectedRegion> regions = RegionHelper.filterExempt(new ApplicableRegionSet(Arrays.asList(plot, town)));
        assertEquals(Arrays.asList(plot), regions);
    }

    // A plot's defaults are kept with the plot ids, so a plot just made counts as a plot once the ids are read anew
    // (as the plot command does), and its settings are read from there.
    @Test
    void aPlotJustMadeCountsAsAPlot() {
        // Checks the lower-case name while the defaults are created under "Farm", so the lookup
        // does not depend on case.
        assertFalse(RegionSettings.isProtectedName("farm"));
        RegionSettings.createDefaults("Farm");
        // Without clearing the cache, the ids read by the check above, which lack the new plot,
        // would still be used.
        ConfigCache.regionIds = null;
        assertTrue(RegionSettings.isProtectedName("farm"));
        Main.regionsData.getConfig().set("farm", "Big farm");
        // The label is written under "farm" and read back for "Farm", so this read does not depend
        // on case either.
        assertEquals("Big farm", RegionSettings.getStoredLabel("Farm"));
    }
}
