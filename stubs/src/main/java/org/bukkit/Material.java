// Stand-in for Bukkit's org.bukkit.Material: the materials this plug-in's items are made of, whether they are eaten
// and how many uses they have.
package org.bukkit;

/**
 * A small subset of Bukkit's materials, so valueOf on a Bukkit name that is not listed here throws
 * IllegalArgumentException.
 */
public enum Material {
    AIR,
    IRON_INGOT,
    GOLD_INGOT,
    DIAMOND,
    EMERALD,
    BLACK_WOOL,
    BLUE_WOOL,
    GREEN_WOOL,
    CYAN_WOOL,
    RED_WOOL,
    PURPLE_WOOL,
    ORANGE_WOOL,
    LIGHT_GRAY_WOOL,
    GRAY_WOOL,
    LIME_WOOL,
    LIGHT_BLUE_WOOL,
    MAGENTA_WOOL,
    YELLOW_WOOL,
    WHITE_WOOL,
    BLACK_TERRACOTTA,
    BLUE_TERRACOTTA,
    GREEN_TERRACOTTA,
    CYAN_TERRACOTTA,
    RED_TERRACOTTA,
    PURPLE_TERRACOTTA,
    ORANGE_TERRACOTTA,
    LIGHT_GRAY_TERRACOTTA,
    GRAY_TERRACOTTA,
    LIME_TERRACOTTA,
    LIGHT_BLUE_TERRACOTTA,
    MAGENTA_TERRACOTTA,
    YELLOW_TERRACOTTA,
    WHITE_TERRACOTTA,
    CHEST,
    GRAY_STAINED_GLASS_PANE,
    LIGHT_GRAY_STAINED_GLASS_PANE,
    GLASS_PANE,
    ARROW,
    BARRIER,
    DIAMOND_HOE,
    DIAMOND_PICKAXE,
    DIAMOND_SHOVEL,
    BOOK,
    PLAYER_HEAD,
    WRITTEN_BOOK,
    STONE,
    BRICKS,
    OAK_PLANKS,
    FLOWER_POT,
    ITEM_FRAME,
    LEATHER_CHESTPLATE,
    INK_SAC,
    WHITE_CONCRETE,
    WHITE_STAINED_GLASS,
    WHITE_STAINED_GLASS_PANE,
    WHITE_CONCRETE_POWDER,
    WHITE_GLAZED_TERRACOTTA,
    SHEARS,
    FLINT_AND_STEEL,
    FISHING_ROD,
    OAK_SAPLING,
    VINE,
    LILY_PAD,
    OAK_LEAVES,
    WHITE_CARPET,
    WHITE_BED,
    WHITE_BANNER,
    STRING,
    REDSTONE,
    REPEATER,
    COMPARATOR,
    GLASS_BOTTLE,
    POTION,
    LEATHER_BOOTS,
    GOLDEN_BOOTS,
    WATER_BUCKET,
    FEATHER,
    LADDER,
    DIAMOND_SWORD,
    SKELETON_SKULL,
    CLOCK,
    ENDER_PEARL,
    COMPASS,
    NAME_TAG,
    PAPER,
    BEACON,
    TRIPWIRE_HOOK,
    SHIELD,
    GOLDEN_APPLE,
    EXPERIENCE_BOTTLE,
    LEATHER_HELMET,
    LEATHER_LEGGINGS,
    STICK,
    LAVA_BUCKET,
    ENCHANTING_TABLE,
    NOTE_BLOCK,
    SLIME_BALL,
    BLAZE_POWDER,
    COAL,
    POPPY,
    GOLDEN_SWORD,
    GOLDEN_AXE,
    GOLDEN_PICKAXE,
    WOODEN_SWORD,
    WOODEN_PICKAXE,
    WOODEN_AXE,
    WOODEN_SHOVEL,
    WOODEN_HOE,
    STONE_SWORD,
    STONE_PICKAXE,
    STONE_AXE,
    STONE_SHOVEL,
    STONE_HOE,
    IRON_SWORD,
    IRON_PICKAXE,
    IRON_AXE,
    IRON_SHOVEL,
    IRON_HOE,
    BOW,
    TORCH,
    OAK_FENCE,
    OAK_SIGN,
    LEVER,
    PAINTING,
    ARMOR_STAND,
    COOKED_BEEF,
    COOKED_PORKCHOP,
    COOKED_CHICKEN,
    COOKED_MUTTON,
    COOKED_RABBIT,
    COOKED_COD,
    COOKED_SALMON,
    BAKED_POTATO,
    BREAD,
    COOKIE,
    PUMPKIN_PIE,
    MUSHROOM_STEW,
    TNT,
    FIRE_CHARGE,
    ENDER_EYE,
    END_CRYSTAL,
    TNT_MINECART,
    ANVIL,
    BREWING_STAND,
    ENDER_CHEST,
    HOPPER,
    DISPENSER,
    DROPPER,
    CAULDRON,
    NETHER_STAR,
    MAP,
    STONE_BUTTON,
    WRITABLE_BOOK,
    OAK_DOOR,
    IRON_DOOR,
    BOOKSHELF,
    LIGHT_WEIGHTED_PRESSURE_PLATE,
    HEAVY_WEIGHTED_PRESSURE_PLATE,
    IRON_BLOCK,
    ROTTEN_FLESH,
    APPLE,
    MILK_BUCKET,
    MELON_SLICE,
    HONEY_BOTTLE,
    BLAZE_ROD,
    LECTERN,
    EMERALD_BLOCK,
    PORKCHOP,
    FURNACE,
    SPAWNER,
    SNOWBALL,
    BUCKET,
    BOWL,
    IRON_HELMET,
    IRON_CHESTPLATE,
    IRON_LEGGINGS,
    IRON_BOOTS,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS;

    /** Whether a player can eat this: the foods (drinks, potions and milk, are not edible but drunk). */
    public boolean isEdible() {
        switch (this) {
            case APPLE:
            case BAKED_POTATO:
            case BREAD:
            case COOKED_BEEF:
            case COOKED_CHICKEN:
            case COOKED_COD:
            case COOKED_MUTTON:
            case COOKED_PORKCHOP:
            case COOKED_RABBIT:
            case COOKED_SALMON:
            case COOKIE:
            case GOLDEN_APPLE:
            case HONEY_BOTTLE:
            case MELON_SLICE:
            case MUSHROOM_STEW:
            case PORKCHOP:
            case PUMPKIN_PIE:
            case ROTTEN_FLESH:
                return true;
            default:
                return false;
        }
    }

    /** How many uses a tool, weapon or armour piece of this material has; 0 for what does not wear. */
    public short getMaxDurability() {
        String name = name();
        if (name.startsWith("LEATHER_")) {
            return armor(name, 55, 80, 75, 65);
        }
        if (name.startsWith("IRON_")) {
            return name.endsWith("INGOT") || name.endsWith("BLOCK") || name.endsWith("DOOR") ? 0 : tool(name, 250, 165, 240, 225, 195);
        }
        if (name.startsWith("DIAMOND_")) {
            return tool(name, 1561, 363, 528, 495, 429);
        }
        if (name.startsWith("GOLDEN_")) {
            return name.equals("GOLDEN_APPLE") ? 0 : tool(name, 32, 77, 112, 105, 91);
        }
        if (name.startsWith("STONE_")) {
            return name.equals("STONE_BUTTON") ? 0 : tool(name, 131, 0, 0, 0, 0);
        }
        if (name.startsWith("WOODEN_")) {
            return tool(name, 59, 0, 0, 0, 0);
        }
        switch (this) {
            case BOW:
                return 384;
            case FISHING_ROD:
            case FLINT_AND_STEEL:
                return 64;
            case SHEARS:
                return 238;
            case SHIELD:
                return 336;
            default:
                return 0;
        }
    }

    private static short tool(String name, int tool, int helmet, int chestplate, int leggings, int boots) {
        if (name.endsWith("_SWORD") || name.endsWith("_PICKAXE") || name.endsWith("_AXE") || name.endsWith("_SHOVEL")
                || name.endsWith("_HOE")) {
            return (short) tool;
        }
        return armor(name, helmet, chestplate, leggings, boots);
    }

    private static short armor(String name, int helmet, int chestplate, int leggings, int boots) {
        if (name.endsWith("_HELMET")) {
            return (short) helmet;
        }
        if (name.endsWith("_CHESTPLATE")) {
            return (short) chestplate;
        }
        if (name.endsWith("_LEGGINGS")) {
            return (short) leggings;
        }
        return (short) (name.endsWith("_BOOTS") ? boots : 0);
    }
}
