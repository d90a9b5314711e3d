// Stand-in for PlaceholderAPI's me.clip.placeholderapi.PlaceholderAPI: registers placeholder hooks with the
// PlaceholderAPI plug-in and fills in a text's %identifier_params% placeholders from them, as PlaceholderAPI 2 does:
// the identifier is the part before the first "_" (never empty), and a placeholder that no hook answers stays.
package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("[%]([^%]+)[%]");

    private PlaceholderAPI() {
    }

    /** The enabled PlaceholderAPI plug-in of the running server, or null. */
    private static PlaceholderAPIPlugin plugin() {
        Plugin plugin = Bukkit.getServer() == null ? null : Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI");
        return plugin instanceof PlaceholderAPIPlugin && plugin.isEnabled() ? (PlaceholderAPIPlugin) plugin : null;
    }

    /** Registers the hook for the identifier; false if one is registered for it already or PlaceholderAPI is not running. */
    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        if (identifier == null) {
            throw new IllegalArgumentException("Identifier can not be null");
        }
        if (hook == null) {
            throw new IllegalArgumentException("Placeholderhook can not be null");
        }
        PlaceholderAPIPlugin plugin = plugin();
        if (plugin == null || plugin.hooks.containsKey(identifier.toLowerCase())) {
            return false;
        }
        plugin.hooks.put(identifier.toLowerCase(), hook);
        return true;
    }

    /** The text with each placeholder a registered hook answers (not null) replaced by that answer. */
    public static String setPlaceholders(Player player, String text) {
        // Colour codes are left as they are, unlike PlaceholderAPI 2, which also turns & codes
        // into § ones.
        PlaceholderAPIPlugin plugin = plugin();
        if (text == null || plugin == null || plugin.hooks.isEmpty()) {
            return text;
        }
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String format = matcher.group(1);
            int index = format.indexOf('_');
            String value = null;
            if (index > 0) {
                EZPlaceholderHook hook = plugin.hooks.get(format.substring(0, index).toLowerCase());
                if (hook != null) {
                    value = hook.onPlaceholderRequest(player, format.substring(index + 1));
                }
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
