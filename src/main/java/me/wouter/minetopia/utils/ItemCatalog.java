package me.wouter.minetopia.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The items the plug-in's menus and lists show, a builder for them, the tags they carry and the player heads.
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
        STORAGE_ACCOUNT_ITEM(Material.CHEST),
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
        ITEM_28(Material.WHITE_TERRACOTTA),
        // menu furniture: fillers, buttons, the two options of the version menu
        filler(Material.GRAY_STAINED_GLASS_PANE),
        separator(Material.GRAY_STAINED_GLASS_PANE),
        blankItem(Material.LIGHT_GRAY_STAINED_GLASS_PANE),
        placeholder(Material.GLASS_PANE),
        leftButton(Material.ARROW),
        rightButton(Material.ARROW),
        close(Material.BARRIER),
        closeItem(Material.BARRIER),
        CLOSE(Material.BARRIER),
        EXIT(Material.BARRIER),
        firstOption(Material.LIME_WOOL),
        secondOption(Material.RED_WOOL),
        // the empty hand
        EMPTY(Material.AIR),
        airItem(Material.AIR),
        // helmets told apart by their data value (2: night-vision goggles)
        specialItem(Material.DIAMOND_HOE),
        // items whose look a resource pack gives by their durability (the menus pass the data value)
        EnderChestHolder(Material.DIAMOND_HOE),
        SHOP_RIGHT_ITEM(Material.DIAMOND_HOE),
        TEXTURED_ITEM(Material.DIAMOND_HOE),
        TEXTURED_TOOL(Material.DIAMOND_PICKAXE),
        REDSTONE_PART(Material.DIAMOND_SHOVEL),
        // shop and profile menus
        SHOP_LEFT_ITEM(Material.EMERALD),
        PROFILE_LEFT_ITEM(Material.BOOK),
        PROFILE_RIGHT_ITEM(Material.PLAYER_HEAD),
        // books the book commands write
        BOOK(Material.WRITTEN_BOOK),
        // the item menus' categories
        BLOCK(Material.STONE),
        DECOR_BLOCK(Material.BRICKS),
        SECONDARY_BLOCK(Material.OAK_PLANKS),
        DECOR_ITEM(Material.FLOWER_POT),
        CUSTOM_EXTRA(Material.ITEM_FRAME),
        LEATHER_ARMOR(Material.LEATHER_CHESTPLATE),
        DYE_ITEM(Material.INK_SAC),
        DYE_BLOCK(Material.WHITE_CONCRETE),
        DYE_EXTRA(Material.WHITE_STAINED_GLASS),
        DYE_EXTRA_PAIR(Material.WHITE_STAINED_GLASS_PANE),
        DYE_LAST_PAIR(Material.WHITE_CONCRETE_POWDER),
        DYE_LABELED(Material.WHITE_GLAZED_TERRACOTTA),
        TOOL_ITEM(Material.SHEARS),
        TOOL_EXTRA(Material.FLINT_AND_STEEL),
        TOOL_LAST(Material.FISHING_ROD),
        NATURE_ITEM(Material.OAK_SAPLING),
        NATURE_EXTRA(Material.VINE),
        NATURE_LAST(Material.LILY_PAD),
        NATURE_BLOCK(Material.OAK_LEAVES),
        WOOL_EXTRA_FIRST(Material.WHITE_WOOL),
        WOOL_EXTRA_SECOND(Material.WHITE_CARPET),
        WOOL_EXTRA_THIRD(Material.WHITE_BED),
        WOOL_EXTRA_FOURTH(Material.WHITE_BANNER),
        WOOL_EXTRA_FIFTH(Material.STRING),
        REDSTONE_ITEM(Material.REDSTONE),
        REDSTONE_EXTRA(Material.REPEATER),
        REDSTONE_LAST(Material.COMPARATOR),
        // potion shop
        enchantedItem(Material.GLASS_BOTTLE),
        potion(Material.POTION),
        decorMaterial(Material.WHITE_STAINED_GLASS_PANE),
        // player statistics menu
        WALK(Material.LEATHER_BOOTS),
        RUN(Material.GOLDEN_BOOTS),
        SWIM(Material.WATER_BUCKET),
        FLY(Material.FEATHER),
        CLIMB(Material.LADDER),
        KILLS(Material.DIAMOND_SWORD),
        DEATHS(Material.SKELETON_SKULL),
        PLAYTIME(Material.CLOCK),
        // player info menu
        teleport(Material.ENDER_PEARL),
        address(Material.COMPASS),
        playtime(Material.CLOCK),
        name(Material.NAME_TAG),
        balance(Material.GOLD_INGOT),
        amount(Material.CHEST),
        giveItem(Material.BOOK),
        // reward menus
        rewardItem(Material.CHEST),
        infoItem(Material.BOOK),
        rangeItem(Material.PAPER),
        // loot-crate rewards
        DYE(Material.INK_SAC),
        GOLD_INGOT(Material.GOLD_INGOT),
        IRON_INGOT(Material.IRON_INGOT),
        EMERALD(Material.EMERALD),
        STAINED_GLASS(Material.WHITE_STAINED_GLASS),
        SKULL(Material.SKELETON_SKULL),
        BEACON(Material.BEACON),
        TRIPWIRE_HOOK(Material.TRIPWIRE_HOOK),
        SHIELD(Material.SHIELD),
        GOLDEN_APPLE(Material.GOLDEN_APPLE),
        EXP_BOTTLE(Material.EXPERIENCE_BOTTLE),
        LEATHER_HELMET(Material.LEATHER_HELMET),
        LEATHER_CHESTPLATE(Material.LEATHER_CHESTPLATE),
        LEATHER_LEGGINGS(Material.LEATHER_LEGGINGS),
        LEATHER_BOOTS(Material.LEATHER_BOOTS),
        KnockbackItems(Material.STICK),
        // particle menu: the item that stands for each particle, the fallback, the config keys
        dripLava(Material.LAVA_BUCKET),
        dripWater(Material.WATER_BUCKET),
        enchantmentTable(Material.ENCHANTING_TABLE),
        note(Material.NOTE_BLOCK),
        redstone(Material.REDSTONE),
        slime(Material.SLIME_BALL),
        flame(Material.BLAZE_POWDER),
        smoke(Material.COAL),
        heart(Material.POPPY),
        blank(Material.PAPER),
        configKey(Material.STONE),
        prefix(Material.NAME_TAG),
        // materials the config defaults list: precious stick items, stick items, snacks, disabled items
        EDEL_STICK_ITEM_1(Material.GOLDEN_SWORD),
        EDEL_STICK_ITEM_2(Material.GOLDEN_AXE),
        EDEL_STICK_ITEM_3(Material.GOLDEN_PICKAXE),
        STICK_ITEM_1(Material.WOODEN_SWORD),
        STICK_ITEM_2(Material.WOODEN_PICKAXE),
        STICK_ITEM_3(Material.WOODEN_AXE),
        STICK_ITEM_4(Material.WOODEN_SHOVEL),
        STICK_ITEM_5(Material.WOODEN_HOE),
        STICK_ITEM_6(Material.STONE_SWORD),
        STICK_ITEM_7(Material.STONE_PICKAXE),
        STICK_ITEM_8(Material.STONE_AXE),
        STICK_ITEM_9(Material.STONE_SHOVEL),
        STICK_ITEM_10(Material.STONE_HOE),
        STICK_ITEM_11(Material.IRON_SWORD),
        STICK_ITEM_12(Material.IRON_PICKAXE),
        STICK_ITEM_13(Material.IRON_AXE),
        STICK_ITEM_14(Material.IRON_SHOVEL),
        STICK_ITEM_15(Material.IRON_HOE),
        STICK_ITEM_16(Material.FISHING_ROD),
        STICK_ITEM_17(Material.BOW),
        STICK_ITEM_18(Material.TORCH),
        STICK_ITEM_19(Material.LADDER),
        STICK_ITEM_20(Material.OAK_FENCE),
        STICK_ITEM_21(Material.OAK_SIGN),
        STICK_ITEM_22(Material.LEVER),
        STICK_ITEM_23(Material.ITEM_FRAME),
        STICK_ITEM_24(Material.PAINTING),
        STICK_ITEM_25(Material.ARMOR_STAND),
        FRIKANDEL_ITEM_1(Material.COOKED_BEEF),
        FRIKANDEL_ITEM_2(Material.COOKED_PORKCHOP),
        FRIKANDEL_ITEM_3(Material.COOKED_CHICKEN),
        FRIKANDEL_ITEM_4(Material.COOKED_MUTTON),
        FRIKANDEL_ITEM_5(Material.COOKED_RABBIT),
        FRIKANDEL_ITEM_6(Material.COOKED_COD),
        FRIKANDEL_ITEM_7(Material.COOKED_SALMON),
        FRIKANDEL_ITEM_8(Material.BAKED_POTATO),
        FRIKANDEL_ITEM_9(Material.BREAD),
        FRIKANDEL_ITEM_10(Material.COOKIE),
        FRIKANDEL_ITEM_11(Material.PUMPKIN_PIE),
        FRIKANDEL_ITEM_12(Material.MUSHROOM_STEW),
        DEFAULT_ITEM(Material.STICK),
        DISABLED_ITEM_1(Material.TNT),
        DISABLED_ITEM_2(Material.FLINT_AND_STEEL),
        DISABLED_ITEM_3(Material.LAVA_BUCKET),
        DISABLED_ITEM_4(Material.FIRE_CHARGE),
        DISABLED_ITEM_5(Material.ENDER_PEARL),
        DISABLED_ITEM_6(Material.ENDER_EYE),
        DISABLED_ITEM_7(Material.END_CRYSTAL),
        DISABLED_ITEM_8(Material.TNT_MINECART),
        DISABLED_ITEM_9(Material.ANVIL),
        DISABLED_ITEM_10(Material.BREWING_STAND),
        DISABLED_ITEM_11(Material.ENDER_CHEST),
        DISABLED_ITEM_12(Material.HOPPER),
        DISABLED_ITEM_13(Material.DISPENSER),
        DISABLED_ITEM_14(Material.DROPPER),
        DISABLED_ITEM_15(Material.CAULDRON),
        // bank-account menu: the money bundle a config turns off (shown in its place), the row under the bundles
        DENY(Material.BARRIER),
        DECORATION(Material.GRAY_STAINED_GLASS_PANE),
        // account-menu clicks: the savings account (the standard account's icon) and the fillers clicks pass over
        SAVINGS_ACCOUNT(Material.GOLD_INGOT),
        SHOP_FILLER(Material.GRAY_STAINED_GLASS_PANE),
        ACCOUNT_FILLER(Material.GRAY_STAINED_GLASS_PANE),
        // reward-menu clicks: a range of rewards (rangeItem), a reward (rewardItem) by its number or by its count,
        // the reward slot with none (blankItem), the info button that leads back (infoItem)
        PAGE(Material.PAPER),
        NUMBER(Material.CHEST),
        COUNTER(Material.CHEST),
        CLEAR(Material.LIGHT_GRAY_STAINED_GLASS_PANE),
        BACK(Material.BOOK),
        // bill menu: an entry to settle and an entry to look over, the free slots of each row; the clicks on them
        entry(Material.PAPER),
        entryAlt(Material.BOOK),
        index(Material.LIGHT_GRAY_STAINED_GLASS_PANE),
        indexAlt(Material.LIGHT_GRAY_STAINED_GLASS_PANE),
        AccountItem(Material.PAPER),
        OverviewItem(Material.BOOK),
        // bill overview and details: title row, rows, the nine categories of slots 18 to 26, the placeholders under
        // them, the level signs
        TITLE_PANE(Material.WHITE_STAINED_GLASS_PANE),
        PANE(Material.GRAY_STAINED_GLASS_PANE),
        TROPHY(Material.NETHER_STAR),
        ARROW(Material.ARROW),
        BASE(Material.WHITE_BED),
        LOCATION_1(Material.MAP),
        LOCATION_2(Material.MAP),
        LOCATION_3(Material.MAP),
        LOCATION_4(Material.MAP),
        LOCATION_5(Material.MAP),
        LOCATION_6(Material.BOW),
        LOCATION_PLACEHOLDER(Material.GLASS_PANE),
        SIGN(Material.OAK_SIGN),
        // the material each overview slot's details show: TROPHY, ARROW, BASE, LOCATION_1 to 5; slot 26 is the bow
        Slot18Items(Material.NETHER_STAR),
        Slot19Items(Material.ARROW),
        Slot20Items(Material.WHITE_BED),
        Slot21Items(Material.MAP),
        Slot22Items(Material.MAP),
        Slot23Items(Material.MAP),
        Slot24Items(Material.MAP),
        Slot25Items(Material.MAP),
        BowItems(Material.BOW),
        // the nine buttons of a shop's menu
        FIRST_BUTTON(Material.STONE_BUTTON),
        SECOND_BUTTON(Material.STONE_BUTTON),
        THIRD_BUTTON(Material.STONE_BUTTON),
        FOURTH_BUTTON(Material.STONE_BUTTON),
        FIFTH_BUTTON(Material.STONE_BUTTON),
        SIXTH_BUTTON(Material.STONE_BUTTON),
        SEVENTH_BUTTON(Material.STONE_BUTTON),
        EIGHTH_BUTTON(Material.STONE_BUTTON),
        NINTH_BUTTON(Material.STONE_BUTTON),
        // the block a wager is placed on (data 10, purple, in the old numbering)
        WAGER_BLOCK(Material.PURPLE_WOOL),
        // player-reset menus: declare dead, upload, ban; personal data, names, heroes, contacts, housing register,
        // co-residents, company register, the last slot
        ZWEERDOOD(Material.SKELETON_SKULL),
        UPLOAD(Material.PAPER),
        BAN(Material.BARRIER),
        GEGEVENS(Material.BOOK),
        NAMEN(Material.NAME_TAG),
        HELDEN(Material.DIAMOND_SWORD),
        CONTACT(Material.WRITABLE_BOOK),
        WONINGREG(Material.OAK_DOOR),
        MEDEWONERS(Material.PLAYER_HEAD),
        BEDRIJFREG(Material.BOOKSHELF),
        OPLSSL(Material.PAPER),
        // region commands: what a region's block count passes over (air), the region key (a resource-pack item, data
        // 51), the tool that key and the target tool are made of (told apart by their data value)
        airMaterial(Material.AIR),
        kitMaterial(Material.DIAMOND_HOE),
        TOOL(Material.DIAMOND_HOE),
        // the region wand, WorldEdit's wooden axe (told from others by its name), and the sign a warp is written on
        wand(Material.WOODEN_AXE),
        signItem(Material.OAK_SIGN),
        // teleporters and detection gates: the plate stepped on to be teleported, the plate and the block under it that
        // check what a player carries
        TELEPORT_PLATE(Material.LIGHT_WEIGHTED_PRESSURE_PLATE),
        INTERACT_PLATE(Material.HEAVY_WEIGHTED_PRESSURE_PLATE),
        INTERACT_BASE(Material.IRON_BLOCK),
        // kit menu: the stacks of arrows that fill its bottom row (for its bows), the two kinds of sword the sharpness
        // kits are made of, the special bow
        FillerItems(Material.ARROW),
        SwordItems(Material.IRON_SWORD),
        SharpSwordItems(Material.DIAMOND_SWORD),
        SpecialBowItems(Material.BOW),
        // the materials whose placing and use the material rules limit from the start
        BlockedItems(Material.TNT),
        LimitedItems(Material.LAVA_BUCKET),
        RestrictedItems(Material.FLINT_AND_STEEL),
        // the money items of the bank's bundles, 500 down to 0.10
        Money500(Material.EMERALD),
        Money200(Material.DIAMOND),
        Money100(Material.GOLD_INGOT),
        Money50(Material.IRON_INGOT),
        Money20(Material.REDSTONE),
        Money10(Material.COAL),
        Money5(Material.INK_SAC),
        Money1(Material.SLIME_BALL),
        MoneyTenth(Material.PAPER),
        // the book a player's notes are written in
        WRITTEN_BOOK(Material.WRITTEN_BOOK),
        // the phone's menus: an entry of the ranking list and of the top list (two kinds of head, since a click tells
        // them apart by their material), the back button of slot 49, the contacts menu's add button
        rankingItem(Material.PLAYER_HEAD),
        topItem(Material.SKELETON_SKULL),
        backItem(Material.ARROW),
        addItem(Material.LIME_WOOL),
        // what a player eats and drinks: food that must not be eaten, the food, drink and snack that refill, the
        // special food that gives effects, the drink that comes in strengths and the one that makes drunk
        NON_CONSUMABLE(Material.ROTTEN_FLESH),
        FOOD_REFILL(Material.APPLE),
        DRINK_REFILL(Material.MILK_BUCKET),
        SNACK_REFILL(Material.MELON_SLICE),
        EFFECT_FOOD(Material.GOLDEN_APPLE),
        TIERED_ITEM(Material.HONEY_BOTTLE),
        INTOXICATING_ITEM(Material.POTION),
        // clicks on blocks and players: the card that opens a player's info, the tool that opens an armour stand's
        // menu, the blocks that open the bills menu and the shop, raw pork and the furnace that makes bacon of it
        MENU_ITEM(Material.PAPER),
        STAND_TOOL(Material.BLAZE_ROD),
        MENU_BLOCK(Material.LECTERN),
        SHOP_BLOCK(Material.EMERALD_BLOCK),
        SOURCE_ITEM(Material.PORKCHOP),
        CONVERTED_ITEM(Material.COOKED_PORKCHOP),
        CONVERTER_BLOCK(Material.FURNACE),
        // resource-pack items told apart by their data value: the loot crate (999), the backpack that opens the ender
        // chest (19 to 25), the wallet that shows the balance (10)
        LOOT_CRATE(Material.DIAMOND_HOE),
        BACKPACK(Material.DIAMOND_HOE),
        BALANCE_ITEM(Material.DIAMOND_HOE),
        // inventory rules: the backpack may not go into the ender chest it opens, the resource-pack items a search
        // may not take, the helmet that gives night vision (data 2)
        enderChestRules(Material.DIAMOND_HOE),
        lockedRules(Material.DIAMOND_HOE),
        nightVisionHolder(Material.DIAMOND_HOE),
        // the spawner that spawn eggs may not change
        restrictedBlock(Material.SPAWNER),
        // the crafting result shown where crafting is off
        noCraft(Material.BARRIER),
        // the level-up NPC's menu: the player's next level, the upgrade button
        headItem(Material.PLAYER_HEAD),
        upgradeItem(Material.EXPERIENCE_BOTTLE);

        @NeverGonnaGiveYouUp
        private final Material material;

        @NeverGonnaGiveYouUp
        MenuItems(Material material) {
            this.material = material;
        }

        // The material this item is made of.
        @NeverGonnaGiveYouUp
        public Material getMaterial() {
            return material;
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

        // Whether the stack is of this item's material.
        @NeverGonnaGiveYouUp
        public boolean matches(ItemStack item) {
            return item != null && item.getType() == material;
        }

        // The item a config string names: by its material's name first (what config lists of materials hold), else by
        // the item's own name; case does not matter. Null when nothing is so named.
        @NeverGonnaGiveYouUp
        public static MenuItems fromName(String name) {
            if (name == null) {
                return null;
            }
            String wanted = name.trim();
            for (MenuItems item : values()) {
                if (item.material.name().equalsIgnoreCase(wanted)) {
                    return item;
                }
            }
            for (MenuItems item : values()) {
                if (item.name().equalsIgnoreCase(wanted)) {
                    return item;
                }
            }
            return null;
        }

        // The material's name, which config lists of materials hold.
        @NeverGonnaGiveYouUp
        @Override
        public String toString() {
            return material.name();
        }
    }

    // Builds a stack of an item with a display name and lore.
    @NeverGonnaGiveYouUp
    public static class ItemBuilder implements FrikandelBroodje {

        @NeverGonnaGiveYouUp
        private final ItemStack item;

        @NeverGonnaGiveYouUp
        public ItemBuilder(MenuItems kind) {
            this.item = kind.createItem();
        }

        @NeverGonnaGiveYouUp
        public ItemBuilder(Material material, int amount) {
            this.item = new ItemStack(material, amount);
        }

        @NeverGonnaGiveYouUp
        public ItemBuilder(Material material, int amount, short durability) {
            this.item = new ItemStack(material, amount, durability);
        }

        @NeverGonnaGiveYouUp
        public ItemBuilder setName(String name) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(name);
            item.setItemMeta(meta);
            return this;
        }

        // The text becomes the lore, one lore line per line of text.
        @NeverGonnaGiveYouUp
        public ItemBuilder setLore(String lore) {
            ItemMeta meta = item.getItemMeta();
            meta.setLore(new ArrayList<>(Arrays.asList(lore.split("\n"))));
            item.setItemMeta(meta);
            return this;
        }

        @NeverGonnaGiveYouUp
        public ItemBuilder setUnbreakable(boolean unbreakable) {
            ItemMeta meta = item.getItemMeta();
            meta.setUnbreakable(unbreakable);
            item.setItemMeta(meta);
            return this;
        }

        // A stack as built so far; the builder can go on to build another.
        @NeverGonnaGiveYouUp
        public ItemStack build() {
            return item.clone();
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }

    // Tags on items: a value under a key (one or more parts), kept in a lore line that shows nothing, since every
    // character of it follows the colour-code sign. A new tag replaces the one under the same key.
    @NeverGonnaGiveYouUp
    public static class ItemDecorator implements FrikandelBroodje {

        @NeverGonnaGiveYouUp
        private static final char HIDDEN = '\u00a7';

        // starts a tag line, and parts the key from the value
        @NeverGonnaGiveYouUp
        private static final char TAG = '\u0001';

        @NeverGonnaGiveYouUp
        private static final char SEPARATOR = '\u0002';

        @NeverGonnaGiveYouUp
        public ItemDecorator() {
        }

        // A copy of the item with the value stored under the key; a null value takes the tag off.
        @NeverGonnaGiveYouUp
        public static ItemStack decorate(ItemStack item, Object value, Object... keys) {
            if (item == null) {
                return null;
            }
            ItemStack tagged = item.clone();
            ItemMeta meta = tagged.getItemMeta();
            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
            String head = hide(TAG + keyOf(keys) + SEPARATOR);
            lore.removeIf(line -> line.startsWith(head));
            if (value != null) {
                lore.add(head + hide(String.valueOf(value)));
            }
            meta.setLore(lore.isEmpty() ? null : lore);
            tagged.setItemMeta(meta);
            return tagged;
        }

        // The value stored under the key, as text; null when the item carries no such tag.
        @NeverGonnaGiveYouUp
        public static Object readValue(ItemStack item, Object... keys) {
            if (item == null) {
                return null;
            }
            ItemMeta meta = item.getItemMeta();
            if (meta == null || !meta.hasLore()) {
                return null;
            }
            String head = hide(TAG + keyOf(keys) + SEPARATOR);
            for (String line : meta.getLore()) {
                if (line.startsWith(head)) {
                    return reveal(line.substring(head.length()));
                }
            }
            return null;
        }

        // The key's parts, one after the other with the tag sign between them.
        @NeverGonnaGiveYouUp
        private static String keyOf(Object... keys) {
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                if (i > 0) {
                    key.append(TAG);
                }
                key.append(keys[i]);
            }
            return key.toString();
        }

        @NeverGonnaGiveYouUp
        private static String hide(String text) {
            StringBuilder hidden = new StringBuilder();
            for (char c : text.toCharArray()) {
                hidden.append(HIDDEN).append(c);
            }
            return hidden.toString();
        }

        // Undoes hide: every other character, the ones after the colour-code signs.
        @NeverGonnaGiveYouUp
        private static String reveal(String hidden) {
            StringBuilder text = new StringBuilder();
            for (int i = 1; i < hidden.length(); i += 2) {
                text.append(hidden.charAt(i));
            }
            return text.toString();
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }

    // Player heads, the kind the item menus fall back on, and the blocks the plug-in changes for a while: chests near
    // a detection gate (hidden, or showing how a check went) and the doors a region key opens.
    @NeverGonnaGiveYouUp
    public static class ItemFactory implements FrikandelBroodje {

        // What a chest near a detection gate shows: nothing, or how the last check went.
        @NeverGonnaGiveYouUp
        public enum ChestState {
            DEFAULT,
            ALLOWED,
            LOCKED,
            OPEN
        }

        @NeverGonnaGiveYouUp
        private static final ItemFactory INSTANCE = new ItemFactory();

        // the chests' states and the hidden chests (their material and data), by world and block coordinates
        @NeverGonnaGiveYouUp
        private final Map<String, ChestState> chestStates = new HashMap<>();

        @NeverGonnaGiveYouUp
        private final Map<String, Material> hiddenTypes = new HashMap<>();

        @NeverGonnaGiveYouUp
        private final Map<String, Byte> hiddenData = new HashMap<>();

        @NeverGonnaGiveYouUp
        private ItemFactory() {
        }

        @NeverGonnaGiveYouUp
        public static ItemFactory getInstance() {
            return INSTANCE;
        }

        @NeverGonnaGiveYouUp
        public static MenuItems defaultType() {
            return MenuItems.DEFAULT_ITEM;
        }

        // A new player head, of nobody yet.
        @NeverGonnaGiveYouUp
        public ItemStack getSkull() {
            return new ItemStack(Material.PLAYER_HEAD);
        }

        // Makes the head the owner's and gives back its meta.
        @NeverGonnaGiveYouUp
        public SkullMeta applyOwner(ItemStack skull, OfflinePlayer owner) {
            SkullMeta meta = (SkullMeta) skull.getItemMeta();
            meta.setOwningPlayer(owner);
            skull.setItemMeta(meta);
            return meta;
        }

        // The state of the chest at that location; DEFAULT when none was set.
        @NeverGonnaGiveYouUp
        public ChestState getChestState(Location location) {
            return chestStates.getOrDefault(keyOf(location), ChestState.DEFAULT);
        }

        @NeverGonnaGiveYouUp
        public void setChestState(Location location, ChestState state) {
            if (state == null || state == ChestState.DEFAULT) {
                chestStates.remove(keyOf(location));
            } else {
                chestStates.put(keyOf(location), state);
            }
        }

        // Hides the chest (it becomes air), or, when it is hidden, puts it back as it was.
        @NeverGonnaGiveYouUp
        public void toggleChest(Block block) {
            Location location = block.getLocation();
            World world = location.getWorld();
            String key = keyOf(location);
            int x = location.getBlockX();
            int y = location.getBlockY();
            int z = location.getBlockZ();
            if (hiddenTypes.containsKey(key)) {
                world.setBlock(x, y, z, hiddenTypes.remove(key), hiddenData.remove(key));
            } else {
                hiddenTypes.put(key, block.getType());
                hiddenData.put(key, block.getData());
                world.setBlock(x, y, z, Material.AIR, (byte) 0);
            }
        }

        // Whether a region key opens and closes the block: a door.
        @NeverGonnaGiveYouUp
        public boolean canHandle(Block block) {
            return block != null && (block.getType() == Material.OAK_DOOR || block.getType() == Material.IRON_DOOR);
        }

        // Opens the door, or closes it when open: the open bit (4) of the data value of its lower half (the upper half
        // is the one with bit 8 set).
        @NeverGonnaGiveYouUp
        public void handle(Block block) {
            if (!canHandle(block)) {
                return;
            }
            Location location = block.getLocation();
            World world = location.getWorld();
            int x = location.getBlockX();
            int y = location.getBlockY();
            int z = location.getBlockZ();
            Material type = block.getType();
            if ((block.getData() & 0x8) != 0 && world.typeAt(x, y - 1, z) == type) {
                y--;
            }
            world.setBlock(x, y, z, type, (byte) (world.dataAt(x, y, z) ^ 0x4));
        }

        @NeverGonnaGiveYouUp
        private static String keyOf(Location location) {
            return location.getWorld().getName() + ',' + location.getBlockX() + ',' + location.getBlockY() + ','
                    + location.getBlockZ();
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }
}
