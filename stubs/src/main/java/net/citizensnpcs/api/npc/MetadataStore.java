// Stand-in for Citizens' net.citizensnpcs.api.npc.MetadataStore: an NPC's data under string keys.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Map;

public class MetadataStore {

    private final Map<String, Object> data = new HashMap<>();

    public void set(String key, Object value) {
        data.put(key, value);
    }
}
