/*
 * Checks the inventory the potion shop command opens for a player: an 18-slot chest with no holder
 * and an empty title. It holds a white pane, six gray panes, an enchanted glass bottle and eight
 * potions in slots 0 to 15, with slot 16 left empty. The test then reads the custom effects on
 * three of the potions.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import me.wouter.minetopia.command.PotionShopCommand;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class PotionShopTest extends PluginTestBase {

    @Test
    void theShopShowsTheBottleAndTheEightPotionsBehindItsPanes() {
        Player alice = server.join("alice");

        new PotionShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Inventory shop = alice.getOpenInventory().getTopInventory();
        assertEquals(18, shop.getSize());
        assertEquals("", shop.getTitle());
        assertNull(shop.getHolder());
        assertEquals(Material.WHITE_STAINED_GLASS_PANE, shop.getItem(0).getType());
        for (int slot = 1; slot <= 6; slot++) {
            assertEquals(Material.GRAY_STAINED_GLASS_PANE, shop.getItem(slot).getType());
        }
        assertEquals(Material.GLASS_BOTTLE, shop.getItem(7).getType());
        // The bottle carries one level of OXYGEN, the only enchantment level this test checks on
        // it.
        assertEquals(1, shop.getItem(7).getEnchantmentLevel(Enchantment.OXYGEN));
        for (int slot = 8; slot <= 15; slot++) {
            assertEquals(Material.POTION, shop.getItem(slot).getType());
        }
        assertNull(shop.getItem(16));

        // Durations are in ticks, so 2400 at 20 ticks a second is two minutes; amplifier 1 is the
        // effect's second level.
        PotionEffect speed = ((PotionMeta) shop.getItem(8).getItemMeta()).getCustomEffects().get(0);
        assertEquals(Arrays.asList(PotionEffectType.SPEED, 2400, 1),
                Arrays.asList(speed.getType(), speed.getDuration(), speed.getAmplifier()));
        PotionMeta blindAndSlow = (PotionMeta) shop.getItem(11).getItemMeta();
        // Effects are compared by index, so the order the shop adds them in matters: blindness
        // comes first, then slowness.
        assertEquals(Arrays.asList(PotionEffectType.BLINDNESS, PotionEffectType.SLOW),
                Arrays.asList(blindAndSlow.getCustomEffects().get(0).getType(), blindAndSlow.getCustomEffects().get(1).getType()));
        PotionMeta nauseaAndSlow = (PotionMeta) shop.getItem(15).getItemMeta();
        // The last potion pairs nausea (CONFUSION) with the same slowness.
        assertEquals(Arrays.asList(PotionEffectType.CONFUSION, PotionEffectType.SLOW),
                Arrays.asList(nauseaAndSlow.getCustomEffects().get(0).getType(), nauseaAndSlow.getCustomEffects().get(1).getType()));
    }
}
