// Stand-in for the Citizens plug-in (net.citizensnpcs.Citizens): holds the registry of the NPCs created while it runs,
// and turns a player's blow on a spawned NPC, or right click, into the NPC click events.
package net.citizensnpcs;

import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {

    private final NPCRegistry registry = new NPCRegistry();

    public NPCRegistry getNPCRegistry() {
        return registry;
    }

    /** The spawned NPC of that name (without colour codes, any case) in the player's world, or null. */
    public NPC findNPC(Player player, String name) {
        for (NPC npc : registry) {
            if (npc.isSpawned() && npc.getStoredLocation().getWorld() == player.getWorld()
                    && npc.getName().equalsIgnoreCase(name)) {
                return npc;
            }
        }
        return null;
    }

    /** A player hits the NPC: the left-click event is fired. */
    public NPCLeftClickEvent leftClick(NPC npc, Player clicker) {
        NPCLeftClickEvent event = new NPCLeftClickEvent(npc, clicker);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** A player right-clicks the NPC: the right-click event is fired. */
    public NPCRightClickEvent rightClick(NPC npc, Player clicker) {
        NPCRightClickEvent event = new NPCRightClickEvent(npc, clicker);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
