// Stand-in for Citizens' net.citizensnpcs.api.npc.NPC: a non-player character of a type and name, which can be
// spawned at a location once, and which carries data under string keys.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class NPC {

    private final EntityType type;
    private final String name;
    private final MetadataStore data = new MetadataStore();
    private Location location;

    NPC(EntityType type, String name) {
        this.type = type;
        this.name = name;
    }

    /** Spawns the NPC at the location; false if it is spawned already. */
    public boolean spawn(Location location) {
        if (location == null) {
            throw new NullPointerException("location cannot be null");
        }
        if (this.location != null) {
            return false;
        }
        this.location = location.clone();
        return true;
    }

    public MetadataStore data() {
        return data;
    }

    /** The name as given, colour codes and all. */
    public String getFullName() {
        return name;
    }

    /** The name without its colour codes. */
    public String getName() {
        return name.replaceAll("\u00a7.", "");
    }

    public boolean isSpawned() {
        return location != null;
    }

    /** Where the NPC was spawned, or null. */
    public Location getStoredLocation() {
        return location == null ? null : location.clone();
    }
}
