// Stand-in for Citizens' net.citizensnpcs.api.npc.NPCRegistry: creates NPCs and keeps them, oldest first.
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.EntityType;

public class NPCRegistry implements Iterable<NPC> {

    private final List<NPC> npcs = new ArrayList<>();

    public NPC createNPC(EntityType type, String name) {
        if (type == null || name == null) {
            throw new NullPointerException(type == null ? "type cannot be null" : "name cannot be null");
        }
        NPC npc = new NPC(type, name);
        npcs.add(npc);
        return npc;
    }

    @Override
    public Iterator<NPC> iterator() {
        return new ArrayList<>(npcs).iterator();
    }
}
