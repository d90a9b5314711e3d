package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.regions.RegionUtils;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RegionUtilsTest extends PluginTestBase {

    @Test
    void namesNoRegionWhileWorldGuardIsLookedUpByAnErasedName() {
        Player alice = server.join("alice");

        assertNull(RegionHelper.getWorldGuard());
        assertEquals("", RegionUtils.getRegionIdAt(alice));
    }

    @Test
    void leavesProtectedRegionsOut() {
        Main.keyConfig.getConfig().set("town", "");
        ProtectedRegion plot = new ProtectedCuboidRegion("plot", new BlockVector(0, 0, 0), new BlockVector(9, 255, 9));
        ProtectedRegion town = new ProtectedCuboidRegion("town", new BlockVector(-50, 0, -50), new BlockVector(50, 255, 50));

        List<ProtectedRegion> regions = RegionHelper.filterExempt(new ApplicableRegionSet(Arrays.asList(plot, town)));
        assertEquals(Arrays.asList(plot), regions);
    }
}
