// Stand-in for PlaceholderAPI's me.clip.placeholderapi.external.EZPlaceholderHook: a plug-in's answer to the
// placeholders of one identifier (%identifier_params%); hook() registers it with PlaceholderAPI.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {

    private final String identifier;

    public EZPlaceholderHook(Plugin plugin, String identifier) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin can not be null!");
        }
        if (identifier == null) {
            throw new IllegalArgumentException("Placeholder name can not be null!");
        }
        this.identifier = identifier;
    }

    /** Registers this hook for its identifier; false if that identifier has a hook already. */
    public boolean hook() {
        return PlaceholderAPI.registerPlaceholderHook(identifier, this);
    }

    /** The value of the placeholder %identifier_params% for the player, or null to leave the placeholder as it is. */
    public abstract String onPlaceholderRequest(Player player, String params);
}
