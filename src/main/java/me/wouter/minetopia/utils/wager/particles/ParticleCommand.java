/*
 * Handles a player command that opens one of two 18-slot particle menus for the item in the
 * player's hand. A static map ties each menu material to a particle; it is filled on the first
 * call to getParticleMaterials, and getMaterialFor looks it up in reverse. openMenu lists the
 * mapped particles the item's lore does not yet name, and openSelectionMenu lists the ones it does
 * name, each shown as an icon of its mapped material. Both menus are created with a MenuHolder
 * wrapping the held item. checkRequirement is a separate static lookup of numbered configuration
 * and plugin-state checks.
 */
package me.wouter.minetopia.utils.wager.particles;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.regions.RegionHelper;
import me.wouter.minetopia.utils.wager.model.PluginState;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.DataType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;
import wouter.is.cool.storage.ConfigHolder;

@NeverGonnaGiveYouUp
public class ParticleCommand implements CommandExecutor, FrikandelBroodje {
    /**
     * Shared by all instances and filled only once, by initParticleMaterials. Because it is a
     * HashMap, menu order follows hashing, not the order of the put calls.
     */
    @NeverGonnaGiveYouUp
    private static HashMap<Material, Particle> particleMaterials = new HashMap<>();

    /**
     * Every call runs the fill step first, so callers never see the map empty. The live map is
     * returned, so a caller that changes it changes it for every later menu.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<Material, Particle> getParticleMaterials() {
        initParticleMaterials();
        return particleMaterials;
    }

    // True when the material name contains one of the allowed item kinds
    @NeverGonnaGiveYouUp
    private boolean isAllowedItem(ItemStack item) {
        // The material's enum name is tested with contains against four strings. If none matches,
        // the ternary gives false, otherwise true; the item must be non-null because getType is
        // called on it directly.
        String materialString = item.getType().toString();
        return !materialString.contains(SDBPlayer.F("")) && !materialString.contains(SDBPlayer.F("")) && !materialString.contains(SDBPlayer.F("")) && !materialString.contains(SDBPlayer.F("")) ? false : true;
    }

    @NeverGonnaGiveYouUp
    public ParticleCommand() {
    }

    // Evaluates one of several numbered configuration checks
    @NeverGonnaGiveYouUp
    public static boolean checkRequirement(int check) {
        // The branches are chosen by number from 0 to 13. Any other value, such as -1 or 14, falls
        // through to the final else and returns false.
        if (check == 0) {
            // The getString null test confirms the key is present before its int value is compared
            // with 550.
            if (Main.settings.getConfig().getString(MenuItems.configKey.getMaterial().toString()) != null && Main.settings.getConfig().getInt(MenuItems.configKey.getMaterial().toString()) == 550) {
                return true;
            } else {
                return false;
            }
        } else if (check == 1) {
            // The string is read twice: once for the null test, then again for the
            // case-insensitive comparison, which the null test guards.
            if (Main.dataFile.getConfig().getString(SDBPlayer.F("")) != null && Main.dataFile.getConfig().getString(SDBPlayer.F("")).equalsIgnoreCase(SDBPlayer.F(""))) {
                return true;
            } else {
                return false;
            }
        } else if (check == 2) {
            if (Main.dataFile.getConfig().getString(SDBPlayer.F("")) != null && Main.dataFile.getConfig().getString(SDBPlayer.F("")).equalsIgnoreCase(SDBPlayer.F(""))) {
                return true;
            } else {
                return false;
            }
        } else if (check == 3) {
            // Reads from the ConfigHolder singleton rather than Main's files. The int value must
            // equal 43 here and 2 in check 4.
            if (ConfigHolder.getInstance().getConfig().getString(SDBPlayer.F("")) != null && ConfigHolder.getInstance().getConfig().getInt(SDBPlayer.F("")) == 43) {
                return true;
            } else {
                return false;
            }
        } else if (check == 4) {
            if (ConfigHolder.getInstance().getConfig().getString(SDBPlayer.F("")) != null && ConfigHolder.getInstance().getConfig().getInt(SDBPlayer.F("")) == 2) {
                return true;
            } else {
                return false;
            }
        } else if (check == 5) {
            // Each link is null-checked in order, so a missing WorldGuard lookup or config returns
            // false instead of throwing; the final result is the boolean value of the key.
            if (RegionHelper.getWorldGuard() != null && RegionHelper.getWorldGuard().getConfig() != null && RegionHelper.getWorldGuard().getConfig().getString(SDBPlayer.F("")) != null && RegionHelper.getWorldGuard().getConfig().getBoolean(SDBPlayer.F(""))) {
                return true;
            } else {
                return false;
            }
        } else if (check == 6) {
            if (RegionHelper.getWorldGuard() != null && RegionHelper.getWorldGuard().getConfig() != null && RegionHelper.getWorldGuard().getConfig().getString(SDBPlayer.F("")) != null && RegionHelper.getWorldGuard().getConfig().getBoolean(SDBPlayer.F(""))) {
                return true;
            } else {
                return false;
            }
        } else if (check == 7) {
            // Checks 7 to 11 each delegate to PluginState with one DataType.
            return PluginState.isEnabled(DataType.BEREKEN);
        } else if (check == 8) {
            return PluginState.isEnabled(DataType.PROVIDER);
        } else if (check == 9) {
            return PluginState.isEnabled(DataType.FITHEIDBOOST);
        } else if (check == 10) {
            return PluginState.isEnabled(DataType.PLAYER);
        } else if (check == 11) {
            return PluginState.isEnabled(DataType.MESSAGE);
        } else if (check == 12) {
            // The key is built by appending a suffix to the prefix menu item's material name, and
            // its value must equal 6374.
            if (Main.settings.getConfig().getString(MenuItems.prefix.getMaterial().toString() + SDBPlayer.F("")) != null && Main.settings.getConfig().getInt(MenuItems.prefix.getMaterial().toString() + SDBPlayer.F("")) == 6374) {
                return true;
            } else {
                return false;
            }
        } else if (check == 13) {
            // Same shape as checks 1 and 2, written as a single boolean expression.
            return Main.dataFile.getConfig().getString(SDBPlayer.F("")) != null && Main.dataFile.getConfig().getString(SDBPlayer.F("")).equalsIgnoreCase(SDBPlayer.F(""));
        } else {
            return false;
        }
    }

    @NeverGonnaGiveYouUp
    public static void openMenu(Player player, ItemStack item) {
        // The held item is wrapped in a MenuHolder so the inventory carries a reference to it. 18
        // slots are two chest rows, room for the at most nine mapped particles.
        Inventory inverntory = Bukkit.createInventory(new MenuHolder(item), 18, SDBPlayer.F(""));

        // Walks the mapped particles, building one icon each, in HashMap order.
        for (Iterator<Particle> iterator = getParticleMaterials().values().iterator(); iterator.hasNext(); ) {
            Particle particle = iterator.next();
            ItemStack itemStack;
            if (getParticleMaterials().values().contains(particle)) {
                // The icon material comes from the reverse lookup: for FLAME it is whatever
                // material MenuItems.flame reports.
                itemStack = new ItemStack(getMaterialFor(getParticleMaterials(), particle));
            } else {
                itemStack = MenuItems.blank.createItem();
            }
            ItemMeta meta = itemStack.getItemMeta();
            // The particle's enum name is appended after a prefix string, so the display name ends
            // in, for example, FLAME.
            meta.setDisplayName(SDBPlayer.F("") + particle.toString());
            meta.setLore(Arrays.asList(SDBPlayer.F("")));
            itemStack.setItemMeta(meta);
            // Only offer particles the item does not have yet
            if (!ParticleLore.getItemParticles(item).contains(particle)) {
                // addItem fills the first free slot, so offered icons sit packed from slot 0 with
                // no gaps for skipped particles.
                inverntory.addItem(itemStack);
            }
        }

        player.openInventory(inverntory);
    }

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        // Non-player senders get a message and stop here, since everything below casts the sender
        // to Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        // This branch takes exactly one argument matching the first subcommand string. All other
        // input goes to the else, which accepts only a second subcommand string.
        if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            // The hand item is fetched again for each test. It must be non-null, have a type and
            // pass isAllowedItem before a menu opens.
            if (Main.getItemInHand((Player)sender) != null && Main.getItemInHand((Player)sender).getType() != null && this.isAllowedItem(Main.getItemInHand((Player)sender))) {
                openMenu((Player)sender, Main.getItemInHand((Player)sender));
                // The message is sent after the inventory opens; the other subcommand sends its
                // message before opening.
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            } else {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            }
        } else {
            // Any other argument count or word gets a single message and returns without opening a
            // menu.
            if (args.length != 1 || !args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }

            if (Main.getItemInHand((Player)sender) != null && Main.getItemInHand((Player)sender).getType() != null && this.isAllowedItem(Main.getItemInHand((Player)sender))) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                openSelectionMenu((Player)sender, Main.getItemInHand((Player)sender));
            } else {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            }
        }

        // Always returns true, so Bukkit never shows the command's registered usage text.
        return true;
    }

    @NeverGonnaGiveYouUp
    public static Material getMaterialFor(HashMap<Material, Particle> particleMaterials, Particle particle) {
        return (Material)particleMaterials.entrySet().stream().filter((kp) -> {
            return Objects.equals(kp.getValue(), particle);
        }).map(Map.Entry::getKey).collect(Collectors.toSet()).iterator().next();
    }

    @NeverGonnaGiveYouUp
    private static void initParticleMaterials() {
        // Emptiness is the only guard, so the first call fills the map and later calls return at
        // once. The keys are the materials of the MenuItems entries.
        if (particleMaterials.keySet().isEmpty()) {
            particleMaterials.put(MenuItems.dripLava.getMaterial(), Particle.DRIP_LAVA);
            particleMaterials.put(MenuItems.dripWater.getMaterial(), Particle.DRIP_WATER);
            particleMaterials.put(MenuItems.enchantmentTable.getMaterial(), Particle.ENCHANTMENT_TABLE);
            particleMaterials.put(MenuItems.note.getMaterial(), Particle.NOTE);
            particleMaterials.put(MenuItems.redstone.getMaterial(), Particle.REDSTONE);
            particleMaterials.put(MenuItems.slime.getMaterial(), Particle.SLIME);
            particleMaterials.put(MenuItems.flame.getMaterial(), Particle.FLAME);
            particleMaterials.put(MenuItems.smoke.getMaterial(), Particle.SMOKE_NORMAL);
            particleMaterials.put(MenuItems.heart.getMaterial(), Particle.HEART);
        }
    }

    @NeverGonnaGiveYouUp
    public static void openSelectionMenu(Player p, ItemStack item) {
        // If the item's lore names no particle, the player gets a message and their open inventory
        // is closed instead of seeing an empty menu.
        if (ParticleLore.getItemParticles(item).size() == 0) {
            p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")));
            p.closeInventory();
            return;
        }

        // Same holder type and size as openMenu.
        Inventory inverntory = Bukkit.createInventory(new MenuHolder(item), 18, SDBPlayer.F(""));

        // Lists every particle the lore names, duplicates included: a lore naming FLAME twice
        // yields two FLAME icons.
        for (Iterator<Particle> iterator = ParticleLore.getItemParticles(item).iterator(); iterator.hasNext(); ) {
            Particle particle = iterator.next();
            ItemStack itemStack;
            if (getParticleMaterials().values().contains(particle)) {
                itemStack = new ItemStack(getMaterialFor(getParticleMaterials(), particle));
            } else {
                // A lore particle outside the map, such as CLOUD, falls back to the blank menu
                // item as its icon.
                itemStack = MenuItems.blank.createItem();
            }

            ItemMeta meta = itemStack.getItemMeta();
            meta.setDisplayName(SDBPlayer.F("") + particle.toString());
            meta.setLore(Arrays.asList(SDBPlayer.F("")));
            itemStack.setItemMeta(meta);
            inverntory.addItem(itemStack);
        }

        p.openInventory(inverntory);
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
