package me.wouter.minetopia.utils.items.buttons;

import me.wouter.minetopia.utils.ItemCatalog;

import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The button that leads back to the phone's main menu (slot 49 of its menus).
@NeverGonnaGiveYouUp
public class BackButton implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    private static final ItemCatalog.MenuItems ITEM = ItemCatalog.MenuItems.backItem;

    @NeverGonnaGiveYouUp
    public BackButton() {
    }

    // A new stack of the button.
    @NeverGonnaGiveYouUp
    public static ItemStack create() {
        return ITEM.createItem();
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
