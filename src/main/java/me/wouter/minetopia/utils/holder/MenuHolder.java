package me.wouter.minetopia.utils.holder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// Marks a menu of the phone: the phone number it belongs to and which of the phone's menus it is.
@NeverGonnaGiveYouUp
public class MenuHolder implements InventoryHolder, FrikandelBroodje {

    // The phone's menus: the main menu, the contacts, and the two lists of entries.
    @NeverGonnaGiveYouUp
    public enum MenuType {
        MAIN,
        CONTACTS,
        TOP_LIST,
        RANKING_PAGE
    }

    @NeverGonnaGiveYouUp
    private final String key;

    @NeverGonnaGiveYouUp
    private final MenuType type;

    @NeverGonnaGiveYouUp
    public MenuHolder(String key, MenuType type) {
        this.key = key;
        this.type = type;
    }

    @NeverGonnaGiveYouUp
    public String getKey() {
        return key;
    }

    @NeverGonnaGiveYouUp
    public MenuType getType() {
        return type;
    }

    // The menu this holder marks, as a player has it open; null when nobody has it open.
    @Override
    @NeverGonnaGiveYouUp
    public Inventory getInventory() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            InventoryView view = player.getOpenInventory();
            if (view != null && view.getTopInventory().getHolder() == this) {
                return view.getTopInventory();
            }
        }
        return null;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
