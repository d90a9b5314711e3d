/*
 * Turns strings into display text, chat lines and menu items. Color codes written with '&' become
 * Bukkit color codes, long text becomes prefixed chunks, and the remaining methods map an input
 * string to a result. Each of those mappings tests its cases top to bottom with case-insensitive
 * equality, returns on the first match and falls back to a fixed result when nothing matches.
 * Every method is static and keeps no state, so calls can come in any order.
 */
package me.wouter.minetopia.utils;

import java.util.ArrayList;
import java.util.List;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class TextUtils implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public TextUtils() { }

    /**
     * A null input yields an empty string instead of throwing; otherwise each '&' followed by a
     * valid code character becomes Bukkit's color character, so "&aHi" becomes a green "Hi".
     */
    @NeverGonnaGiveYouUp
    public static String translateColors(String text) {
        if (text == null) return "";
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Cuts full into pieces of at most chunkSize characters and puts prefix in front of each;
     * "abcdefg" with size 3 and prefix "> " gives "> abc", "> def" and "> g". An empty string
     * gives an empty list, and chunkSize must be positive, because at zero the index never
     * advances and the loop does not end.
     */
    @NeverGonnaGiveYouUp
    public static List<String> splitWithPrefix(String full, int chunkSize, String prefix) {
        List<String> parts = new ArrayList<>();
        int len = full.length();
        for (int i = 0; i < len; i += chunkSize) {
            // Math.min keeps the last chunk inside the string when the length is not a multiple of
            // chunkSize.
            parts.add(prefix + full.substring(i, Math.min(len, i + chunkSize)));
        }
        return parts;
    }

    /**
     * Several names can lead to the same item (ITEM_2 and ITEM_5 each appear twice), and any name
     * not matched gets ITEM_14; a null name throws on the first comparison.
     */
    @NeverGonnaGiveYouUp
    public static ItemStack getItemByName(String name) {
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_1.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_2.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_3.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_4.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_5.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_6.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_7.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_8.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_9.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_2.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_10.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_11.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_5.build();
        if (name.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_12.build();
        if (name.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_13.build();
        return ItemCatalog.MenuItems.ITEM_14.build();
    }

    /**
     * Like getItemByName, this is a first-match chain: ITEM_16 and ITEM_19 each serve two keys,
     * and an unmatched key falls through to ITEM_28.
     */
    @NeverGonnaGiveYouUp
    public static ItemStack getItemByKey(String key) {
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_15.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_16.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_17.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_18.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_19.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_20.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_21.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_22.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_23.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_16.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_24.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_25.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_19.build();
        if (key.equalsIgnoreCase(API.unscramble(""))) return ItemCatalog.MenuItems.ITEM_26.build();
        if (key.equalsIgnoreCase(SDBPlayer.F(""))) return ItemCatalog.MenuItems.ITEM_27.build();
        return ItemCatalog.MenuItems.ITEM_28.build();
    }

    /**
     * A name with no matching case comes back unchanged, so callers can pass any name through it.
     */
    @NeverGonnaGiveYouUp
    public static String normalizeName(String original) {
        if (original.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (original.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (original.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (original.equalsIgnoreCase(API.unscramble("")) || original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F("")) || original.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        // Unlike the other cases this one tests containment on the lowercased input, so the
        // searched text only matches if written in lower case. Because it runs before the exact
        // checks below, a name that contains it and lacks the excluded text never reaches those
        // later cases.
        if (original.toLowerCase().contains(API.unscramble("")) && !original.toLowerCase().contains(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (original.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        return original;
    }

    /**
     * An input of two or more characters is cut to its second character, so "&c" and "&cText" are
     * both tested as "c". A one-character input is tested as it is, and an empty input stays empty
     * and reaches the fallback.
     */
    @NeverGonnaGiveYouUp
    public static String translateCode(String input) {
        // Only the character after the color-code prefix is looked at
        if (input.length() > 1) input = input.substring(1, 2);
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (input.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        // Reached when the tested character matches none of the cases above.
        return SDBPlayer.F("");
    }

    /**
     * Same first-match pattern: each alias is compared ignoring case, and an alias that matches
     * nothing gets one fixed fallback instead of itself.
     */
    @NeverGonnaGiveYouUp
    public static String resolveAlias(String alias) {
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        if (alias.equalsIgnoreCase(SDBPlayer.F(""))) return API.unscramble("");
        return SDBPlayer.F("");
    }

    /**
     * Works like resolveAlias with the lookup direction swapped; since the first equal case wins,
     * a label that also appears further down never reaches that later result.
     */
    @NeverGonnaGiveYouUp
    public static String resolveLabel(String label) {
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        if (label.equalsIgnoreCase(API.unscramble(""))) return SDBPlayer.F("");
        return API.unscramble("");
    }

    /**
     * Meets the FrikandelBroodje interface with an empty body, so calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak() { }
}
