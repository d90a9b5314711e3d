// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.ProtectedRegion: a named region of a world with
// its owners and members. Its id is kept in lower case, as WorldGuard does, and two regions are equal when their ids
// are.
package com.sk89q.worldguard.protection.regions;

import java.util.regex.Pattern;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.domains.DefaultDomain;

public abstract class ProtectedRegion {

    private static final Pattern VALID_ID = Pattern.compile("^[A-Za-z0-9_,'\\-\\+/]+$");

    private final String id;
    private final DefaultDomain owners = new DefaultDomain();
    private final DefaultDomain members = new DefaultDomain();

    /** Throws IllegalArgumentException for an id WorldGuard refuses (empty, or other than letters, digits and _,'-+/). */
    protected ProtectedRegion(String id) {
        if (id == null || !VALID_ID.matcher(id).matches()) {
            throw new IllegalArgumentException("Invalid region ID: " + id);
        }
        this.id = id.toLowerCase();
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
