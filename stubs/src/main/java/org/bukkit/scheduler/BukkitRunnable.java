// Stand-in for Bukkit's org.bukkit.scheduler.BukkitRunnable: the base of a task that a plug-in hands to the scheduler.
package org.bukkit.scheduler;

/**
 * Has none of Bukkit's runTask or cancel methods.
 */
public abstract class BukkitRunnable implements Runnable {
}
