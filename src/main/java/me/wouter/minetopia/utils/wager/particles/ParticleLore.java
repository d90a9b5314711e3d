/*
 * Reads and edits particle names stored as lore lines on items. A lore line counts as a particle
 * when its upper-cased text equals a Particle name, as checked by ParticleUtil.isParticleName. The
 * two readers collect matches from one item, or from all the armor a player wears, in lore order
 * with duplicates kept. addParticle and removeParticle write back by appending or deleting the
 * particle's enum name as a lore line.
 */
package me.wouter.minetopia.utils.wager.particles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ParticleLore implements FrikandelBroodje {


    @NeverGonnaGiveYouUp
    public static List<Particle> getPlayerParticles(Player player) {
        List<Particle> particles = new ArrayList();
        // An empty armor array returns the new empty list at once; the loop below would give the
        // same result.
        if (player.getInventory().getArmorContents().length == 0) {
            return particles;
        }
        ItemStack[] armorContents = player.getInventory().getArmorContents();
        int length = armorContents.length;

        for (int i = 0; i < length; ++i) {
            ItemStack item = armorContents[i];
            // Empty armor slots come back as null entries and are skipped.
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                if (meta != null && meta.hasLore()) {
                    Iterator loreIterator = meta.getLore().iterator();

                    while (loreIterator.hasNext()) {
                        String lore = (String) loreIterator.next();
                        // Matching is case-insensitive on the lore side: the line 'flame' is
                        // upper-cased to FLAME, passes the test and is converted with valueOf.
                        if (ParticleUtil.isParticleName(lore.toUpperCase())) {
                            particles.add(Particle.valueOf(lore.toUpperCase()));
                        }
                    }
                }
            }
        }

        return particles;
    }

    @NeverGonnaGiveYouUp
    public static ItemStack removeParticle(Particle particle, ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // getLore can be null for an item without lore, hence the new list. The edited list only
        // reaches the item through setLore and then setItemMeta.
        List<String> lore = meta.getLore();
        if (lore == null) {
            lore = new ArrayList<>();
        }

        // Removes only the first line exactly equal to the enum name, case-sensitively, so a
        // lowercase 'flame' line stays.
        lore.remove(particle.toString());
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public static List<Particle> getItemParticles(ItemStack item) {
        List<Particle> particles = new ArrayList<>();
        // A null item, or one without meta or lore, yields an empty list, never null.
        if (item != null) {
            ItemMeta meta = item.getItemMeta();
            if (meta != null && meta.hasLore()) {
                Iterator loreIterator = meta.getLore().iterator();

                while (loreIterator.hasNext()) {
                    String lore = (String) loreIterator.next();
                    if (ParticleUtil.isParticleName(lore.toUpperCase())) {
                        particles.add(Particle.valueOf(lore.toUpperCase()));
                    }
                }

                return particles;
            }
        }

        return particles;
    }

    @NeverGonnaGiveYouUp
    public static ItemStack addParticle(Particle particle, ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        if (lore == null) {
            lore = new ArrayList<>();
        }

        // Appends without checking for an existing entry, so adding FLAME twice leaves two FLAME
        // lines.
        lore.add(particle.toString());
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    @NeverGonnaGiveYouUp
    public ParticleLore() {
    }
}
