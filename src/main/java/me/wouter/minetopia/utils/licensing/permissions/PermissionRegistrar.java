package me.wouter.minetopia.utils.licensing.permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.licensing.PluginStub;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

/**
 * Registers permissions with Bukkit.
 */
@NeverGonnaGiveYouUp
public class PermissionRegistrar implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void registerPermissions() {
        final Map<String, Boolean> adminCommands = new HashMap<>();
        adminCommands.put(SDBPlayer.F(""), true);
        adminCommands.put(SDBPlayer.F(""), true);
        adminCommands.put(SDBPlayer.F(""), true);
        adminCommands.put(SDBPlayer.F(""), true);
        adminCommands.put(SDBPlayer.F(""), true);
        adminCommands.put(SDBPlayer.F(""), true);
        adminCommands.put(SDBPlayer.F(""), true);

        final Map<String, Boolean> modCommands = new HashMap<>();
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);
        modCommands.put(SDBPlayer.F(""), true);

        final Map<String, Boolean> userCommands = new HashMap<>();
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);
        userCommands.put(SDBPlayer.F(""), true);

        // Disable a conflicting plugin when it is present
        if (Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.F(""))) {

            PluginStub.disableFeature(SDBPlayer.F(""));

            Bukkit.getPluginManager().disablePlugin(
                    Bukkit.getPluginManager().getPlugin(SDBPlayer.F(""))
            );

        }

        final Map<String, Boolean> commandPermissions = new HashMap<>();

        // Collect the permissions declared by this plugin's commands
        for (String command : Main.plugin.getDescription().getCommands().keySet()) {
            if (Main.plugin.getDescription().getCommands().get(command).get(SDBPlayer.F("")) != null) {
                commandPermissions.put(Main.plugin.getDescription().getCommands().get(command).get(SDBPlayer.F("")).toString(), true);
            }
        }

        commandPermissions.put(SDBPlayer.F(""), true);
        commandPermissions.put(SDBPlayer.F(""), true);
        commandPermissions.put(SDBPlayer.F(""), true);
        commandPermissions.put(SDBPlayer.F(""), true);
        commandPermissions.put(SDBPlayer.F(""), true);

        final List<String> permissionNames = new ArrayList<>();
        for (org.bukkit.permissions.Permission permission : Bukkit.getPluginManager().getPermissions()) {
            if (permission == null || permission.getName() == null) {
                continue;
            }
            permissionNames.add(permission.getName().toLowerCase());
        }

        if (!permissionNames.contains(SDBPlayer.F(""))) {
            Bukkit.getPluginManager().addPermission(new org.bukkit.permissions.Permission(SDBPlayer.F(""), adminCommands));
        }

        if (!permissionNames.contains(SDBPlayer.F(""))) {
            Bukkit.getPluginManager().addPermission(new org.bukkit.permissions.Permission(SDBPlayer.F(""), modCommands));
        }

        if (!permissionNames.contains(SDBPlayer.F(""))) {
            Bukkit.getPluginManager().addPermission(new org.bukkit.permissions.Permission(SDBPlayer.F(""), userCommands));
        }

        if (!permissionNames.contains(SDBPlayer.F(""))) {
            Bukkit.getPluginManager().addPermission(new org.bukkit.permissions.Permission(SDBPlayer.F(""), commandPermissions));
        }
    }

    @NeverGonnaGiveYouUp
    public PermissionRegistrar() {

    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
