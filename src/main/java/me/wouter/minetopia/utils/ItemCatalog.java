package me.wouter.minetopia.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The items the plug-in's menus and lists show.
@NeverGonnaGiveYouUp
public class ItemCatalog implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ItemCatalog() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public enum MenuItems {
        // bank-account icons
        PRIVATE_ACCOUNT(Material.IRON_INGOT),
        STANDARD_ACCOUNT(Material.GOLD_INGOT),
        COMPANY_ACCOUNT(Material.DIAMOND),
        GOVERNMENT_ACCOUNT(Material.EMERALD),
        // wool in the colour of a chat colour code, 0 to f (1 and 9, 4 and c share one)
        ITEM_1(Material.BLACK_WOOL),
        ITEM_2(Material.BLUE_WOOL),
        ITEM_3(Material.GREEN_WOOL),
        ITEM_4(Material.CYAN_WOOL),
        ITEM_5(Material.RED_WOOL),
        ITEM_6(Material.PURPLE_WOOL),
        ITEM_7(Material.ORANGE_WOOL),
        ITEM_8(Material.LIGHT_GRAY_WOOL),
        ITEM_9(Material.GRAY_WOOL),
        ITEM_10(Material.LIME_WOOL),
        ITEM_11(Material.LIGHT_BLUE_WOOL),
        ITEM_12(Material.MAGENTA_WOOL),
        ITEM_13(Material.YELLOW_WOOL),
        ITEM_14(Material.WHITE_WOOL),
        // terracotta in the same colours
        ITEM_15(Material.BLACK_TERRACOTTA),
        ITEM_16(Material.BLUE_TERRACOTTA),
        ITEM_17(Material.GREEN_TERRACOTTA),
        ITEM_18(Material.CYAN_TERRACOTTA),
        ITEM_19(Material.RED_TERRACOTTA),
        ITEM_20(Material.PURPLE_TERRACOTTA),
        ITEM_21(Material.ORANGE_TERRACOTTA),
        ITEM_22(Material.LIGHT_GRAY_TERRACOTTA),
        ITEM_23(Material.GRAY_TERRACOTTA),
        ITEM_24(Material.LIME_TERRACOTTA),
        ITEM_25(Material.LIGHT_BLUE_TERRACOTTA),
        ITEM_26(Material.MAGENTA_TERRACOTTA),
        ITEM_27(Material.YELLOW_TERRACOTTA),
        ITEM_28(Material.WHITE_TERRACOTTA);

        @NeverGonnaGiveYouUp
        private final Material material;

        @NeverGonnaGiveYouUp
        MenuItems(Material material) {
            this.material = material;
        }

        // A new stack of one of this item.
        @NeverGonnaGiveYouUp
        public ItemStack createItem() {
            return new ItemStack(material);
        }

        @NeverGonnaGiveYouUp
        public ItemStack build() {
            return createItem();
        }
    }
}
