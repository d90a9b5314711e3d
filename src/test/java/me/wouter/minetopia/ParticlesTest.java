/*
 * Checks the particles kept in an item's lore. ParticleLore adds and removes particle names as
 * lore lines beside other text and reads them back as Particle values. ParticleUtil tells particle
 * names from other names and tells whether a player wears any particles. ParticleCommand opens two
 * 18-slot menus whose MenuHolder keeps the item: one offers the particles that item lacks, the
 * other lists the ones it has. Each particle is shown as a material named after the particle.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.wouter.minetopia.utils.wager.particles.MenuHolder;
import me.wouter.minetopia.utils.wager.particles.ParticleCommand;
import me.wouter.minetopia.utils.wager.particles.ParticleLore;
import me.wouter.minetopia.utils.wager.particles.ParticleUtil;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ParticlesTest extends PluginTestBase {

    @Test
    void particlesAreAddedToAndRemovedFromTheLoreAmongOtherLines() {
        Player alice = server.join("alice");
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.setLore(Collections.singletonList("Sharp"));
        sword.setItemMeta(meta);

        // Each particle is appended as its enum name after the existing lore, so the "Sharp" line
        // stays first and is not read back as a particle.
        ParticleLore.addParticle(Particle.FLAME, sword);
        ParticleLore.addParticle(Particle.HEART, sword);
        assertEquals(Arrays.asList("Sharp", "FLAME", "HEART"), sword.getItemMeta().getLore());
        assertEquals(Arrays.asList(Particle.FLAME, Particle.HEART), ParticleLore.getItemParticles(sword));

        // Removing a particle drops only that name's line and keeps the other lines in order.
        ParticleLore.removeParticle(Particle.FLAME, sword);
        assertEquals(Arrays.asList("Sharp", "HEART"), sword.getItemMeta().getLore());
        assertEquals(Collections.singletonList(Particle.HEART), ParticleLore.getItemParticles(sword));
        assertTrue(ParticleUtil.isParticleName("HEART"));
        // A name with no Particle constant is refused.
        assertFalse(ParticleUtil.isParticleName("SHARP"));

        // nothing worn, no particles
        assertEquals(Collections.emptyList(), ParticleLore.getPlayerParticles(alice));
        assertFalse(ParticleUtil.hasParticles(alice));
    }

    @Test
    void theCommandOffersTheParticlesTheHeldItemHasNot() {
        Player alice = server.join("alice");
        // addParticle returns an item, which is used directly as the one held in the main hand.
        ItemStack sword = ParticleLore.addParticle(Particle.FLAME, new ItemStack(Material.DIAMOND_SWORD));
        alice.getInventory().setItemInMainHand(sword);

        new ParticleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(18, menu.getSize());
        // The holder keeps the very item the player holds, checked by identity.
        assertSame(sword, ((MenuHolder) menu.getHolder()).getItem());
        Map<String, Material> offered = new HashMap<>();
        // The eight offered slots are gathered into a map by display name so the check does not
        // depend on their order. FLAME is not offered because the sword already has it.
        for (int slot = 0; slot < 8; slot++) {
            offered.put(menu.getItem(slot).getItemMeta().getDisplayName(), menu.getItem(slot).getType());
        }
        Map<String, Material> expected = new HashMap<>();
        expected.put("DRIP_LAVA", Material.LAVA_BUCKET);
        expected.put("DRIP_WATER", Material.WATER_BUCKET);
        expected.put("ENCHANTMENT_TABLE", Material.ENCHANTING_TABLE);
        expected.put("NOTE", Material.NOTE_BLOCK);
        expected.put("REDSTONE", Material.REDSTONE);
        expected.put("SLIME", Material.SLIME_BALL);
        expected.put("SMOKE_NORMAL", Material.COAL);
        expected.put("HEART", Material.POPPY);
        assertEquals(expected, offered);
        // Slot 8 is empty, so eight particles are offered in all.
        assertNull(menu.getItem(8));
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    @Test
    void theSelectionMenuListsTheItemsParticlesOrClosesWhenItHasNone() {
        Player alice = server.join("alice");
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // FLAME is added first and HEART after it, so the selection shows them in slots 0 and 1 in
        // that order.
        ParticleLore.addParticle(Particle.HEART, ParticleLore.addParticle(Particle.FLAME, sword));

        ParticleCommand.openSelectionMenu(alice, sword);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(18, menu.getSize());
        assertSame(sword, ((MenuHolder) menu.getHolder()).getItem());
        assertEquals(Material.BLAZE_POWDER, menu.getItem(0).getType());
        assertEquals("FLAME", menu.getItem(0).getItemMeta().getDisplayName());
        assertEquals(Material.POPPY, menu.getItem(1).getType());
        assertEquals("HEART", menu.getItem(1).getItemMeta().getDisplayName());
        assertNull(menu.getItem(2));

        // A sword without particles gets one empty message and no menu, and the menu opened above
        // is closed too.
        ParticleCommand.openSelectionMenu(alice, new ItemStack(Material.DIAMOND_SWORD));
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getOpenInventory());
    }
}
