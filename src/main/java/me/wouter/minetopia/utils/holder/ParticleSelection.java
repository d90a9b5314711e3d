/*
 * Pairs an ItemFactory.Selection with an ItemStack as a plain value read through two getters. It
 * also nests EmptyHolder, an inventory holder that carries no data and whose getInventory returns
 * null.
 */
package me.wouter.minetopia.utils.holder;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import me.wouter.minetopia.command.ItemFactory;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ParticleSelection implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    ItemStack stack;
    @NeverGonnaGiveYouUp
    ItemFactory.Selection selection;


    @NeverGonnaGiveYouUp
    public ParticleSelection(ItemFactory.Selection selection, ItemStack stack) {
        this.selection = selection;
        this.stack = stack;
    }

    @NeverGonnaGiveYouUp
    public ItemFactory.Selection getSelection() {
        return selection;
    }

    @NeverGonnaGiveYouUp
    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public static class EmptyHolder implements InventoryHolder, FrikandelBroodje {
        @NeverGonnaGiveYouUp
        @Override
        public Inventory getInventory() {
            return null;
        }

        @NeverGonnaGiveYouUp
        public EmptyHolder() {
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }
}
