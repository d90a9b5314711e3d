// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.Flag: a named setting a region can carry, whose
// values are of type T.
package com.sk89q.worldguard.protection.flags;

public class Flag<T> {

    private final String name;

    public Flag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
