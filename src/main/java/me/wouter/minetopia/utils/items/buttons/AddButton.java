package me.wouter.minetopia.utils.items.buttons;

import me.wouter.minetopia.utils.ItemCatalog;

import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The button that adds a contact (slot 45 of the contacts menu).
@NeverGonnaGiveYouUp
public class AddButton implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    private static final ItemCatalog.MenuItems ITEM = ItemCatalog.MenuItems.addItem;

    @NeverGonnaGiveYouUp
    public AddButton() {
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
