// Stand-in for Citizens' net.citizensnpcs.api.CitizensAPI: the static door to the running Citizens plug-in's NPC
// registry; like Citizens, it fails when no Citizens is enabled.
package net.citizensnpcs.api;

import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class CitizensAPI {

    private CitizensAPI() {
    }

    public static NPCRegistry getNPCRegistry() {
        Plugin plugin = Bukkit.getServer() == null ? null : Bukkit.getServer().getPluginManager().getPlugin("Citizens");
        if (!(plugin instanceof Citizens) || !plugin.isEnabled()) {
            throw new IllegalStateException("no implementation set");
        }
        return ((Citizens) plugin).getNPCRegistry();
    }
}
