// Stand-in for Bukkit's org.bukkit.permissions.Permission: a named permission and the child permissions it sets (each
// to true or false), as the plug-in manager keeps them.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class Permission {

    private final String name;
    private final Map<String, Boolean> children = new LinkedHashMap<>();

    public Permission(String name, Map<String, Boolean> children) {
        this.name = name;
        if (children != null) {
            this.children.putAll(children);
        }
    }

    public String getName() {
        return name;
    }

    public Map<String, Boolean> getChildren() {
        return children;
    }
}
