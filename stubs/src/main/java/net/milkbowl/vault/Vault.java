// Stand-in for the Vault plug-in (net.milkbowl.vault.Vault): on enable it registers an in-memory economy with the
// server's services manager, where plug-ins find the Economy; disabling it drops that registration.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this, ServicePriority.Normal);
    }
}
