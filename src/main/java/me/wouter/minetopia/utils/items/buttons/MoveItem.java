package me.wouter.minetopia.utils.items.buttons;

import me.wouter.minetopia.utils.ItemCatalog;

import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// An entry of the phone's first list (TopListMenu): clicked, it moves on to the second list.
@NeverGonnaGiveYouUp
public class MoveItem implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    private static final ItemCatalog.MenuItems ITEM = ItemCatalog.MenuItems.topItem;

    @NeverGonnaGiveYouUp
    public MoveItem() {
    }

    // Whether the stack is such an entry: the entry item, with lore whose first line holds its place in the list.
    @NeverGonnaGiveYouUp
    public static boolean matches(ItemStack item) {
        return ITEM.matches(item) && item.hasItemMeta() && item.getItemMeta().hasLore();
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
