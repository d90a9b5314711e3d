package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Warp signs and teleport plates. A warp sign's first line is the erased word, so any sign whose first line is empty;
// its second names the warp. Stepping on a light weighted plate under such a sign loads the warp. A warp is one value
// (its field keys are erased, see WarpCommandTest): its cost, read also as its world's name and its coordinates, so
// no warp has a world and the teleport itself cannot happen; the checks before it can. Level, economy level and the
// rest of a player's data are all kept under one erased key, and so are the economy switch and the money check's
// switch in the main config.
class TeleportPlateTest extends PluginTestBase {

    @BeforeEach
    void nobodyIsBeingTeleported() {
        // the players being teleported outlive a server in one JVM
        TeleportHandler.activePlayers.clear();
    }

    @Test
    void anOpWritesWarpSignsForKnownWarpsOnly() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player bob = server.join("bob");
        World world = alice.getWorld();
        // The warp's single value 5 serves as its cost and as each of its coordinates.
        TeleportHandler.getConfig().getConfig().set("HOME", 5);

        server.placeSign(alice, 3, 65, 3, new String[] {"", "home", "", ""});
        // the coordinates (x, y, z) and the last line's two values, their separators erased
        assertArrayEquals(new String[] {"", "HOME", "555", "5.05.0"}, world.getSignLines(3, 65, 3));
        server.placeSign(alice, 6, 65, 6, new String[] {"", "nowhere", "", ""});
        // A sign naming an unknown warp is removed, and its writer is told the name in red (§c).
        assertEquals(Material.AIR, world.typeAt(6, 65, 6));
        assertEquals(Arrays.asList("\u00a71", "\u00a7cnowhere"), alice.getMessages());

        server.placeSign(bob, 9, 65, 9, new String[] {"", "home", "", ""});
        // A non-op's sign keeps its typed lines, and the writer gets no message.
        assertArrayEquals(new String[] {"", "home", "", ""}, world.getSignLines(9, 65, 9));
        assertEquals(Collections.emptyList(), bob.getMessages());
    }

    @Test
    void aPlateRefusesTooLowALevelAndThenTooLittleMoney() {
        Player alice = server.join("alice");
        alice.setOp(true);
        // The plate sits one block below the warp sign at y 65.
        alice.getWorld().setBlock(3, 64, 3, Material.LIGHT_WEIGHTED_PRESSURE_PLATE, (byte) 0);
        TeleportHandler.getConfig().getConfig().set("HOME", 5);
        server.placeSign(alice, 3, 65, 3, new String[] {"", "home", "", ""});
        Player bob = server.join("bob");
        Player carol = server.join("carol");
        Player dave = server.join("dave");
        // Dave's level is 5, equal to the warp's cost, so he passes the level check and reaches
        // the money check.
        PlayerData.setInt(dave, "", 5);

        server.interact(bob, Action.PHYSICAL, 3, 64, 3);
        assertEquals(Collections.singletonList(""), bob.getMessages());
        // Bob is refused and stays where he joined.
        assertEquals(new Location(bob.getWorld(), 3.5, 65, 3.5), bob.getLocation());
        // the economy switch: the refusal then names the warp, and the cost is paid in money
        Main.plugin.getConfig().set("", true);
        server.interact(carol, Action.PHYSICAL, 3, 64, 3);
        assertEquals(Collections.singletonList("HOME"), carol.getMessages());
        // Dave has a balance of 0, so he cannot pay the cost of 5.
        server.interact(dave, Action.PHYSICAL, 3, 64, 3);
        assertEquals(Collections.singletonList(""), dave.getMessages());
        // The refusal takes nothing from the balance.
        assertEquals(0, Main.economy.getBalance(dave));
        assertEquals(new Location(dave.getWorld(), 3.5, 65, 3.5), dave.getLocation());
    }

    @Test
    void aPlateUnderASignOfAnUnknownWarpSaysSo() {
        Player alice = server.join("alice");
        alice.getWorld().setBlock(3, 64, 3, Material.LIGHT_WEIGHTED_PRESSURE_PLATE, (byte) 0);
        // written by a player who may not write warp signs, so the sign keeps its lines
        server.placeSign(alice, 3, 65, 3, new String[] {"", "nowhere", "", ""});

        server.interact(alice, Action.PHYSICAL, 3, 64, 3);
        assertEquals(Collections.singletonList(""), alice.getMessages());
        // Stepping on the plate creates no warp.
        assertEquals(Collections.emptySet(), TeleportHandler.getConfig().getConfig().getKeys(false));
    }
}
