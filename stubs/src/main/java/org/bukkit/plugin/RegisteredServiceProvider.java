// Stand-in for Bukkit's org.bukkit.plugin.RegisteredServiceProvider: one provider of a service, with its plug-in.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

    private final T provider;
    private final ServicePriority priority;
    private final Plugin plugin;

    /**
     * Ignores the service class, which Bukkit keeps for getService().
     */
    public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
        this.provider = provider;
        this.priority = priority;
        this.plugin = plugin;
    }

    public T getProvider() {
        return provider;
    }

    public ServicePriority getPriority() {
        return priority;
    }

    public Plugin getPlugin() {
        return plugin;
    }
}
