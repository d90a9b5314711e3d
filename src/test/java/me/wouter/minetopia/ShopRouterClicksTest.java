package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import me.wouter.minetopia.armorstandmenu.VersionMenu;
import me.wouter.minetopia.commands.TrustCommand;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.wager.particles.ParticleCommand;
import me.wouter.minetopia.utils.wager.particles.ParticleLore;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Menu clicks that reach ShopRouter through the plug-in's click listener, each through the server's click: the menu
// stays whole (a click never takes an item out of it) and the clicked item does its job.
class ShopRouterClicksTest extends PluginTestBase {

    Player alice;

    @BeforeEach
    void onePlayer() {
        VersionMenu.versionsByPlayer.clear();
        alice = server.join("alice");
    }

    // The particle add menu: the clicked particle goes onto the held item's lore, the player is told, the menu
    // closes; an empty slot does nothing.
    @Test
    void aClickedParticleGoesOntoTheHeldItem() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        alice.getInventory().setItemInMainHand(sword);
        new ParticleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        Inventory menu = alice.getOpenInventory().getTopInventory();
        server.click(alice, 17);
        assertSame(menu, alice.getOpenInventory().getTopInventory());

        int heart = -1;
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getItem(slot) != null && "HEART".equals(menu.getItem(slot).getItemMeta().getDisplayName())) {
                heart = slot;
            }
        }
        server.click(alice, heart);
        assertNull(alice.getOpenInventory());
        assertEquals(Collections.singletonList(Particle.HEART),
                ParticleLore.getItemParticles(alice.getInventory().getItemInMainHand()));
        assertEquals(Material.POPPY, menu.getItem(heart).getType());
        // the command's message, then the click's
        assertEquals(java.util.Arrays.asList("", ""), alice.getMessages());
    }

    // The colour menu of the trust command: the clicked colour, one of the player's, becomes the one in use and the
    // player is told it; an empty slot does nothing.
    @Test
    void aClickedColourBecomesTheOneInUse() {
        PlayerData.setList(alice, "", Collections.singletonList("red"));
        new TrustCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        server.click(alice, 5);
        assertSame(menu, alice.getOpenInventory().getTopInventory());
        assertEquals(Collections.emptyList(), alice.getMessages());

        server.click(alice, 1);
        assertNull(alice.getOpenInventory());
        assertEquals("red", PlayerData.getString(alice, ""));
        assertEquals(Collections.singletonList("red"), alice.getMessages());
        assertTrue(menu.getItem(1) != null);
    }

    // The version menu opened for a version: the first option takes it as the player's, the second turns it down.
    @Test
    void theFirstOptionTakesTheVersionAndTheSecondTurnsItDown() {
        nl.raltavio.api.enums.MinetopiaVersion version = nl.raltavio.api.enums.MinetopiaVersion.values()[0];
        VersionMenu.openVersionMenu(alice, version);
        server.click(alice, 16);
        assertNull(alice.getOpenInventory());
        assertFalse(VersionMenu.versionsByPlayer.containsKey(alice.getUniqueId()));
        assertEquals(Collections.emptyList(), alice.getMessages());

        VersionMenu.openVersionMenu(alice, version);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        server.click(alice, 10);
        assertNull(alice.getOpenInventory());
        assertEquals(version, VersionMenu.versionsByPlayer.get(alice.getUniqueId()));
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertEquals(Material.LIME_WOOL, menu.getItem(10).getType());
    }
}
