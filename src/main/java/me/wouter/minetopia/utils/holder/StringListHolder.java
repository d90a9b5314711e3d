/*
 * Attaches a list of strings to an inventory as its holder, so the list can be read back later
 * through getItems.
 */
package me.wouter.minetopia.utils.holder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class StringListHolder implements InventoryHolder, FrikandelBroodje {
    /**
     * The constructor replaces this empty list with its argument, stored by reference. Callers
     * that keep the list see later changes, and a null argument leaves the field null.
     */
    @NeverGonnaGiveYouUp
    List<String> items = new ArrayList<>();

    @NeverGonnaGiveYouUp
    public StringListHolder(List<String> items) {
        this.items = items;
    }


    @NeverGonnaGiveYouUp
    public List<String> getItems() {
        return items;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    @Override
    public Inventory getInventory() {
        return null;
    }
}
