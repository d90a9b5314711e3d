// Stand-in for Bukkit's org.bukkit.plugin.PluginLogger: the server's log, each line headed by the plug-in's name.
package org.bukkit.plugin;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {

    private final String prefix;

    public PluginLogger(Plugin plugin, Logger serverLogger) {
        super(plugin.getName(), null);
        // Always the plug-in's name; Bukkit uses the plugin.yml prefix when one is set.
        this.prefix = "[" + plugin.getName() + "] ";
        setParent(serverLogger);
        setUseParentHandlers(true);
    }

    @Override
    public void log(LogRecord record) {
        record.setMessage(prefix + record.getMessage());
        super.log(record);
    }
}
