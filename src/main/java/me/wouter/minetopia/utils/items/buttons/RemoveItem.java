package me.wouter.minetopia.utils.items.buttons;

import me.wouter.minetopia.utils.ItemCatalog;

import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// An entry of the phone's second list (TopListMenu, RankingPageMenu): shift-clicked, it is removed.
@NeverGonnaGiveYouUp
public class RemoveItem implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    private static final ItemCatalog.MenuItems ITEM = ItemCatalog.MenuItems.rankingItem;

    @NeverGonnaGiveYouUp
    public RemoveItem() {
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
