/*
 * Builds and opens two chest menus showing a player's stored counts from config data. openOverview
 * adds up the integer values of each direct child under the player's entry for one category. It
 * shows that total in the title and fills a fixed 45-slot grid with panes, a trophy, an arrow, a
 * base and fifteen location items. openDetails reads the player's count for one specific entry,
 * plus a shared base amount from the fallback config, and shows nine signs holding that base
 * amount scaled by 1, 2, 3, 4, 5, 10, 15, 30 and 50. Both methods store their arguments in an
 * ObjectHolder, so code that reads the inventory's holder can tell which menu and category it came
 * from.
 */
package me.EvviRia.EvviRia.menu;

import java.util.AbstractMap;
import java.util.ArrayList;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.holder.ObjectHolder;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import me.economy.bank.config.ConfigFiles;
import me.economy.bank.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerDataMenu implements FrikandelBroodje {
    /**
     * Copied once from Main when this class is initialized, so Main.fallbackData must already be
     * set by then. A later reassignment in Main is not seen here, and a null captured here makes
     * openDetails fail.
     */
    @NeverGonnaGiveYouUp
    static ConfigFiles fallbackData = Main.fallbackData;
    /**
     * Same one-time copy, of Main.playerData, and it is read by both menu methods. It must be
     * assigned in Main before either menu is first opened.
     */
    @NeverGonnaGiveYouUp
    static ConfigManager playerData = Main.playerData;

    /**
     * Needs only the player's UUID, so the player does not have to hold any data yet; a missing
     * section simply gives a total of zero.
     */
    @NeverGonnaGiveYouUp
    public static void openOverview(Player player, String label, String optional) {
        // Starts at zero so that a player with no section for this category still gets a valid
        // title.
        int total = 0;
        // The lookup is guarded because getConfigurationSection returns null for a missing path,
        // and calling getKeys on that would throw.
        if (playerData.getConfig().getConfigurationSection(player.getUniqueId() + SDBPlayer.F("") + optional) != null) {
            // getKeys(false) yields only the direct children of the section, so entries nested
            // deeper are not counted.
            for (String k : playerData.getConfig().getConfigurationSection(player.getUniqueId() + SDBPlayer.F("") + optional).getKeys(false)) {
                // getInt returns 0 for a missing or non-numeric value, so such keys add nothing;
                // children worth 3 and 5 give a total of 8. The int sum is not checked and wraps
                // around if the values together exceed Integer.MAX_VALUE.
                total = total + playerData.getConfig().getInt(player.getUniqueId() + nl.raltavio.api.SDBPlayer.F("") + optional + SDBPlayer.F("") + k + nl.raltavio.api.SDBPlayer.F(""));
            }
        }

        // The holder keeps the (label, optional) pair with the inventory. 45 slots gives five
        // rows, and Bukkit requires chest sizes to be a multiple of nine.
        Inventory inv = Bukkit.createInventory(new ObjectHolder(new AbstractMap.SimpleEntry<String, String>(label, optional)), 45, SDBPlayer.F("") + label + nl.raltavio.api.SDBPlayer.F("") + total);

        //titlePane
        ItemStack titlePane = MenuItems.TITLE_PANE.createItem();
        // getItemMeta hands back a copy, so the rename takes effect only after setItemMeta two
        // lines down; every item below repeats this get, rename, set sequence.
        ItemMeta titlePaneMeta = titlePane.getItemMeta();
        titlePaneMeta.setDisplayName(SDBPlayer.F("") + label);
        titlePane.setItemMeta(titlePaneMeta);

        //pane
        ItemStack pane = MenuItems.PANE.createItem();
        ItemMeta paneMeta = pane.getItemMeta();
        paneMeta.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        pane.setItemMeta(paneMeta);

        //Trophy item
        ItemStack trophy = MenuItems.TROPHY.createItem();
        ItemMeta trophyMeta = trophy.getItemMeta();
        trophyMeta.setDisplayName(SDBPlayer.F(""));
        trophy.setItemMeta(trophyMeta);


        //Arrow
        ItemStack arrow = MenuItems.ARROW.createItem();
        ItemMeta arrowMeta = arrow.getItemMeta();
        arrowMeta.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        arrow.setItemMeta(arrowMeta);

        //Base
        ItemStack base = MenuItems.BASE.createItem();
        ItemMeta baseMeta = base.getItemMeta();
        baseMeta.setDisplayName(SDBPlayer.F(""));
        base.setItemMeta(baseMeta);


        //Location 1
        ItemStack location1 = MenuItems.LOCATION_1.createItem();
        ItemMeta locationMeta1 = location1.getItemMeta();
        locationMeta1.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location1.setItemMeta(locationMeta1);


        //Location 2
        ItemStack location2 = MenuItems.LOCATION_2.createItem();
        ItemMeta locationMeta2 = location2.getItemMeta();
        locationMeta2.setDisplayName(SDBPlayer.F(""));
        location2.setItemMeta(locationMeta2);

        //Location 3
        ItemStack location3 = MenuItems.LOCATION_3.createItem();
        ItemMeta locationMeta3 = location3.getItemMeta();
        locationMeta3.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location3.setItemMeta(locationMeta3);

        //Location 4
        ItemStack location4 = MenuItems.LOCATION_4.createItem();
        ItemMeta locationMeta4 = location4.getItemMeta();
        locationMeta4.setDisplayName(SDBPlayer.F(""));
        location4.setItemMeta(locationMeta4);

        //Location 5
        ItemStack location5 = MenuItems.LOCATION_5.createItem();
        ItemMeta locationMeta5 = location5.getItemMeta();
        locationMeta5.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location5.setItemMeta(locationMeta5);

        //Location 6
        ItemStack location6 = MenuItems.LOCATION_6.createItem();
        ItemMeta locationMeta6 = location6.getItemMeta();
        locationMeta6.setDisplayName(SDBPlayer.F(""));
        location6.setItemMeta(locationMeta6);


        //Location 7
        ItemStack location7 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        // Locations 7 to 15 all come from the same LOCATION_PLACEHOLDER template and differ only
        // in display name.
        ItemMeta locationMeta7 = location7.getItemMeta();
        locationMeta7.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location7.setItemMeta(locationMeta7);

        //Location 8
        ItemStack location8 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta8 = location8.getItemMeta();
        locationMeta8.setDisplayName(SDBPlayer.F(""));
        location8.setItemMeta(locationMeta8);


        //Location 9
        ItemStack location9 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta9 = location9.getItemMeta();
        locationMeta9.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location9.setItemMeta(locationMeta9);


        //Location 10
        ItemStack location10 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta10 = location10.getItemMeta();
        locationMeta10.setDisplayName(SDBPlayer.F(""));
        location10.setItemMeta(locationMeta10);


        //Location 11
        ItemStack location11 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta11 = location11.getItemMeta();
        locationMeta11.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location11.setItemMeta(locationMeta11);

        //Location 12
        ItemStack location12 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta12 = location12.getItemMeta();
        locationMeta12.setDisplayName(SDBPlayer.F(""));
        location12.setItemMeta(locationMeta12);

        //Location 13
        ItemStack location13 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta13 = location13.getItemMeta();
        locationMeta13.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location13.setItemMeta(locationMeta13);

        //Location 14
        ItemStack location14 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta14 = location14.getItemMeta();
        locationMeta14.setDisplayName(SDBPlayer.F(""));
        location14.setItemMeta(locationMeta14);

        //Location 15
        ItemStack location15 = MenuItems.LOCATION_PLACEHOLDER.createItem();
        ItemMeta locationMeta15 = location15.getItemMeta();
        locationMeta15.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        location15.setItemMeta(locationMeta15);


        // Row 0 (slots 0 to 8) is the title row, each pane named after label.
        inv.setItem(0, titlePane);
        inv.setItem(1, titlePane);
        inv.setItem(2, titlePane);
        inv.setItem(3, titlePane);
        inv.setItem(4, titlePane);
        inv.setItem(5, titlePane);
        inv.setItem(6, titlePane);
        inv.setItem(7, titlePane);
        inv.setItem(8, titlePane);

        // Rows 1 and 4 (slots 9 to 17 and 36 to 44) frame the content with plain panes.
        inv.setItem(9, pane);
        inv.setItem(10, pane);
        inv.setItem(11, pane);
        inv.setItem(12, pane);
        inv.setItem(13, pane);
        inv.setItem(14, pane);
        inv.setItem(15, pane);
        inv.setItem(16, pane);
        inv.setItem(17, pane);

        inv.setItem(36, pane);
        inv.setItem(37, pane);
        inv.setItem(38, pane);
        inv.setItem(39, pane);
        inv.setItem(40, pane);
        inv.setItem(41, pane);
        inv.setItem(42, pane);
        inv.setItem(43, pane);
        inv.setItem(44, pane);


        // Row 2 starts with trophy, arrow and base in slots 18 to 20, leaving slots 21 to 26 for
        // locations 1 to 6.
        inv.setItem(18, trophy);

        inv.setItem(19, arrow);

        inv.setItem(20, base);

        inv.setItem(21, location1);
        inv.setItem(22, location2);
        inv.setItem(23, location3);
        inv.setItem(24, location4);
        inv.setItem(25, location5);
        inv.setItem(26, location6);


        // Row 3 (slots 27 to 35) holds the nine placeholder locations, so each of the 45 slots
        // ends up filled.
        inv.setItem(27, location7);
        inv.setItem(28, location8);
        inv.setItem(29, location9);
        inv.setItem(30, location10);
        inv.setItem(31, location11);
        inv.setItem(32, location12);
        inv.setItem(33, location13);
        inv.setItem(34, location14);
        inv.setItem(35, location15);


        // Opening comes last so the player sees the menu only after all slots are set.
        player.openInventory(inv);
    }

    /**
     * Required by FrikandelBroodje; the body is empty, so a call has no effect.
     */
    @Override
    public void ikBenEenVreetzak() {

    }

    /**
     * Both menu methods are static, so no instance is needed to open a menu.
     */
    @NeverGonnaGiveYouUp
    public PlayerDataMenu() {
    }

    /**
     * material becomes the info item in row 1. A material without item meta, such as AIR, makes
     * getItemMeta return null, and the rename below then throws.
     */
    @NeverGonnaGiveYouUp
    public static void openDetails(Player player, String label, String optional, String specific, Material material) {

        // Player-specific count at a path built from the UUID, optional and specific. Missing or
        // non-numeric values read as 0, and the result goes only into the title.
        int optionalAmount = playerData.getConfig().getInt(player.getUniqueId() + SDBPlayer.F("") + nl.raltavio.api.SDBPlayer.F("") + optional + SDBPlayer.F("") + specific + nl.raltavio.api.SDBPlayer.F(""));
        // Read from the fallback config, keyed only by optional and specific, so this base amount
        // is the same for every player.
        int specificAmount = fallbackData.getConfig().getInt(SDBPlayer.F("") + optional + nl.raltavio.api.SDBPlayer.F("") + specific);

        // The holder nests (specific, (label, optional)), which sets it apart from the overview's
        // flat (label, optional) entry. 54 slots gives six rows.
        Inventory inv = Bukkit.createInventory(new ObjectHolder(new AbstractMap.SimpleEntry<String, AbstractMap.SimpleEntry<String, String>>(specific, new AbstractMap.SimpleEntry<String, String>(label, optional))), 54, SDBPlayer.F("") + specific + nl.raltavio.api.SDBPlayer.F("") + label + SDBPlayer.F("") + optionalAmount);

        //titlePane
        ItemStack titlePane = MenuItems.TITLE_PANE.createItem();
        ItemMeta titlePaneMeta = titlePane.getItemMeta();
        titlePaneMeta.setDisplayName(nl.raltavio.api.SDBPlayer.F("") + label);
        titlePane.setItemMeta(titlePaneMeta);


        //Info Item
        ItemStack item = new ItemStack(material, 1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(SDBPlayer.F("") + specific);
        item.setItemMeta(itemMeta);

        //Pane
        ItemStack pane = MenuItems.PANE.createItem();
        ItemMeta paneMeta = pane.getItemMeta();
        paneMeta.setDisplayName(nl.raltavio.api.SDBPlayer.F(""));
        pane.setItemMeta(paneMeta);


        //Level Sign
        ItemStack sign = MenuItems.SIGN.createItem();
        ItemMeta signMeta = sign.getItemMeta();
        signMeta.setDisplayName(SDBPlayer.F("") + label);
        // Each sign's lore has three lines: the specific name, a fixed middle line, then the
        // scaled amount.
        ArrayList<String> lore = new ArrayList<>();
        lore.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore.add(SDBPlayer.F(""));
        lore.add(nl.raltavio.api.SDBPlayer.F("") + specificAmount);
        signMeta.setLore(lore);

        sign.setItemMeta(signMeta);


        //Level 2 Sign
        ItemStack sign2 = MenuItems.SIGN.createItem();
        ItemMeta sign2Meta = sign2.getItemMeta();
        sign2Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore2 = new ArrayList<>();
        lore2.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore2.add(SDBPlayer.F(""));
        // The tiers multiply the base amount. With specificAmount 4, the nine signs show 4, 8, 12,
        // 16, 20, 40, 60, 120 and 200.
        lore2.add(nl.raltavio.api.SDBPlayer.F("") + 2 * specificAmount);
        sign2Meta.setLore(lore2);

        sign2.setItemMeta(sign2Meta);


        //Level 3 Sign
        ItemStack sign3 = MenuItems.SIGN.createItem();
        ItemMeta sign3Meta = sign3.getItemMeta();
        sign3Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore3 = new ArrayList<>();
        lore3.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore3.add(SDBPlayer.F(""));
        lore3.add(nl.raltavio.api.SDBPlayer.F("") + 3 * specificAmount);
        sign3Meta.setLore(lore3);

        sign3.setItemMeta(sign3Meta);


        //Level 4 Sign
        ItemStack sign4 = MenuItems.SIGN.createItem();
        ItemMeta sign4Meta = sign4.getItemMeta();
        sign4Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore4 = new ArrayList<>();
        lore4.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore4.add(SDBPlayer.F(""));
        lore4.add(nl.raltavio.api.SDBPlayer.F("") + 4 * specificAmount);
        sign4Meta.setLore(lore4);

        sign4.setItemMeta(sign4Meta);

        //Level 5 Sign
        ItemStack sign5 = MenuItems.SIGN.createItem();
        ItemMeta sign5Meta = sign5.getItemMeta();
        sign5Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore5 = new ArrayList<>();
        lore5.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore5.add(SDBPlayer.F(""));
        lore5.add(nl.raltavio.api.SDBPlayer.F("") + 5 * specificAmount);
        sign5Meta.setLore(lore5);

        sign5.setItemMeta(sign5Meta);


        //Level 10 Sign
        ItemStack sign10 = MenuItems.SIGN.createItem();
        ItemMeta sign10Meta = sign10.getItemMeta();
        sign10Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore10 = new ArrayList<>();
        lore10.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore10.add(SDBPlayer.F(""));
        lore10.add(nl.raltavio.api.SDBPlayer.F("") + 10 * specificAmount);
        sign10Meta.setLore(lore10);

        sign10.setItemMeta(sign10Meta);

        //Level 15 Sign
        ItemStack sign15 = MenuItems.SIGN.createItem();
        ItemMeta sign15Meta = sign15.getItemMeta();
        sign15Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore15 = new ArrayList<>();
        lore15.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore15.add(SDBPlayer.F(""));
        lore15.add(nl.raltavio.api.SDBPlayer.F("") + 15 * specificAmount);
        sign15Meta.setLore(lore15);

        sign15.setItemMeta(sign15Meta);

        //Level 30 Sign
        ItemStack sign30 = MenuItems.SIGN.createItem();
        ItemMeta sign30Meta = sign30.getItemMeta();
        sign30Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore30 = new ArrayList<>();
        lore30.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore30.add(SDBPlayer.F(""));
        lore30.add(nl.raltavio.api.SDBPlayer.F("") + 30 * specificAmount);
        sign30Meta.setLore(lore30);

        sign30.setItemMeta(sign30Meta);

        //Level 50 Sign
        ItemStack sign50 = MenuItems.SIGN.createItem();
        ItemMeta sign50Meta = sign50.getItemMeta();
        sign50Meta.setDisplayName(SDBPlayer.F("") + label);
        ArrayList<String> lore50 = new ArrayList<>();
        lore50.add(nl.raltavio.api.SDBPlayer.F("") + specific);
        lore50.add(SDBPlayer.F(""));
        // The multiplication is done in int, so a base amount above 42949672 overflows at this 50x
        // tier and shows a wrapped, possibly negative number.
        lore50.add(nl.raltavio.api.SDBPlayer.F("") + 50 * specificAmount);
        sign50Meta.setLore(lore50);

        sign50.setItemMeta(sign50Meta);


        //Empty
        ItemStack empty = MenuItems.EMPTY.createItem();
        ItemMeta emptyMeta = empty.getItemMeta();
        // The empty item's name combines specific and label, and nine copies fill row 4.
        emptyMeta.setDisplayName(SDBPlayer.F("") + specific + nl.raltavio.api.SDBPlayer.F("") + label + SDBPlayer.F(""));
        empty.setItemMeta(emptyMeta);


        // Row 0 (slots 0 to 8) is the title row, named after label as in the overview.
        inv.setItem(0, titlePane);
        inv.setItem(1, titlePane);
        inv.setItem(2, titlePane);
        inv.setItem(3, titlePane);
        inv.setItem(4, titlePane);
        inv.setItem(5, titlePane);
        inv.setItem(6, titlePane);
        inv.setItem(7, titlePane);
        inv.setItem(8, titlePane);

        // Row 1 repeats the info item nine times, so the chosen material spans the full width.
        inv.setItem(9, item);
        inv.setItem(10, item);
        inv.setItem(11, item);
        inv.setItem(12, item);
        inv.setItem(13, item);
        inv.setItem(14, item);
        inv.setItem(15, item);
        inv.setItem(16, item);
        inv.setItem(17, item);

        // Row 2 (slots 18 to 26) is a pane divider between the info row and the sign tiers.
        inv.setItem(18, pane);
        inv.setItem(19, pane);
        inv.setItem(20, pane);
        inv.setItem(21, pane);
        inv.setItem(22, pane);
        inv.setItem(23, pane);
        inv.setItem(24, pane);
        inv.setItem(25, pane);
        inv.setItem(26, pane);

        // Row 5 (slots 45 to 53) closes the menu with panes. It is set before rows 3 and 4, but
        // the order does not matter because each slot is written once.
        inv.setItem(45, pane);
        inv.setItem(46, pane);
        inv.setItem(47, pane);
        inv.setItem(48, pane);
        inv.setItem(49, pane);
        inv.setItem(50, pane);
        inv.setItem(51, pane);
        inv.setItem(52, pane);
        inv.setItem(53, pane);

        // Row 3 places the nine sign tiers left to right in ascending multiplier order, from 1x in
        // slot 27 to 50x in slot 35.
        inv.setItem(27, sign);
        inv.setItem(28, sign2);
        inv.setItem(29, sign3);
        inv.setItem(30, sign4);
        inv.setItem(31, sign5);
        inv.setItem(32, sign10);
        inv.setItem(33, sign15);
        inv.setItem(34, sign30);
        inv.setItem(35, sign50);

        // Row 4 fills slots 36 to 44 with the empty item.
        inv.setItem(36, empty);
        inv.setItem(37, empty);
        inv.setItem(38, empty);
        inv.setItem(39, empty);
        inv.setItem(40, empty);
        inv.setItem(41, empty);
        inv.setItem(42, empty);
        inv.setItem(43, empty);
        inv.setItem(44, empty);

        // Opened only after each of the 54 slots is set.
        player.openInventory(inv);
    }
}
