// Stand-in for the PlaceholderAPI plug-in (me.clip.placeholderapi.PlaceholderAPIPlugin): holds the placeholder hooks
// registered while it runs, by lower-case identifier; disabling it drops them, as PlaceholderAPI does.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {

    final Map<String, EZPlaceholderHook> hooks = new HashMap<>();

    @Override
    public void onDisable() {
        hooks.clear();
    }
}
