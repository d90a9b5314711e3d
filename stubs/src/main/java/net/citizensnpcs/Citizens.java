// Stand-in for the Citizens plug-in (net.citizensnpcs.Citizens): holds the registry of the NPCs created while it runs.
package net.citizensnpcs;

import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {

    private final NPCRegistry registry = new NPCRegistry();

    public NPCRegistry getNPCRegistry() {
        return registry;
    }
}
