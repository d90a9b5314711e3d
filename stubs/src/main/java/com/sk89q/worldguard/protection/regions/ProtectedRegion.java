// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.ProtectedRegion: a named region of a world with
// its owners, members, flags and priority. Its id is kept in lower case, as WorldGuard does, and two regions are equal
// when their ids are.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.Flag;

public abstract class ProtectedRegion {

    private static final Pattern VALID_ID = Pattern.compile("^[A-Za-z0-9_,'\\-\\+/]+$");

    private final String id;
    private final DefaultDomain owners = new DefaultDomain();
    private final DefaultDomain members = new DefaultDomain();
    private final Map<Flag<?>, Object> flags = new HashMap<>();
    private int priority;

    /** Throws IllegalArgumentException for an id WorldGuard refuses (see isValidId). */
    protected ProtectedRegion(String id) {
        if (id == null || !isValidId(id)) {
            throw new IllegalArgumentException("Invalid region ID: " + id);
        }
        this.id = id.toLowerCase();
    }

    /** Whether WorldGuard takes the id: one or more letters, digits and _,'-+/. */
    public static boolean isValidId(String id) {
        if (id == null) {
            throw new NullPointerException();
        }
        return VALID_ID.matcher(id).matches();
    }

    public String getId() {
        return id;
    }

    public DefaultDomain getOwners() {
        return owners;
    }

    public DefaultDomain getMembers() {
        return members;
    }

    /** The region's flags and their values; the map is the region's own, so what is put in it is kept. */
    public Map<Flag<?>, Object> getFlags() {
        return flags;
    }

    /** Where overlapping regions go first to last: the higher the priority, the sooner (0 unless set). */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract BlockVector getMinimumPoint();

    public abstract BlockVector getMaximumPoint();

    /** Whether the block at those coordinates lies in the region. */
    public abstract boolean contains(int x, int y, int z);

    @Override
    public boolean equals(Object other) {
        return other instanceof ProtectedRegion && ((ProtectedRegion) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
