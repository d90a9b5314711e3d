/*
 * Routes player right-clicks on entities, blocks and held items to the plugin's menus, phone,
 * shooting, wager, loot-crate and conversion features. Bukkit calls onEntityInteract for clicks on
 * entities and onPlayerInteract for other interactions; the latter handles one block type and loot
 * crates itself and hands everything else to handleItemInteract. Which feature runs depends on the
 * held item's material, data value or display name, the clicked block's material, config flags and
 * permissions. Three static UUID lists gate repeated actions per player, and every instance of the
 * listener shares them. handleItemInteract also uses the counter helpers, which store a
 * remaining-use count as a ten-segment bar in an item's display name.
 */
package me.wouter.minetopia.interact;

import java.util.ArrayList;
import java.util.UUID;

import me.EvviRia.EvviRia.menu.PlayerMenu;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.groups.GroupAdminCommand;
import me.wouter.minetopia.commands2.PlayerNotesCommand;
import me.wouter.minetopia.commands4.WandCommand;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.bank.account.BalanceHelper;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.menu.ranking.ContactNavigator;
import me.wouter.minetopia.menu.ranking.MessageSource;
import me.wouter.minetopia.armorstandmenu.ArmorStandMenu;
import me.wouter.minetopia.armorstandmenu.PlayerMenus;
import me.wouter.minetopia.payment.ShopMenu;
import me.wouter.minetopia.interact.tracking.TrackedPlayers;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.lootcrates.LootCrateManager;
import me.wouter.minetopia.utils.lootcrates.LootCrateType;
import me.wouter.minetopia.utils.player.PlayerStats;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;
import me.wouter.minetopia.utils.wager.manager.Trade;
import me.wouter.minetopia.utils.wager.manager.WagerManager;

import nl.raltavio.api.events.phone.TelefoonOpenEvent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

/**
 * Holds no per-instance state: all tracking is in static lists, so every instance of this listener
 * reads and writes the same entries.
 */
@NeverGonnaGiveYouUp
public class InteractListener implements Listener, FrikandelBroodje {

    /**
     * Gates onPlayerInteract. A player's UUID is added on their first pass, and while it is
     * present later interacts skip the loot-crate and item handling and only have wand clicks
     * cancelled.
     */
    @NeverGonnaGiveYouUp
    public static ArrayList<UUID> interactingPlayers = new ArrayList<>();


    @EventHandler
    @NeverGonnaGiveYouUp
    public void onEntityInteract(PlayerInteractAtEntityEvent event) {
        // Clicks on entities carrying this metadata key are ignored before any other check.
        if (event.getRightClicked().hasMetadata(SDBPlayer.decodeString(""))) {
            return;
        }
        // Only worlds listed as top-level keys in the world settings config are handled; in any
        // other world the click is ignored.
        if (!Main.worldSettings.getConfig().getKeys(false).contains(event.getPlayer().getWorld().getName())) {
            return;
        }
        final Player player = event.getPlayer();
        // Player clicks are handled only while the clicker is absent from clickedPlayers. The UUID
        // is added before the held item is checked, so a click with an unrelated item still
        // counts.
        if (event.getRightClicked() instanceof Player && !clickedPlayers.contains(event.getPlayer().getUniqueId())) {
            clickedPlayers.add(event.getPlayer().getUniqueId());
            Player clicked = (Player) event.getRightClicked();
            // A held menu item opens the clicked player's info menu only if its display name
            // equals a localised message or contains two fixed fragments, and the clicker has the
            // permission.
            if (MenuItems.MENU_ITEM.getMaterial() == Main.getItemInHand(player).getType()) {
                String displayName = Main.getItemInHand(player).getItemMeta().getDisplayName();
                if (Main.getItemInHand(player).hasItemMeta() && Main.getItemInHand(player).getItemMeta().hasDisplayName() &&
                        (displayName.equals(Messages.get(player, SDBPlayer.decodeString(""))) ||
                                (displayName.contains(SDBPlayer.decodeString("")) &&
                                 displayName.contains(SDBPlayer.decodeString("")))) &&
                        player.hasPermission(SDBPlayer.decodeString(""))) {
                    PlayerInfoCommand.openSimpleMenu(player, clicked);
                }
            } else if (Main.getItemInHand(player).getType().equals(MenuItems.fromName(Main.instance.getConfig().getString(
                    SDBPlayer.decodeString(""))).getMaterial()) && Main.getItemInHand(player) != null &&
                       (Main.instance.getConfig().getString(SDBPlayer.decodeString(""))
                                        .equals(SDBPlayer.decodeString("")) || Main.getItemInHand(player)
                                        .getData().getData() ==
                                (byte) Main.instance.getConfig().getInt(
                                        SDBPlayer.decodeString("")))) {
                // Reached when the held material matches the configured one and either a config
                // string equals a fixed value or the item's data byte equals a configured number;
                // the spectate toggle also needs this permission.
                if (player.hasPermission(SDBPlayer.decodeString(""))) {
                    me.wouter.minetopia.commands2.SpectateCommand.toggleSpectating(clicked, player, true);
                }
            }
        }
        // Armor stands are handled independently of the player branch above, so this check runs
        // for every click that passes the first two guards.
        if (event.getRightClicked() instanceof ArmorStand && player.hasPermission(SDBPlayer.decodeString(""))) {
            ArmorStand stand = (ArmorStand) event.getRightClicked();
            // The held item must not be the empty material, the feature flag must be on, and the
            // material must be either listed in the config string list or be the stand tool.
            if (Main.getItemInHand(player) != null && Main.getItemInHand(player).getType() != null &&
                !Main.getItemInHand(player).getType().equals(MenuItems.EMPTY.getMaterial()) &&
                Main.instance.getConfig().getBoolean(SDBPlayer.decodeString("")) &&
                (Main.instance.getConfig().getStringList(SDBPlayer.decodeString(""))
                                .contains(Main.getItemInHand(player).getType().toString()) ||
                 Main.getItemInHand(player).getType().equals(MenuItems.STAND_TOOL.getMaterial()))) {
                // Cancelling stops the vanilla interaction, which would otherwise swap equipment
                // with the stand while the menu opens.
                event.setCancelled(true);
                ArmorStandMenu menu = new ArmorStandMenu(Main.getItemInHand(player));
                menu.openMenu(player, stand);
            }
        }
    }

    /**
     * Gates player-on-player clicks in onEntityInteract; a UUID is added on the first such click
     * and nothing in this class removes it.
     */
    @NeverGonnaGiveYouUp
    public static ArrayList<UUID> clickedPlayers = new ArrayList<>();
    /**
     * Gates the shooting branch of handleItemInteract: a player already listed gets no further
     * arrows. This class only adds entries.
     */
    @NeverGonnaGiveYouUp
    public static ArrayList<UUID> arrowShooters  = new ArrayList<>();

    /**
     * Spends one use of the held shooting item when the use counter is enabled in config. A name
     * with the counter prefix is rewritten one segment shorter; any other name is replaced with a
     * fixed label.
     */
    @NeverGonnaGiveYouUp
    private void cycleStackLabel(Player player) {
        if (Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
            ItemStack stack = Main.getItemInHand(player);
            ItemMeta meta = stack.getItemMeta();
            if (meta.hasDisplayName() && meta.getDisplayName().startsWith(SDBPlayer.decodeString(""))) {
                int i = getCounterValue(stack);
                // For example, a name showing 7 filled segments is read back as 7 and redrawn with
                // 6 filled and 4 empty.
                setCounterDisplay(player, i - 1);
                return;
            }
            // This branch returns no count change, so the first shot from an item without the
            // prefix only relabels it.
            meta.setDisplayName(SDBPlayer.decodeString(""));
            stack.setItemMeta(meta);
            Main.setItemInHand(player, stack);
        }
    }

    // Shows the remaining uses as a bar of ten segments in the held item's name.
    @NeverGonnaGiveYouUp
    public static void setCounterDisplay(Player player, int i) {
        ItemStack stack = Main.getItemInHand(player);
        ItemMeta meta = stack.getItemMeta();
        String counter = "";
        // With i = 7 this loop appends 7 filled segments and the next appends 3 empty ones. Above
        // 10 the second loop runs zero times; below 0 the first runs zero times and the second
        // runs more than 10 times.
        for (int a = 0; a < i; a++) {
            counter += SDBPlayer.decodeString("");
        }
        String reverseCounter = "";
        for (int a = 0; a < 10 - i; a++) {
            reverseCounter += SDBPlayer.decodeString("");
        }
        // The name is a prefix, the filled run, a separator, the empty run and a suffix;
        // getCounterValue relies on the separator to find where the filled run ends.
        meta.setDisplayName(SDBPlayer.decodeString("") +
                            counter +
                            SDBPlayer.decodeString("") +
                            reverseCounter +
                            SDBPlayer.decodeString(""));
        stack.setItemMeta(meta);
        Main.setItemInHand(player, stack);
    }

    // Reads the remaining uses back from the item's name; an unnamed item counts as full.
    @NeverGonnaGiveYouUp
    public static int getCounterValue(ItemStack stack) {
        if (stack.hasItemMeta() && stack.getItemMeta().hasDisplayName()) {
            // String.split treats the separator as a regular expression. The count is the length
            // of the text before the first separator after one fixed fragment is removed; with no
            // separator the whole name is measured.
            String counter = stack.getItemMeta().getDisplayName()
                                  .split(SDBPlayer.decodeString(""))[0]
                    .replace(SDBPlayer.decodeString(""), "");
            return counter.length();
        } else {
            return 10;
        }
    }

    /**
     * LOWEST priority makes this run before other plugins' handlers, so the cancellations here are
     * set before they see the event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    @NeverGonnaGiveYouUp
    public void onPlayerInteract(final PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Right-clicking the configured block type opens a fresh empty three-row inventory in
        // place of the block's own action; getClickedBlock is never null for RIGHT_CLICK_BLOCK.
        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getClickedBlock().getType().equals(
                MenuItems.fromName(Main.instance.getConfig().getString(SDBPlayer.decodeString(""))).getMaterial())) {
            // Returning here ends the whole handler, so in creative mode the item checks below are
            // skipped for this click.
            if (player.getGameMode() == GameMode.CREATIVE) {
                player.sendMessage(Messages.get(player, SDBPlayer.decodeString("")));
                return;
            } else {
                event.setCancelled(true);
                event.getPlayer().closeInventory();
                // A new inventory with no holder is created on every click, so nothing placed in
                // it is kept between clicks.
                event.getPlayer().openInventory(Bukkit.createInventory(null, 27, Messages.get(
                        SDBPlayer.decodeString(""))));
                event.getPlayer().sendMessage(Messages.get(SDBPlayer.decodeString("")));
            }
        }
        // Only the first pass for a player reaches the loot-crate and item handling; on later
        // passes the only effect is cancelling clicks made with a wand.
        if (!interactingPlayers.contains(event.getPlayer().getUniqueId())) {
            interactingPlayers.add(event.getPlayer().getUniqueId());
            // A loot crate is the loot-crate material with durability exactly 999; the same
            // material with any other durability falls through to handleItemInteract.
            if (Main.getItemInHand(player) != null && Main.getItemInHand(player).getType() != null &&
                Main.getItemInHand(player).getType() == MenuItems.LOOT_CRATE.getMaterial() &&
                Main.getItemInHand(player).getDurability() == 999) {
                // A full inventory aborts before the crate is spent, so the player keeps it.
                if (ShopMenu.isInventoryFull(player)) {
                    player.sendMessage(Messages.get(player, SDBPlayer.decodeString("")));
                    return;
                }
                ItemStack crates = Main.getItemInHand(player);
                // The stack is shrunk by one and an emptied stack is replaced with the empty item
                // rather than left at amount 0.
                crates.setAmount(crates.getAmount() - 1);
                Main.setItemInHand(player, crates.getAmount() > 0 ? crates : MenuItems.EMPTY.createItem());
                LootCrateManager manager = new LootCrateManager();
                // Each opening hands out four random items from the NORMAL crate table.
                for (ItemStack stack : manager.getRandomItems(LootCrateType.NORMAL, 4)) {
                    player.getInventory().addItem(stack);
                }
                player.sendMessage(Messages.get(player, SDBPlayer.decodeString("")));
                return;
            }
            // Reached only when the held item is not a loot crate.
            handleItemInteract(event);
        } else {
            // The wand check also tolerates a null item, since clicks can be made with an empty
            // hand.
            if (event.getItem() != null && WandCommand.isWand(event.getItem())) {
                event.setCancelled(true);
            }
        }
    }

    @NeverGonnaGiveYouUp
    public InteractListener() {}

    @Override
    public void ikBenEenVreetzak() {}

    /**
     * The backpack, wand, tracked-item and balance checks run one after another and can all apply
     * to one click. The chain that follows them picks at most one feature: bank head, menu item,
     * phone, shooting, menu block, shop block, notes book, wager block, converter. Any exception
     * thrown inside is caught at the end and does not reach Bukkit.
     */
    @NeverGonnaGiveYouUp
    public void handleItemInteract(final PlayerInteractEvent event) {
        try {
            // The same world gate as in onEntityInteract: worlds not listed in the world settings
            // config are ignored.
            if (!Main.worldSettings.getConfig().getKeys(false).contains(event.getPlayer().getWorld().getName())) {
                return;
            }
            // PHYSICAL actions such as stepping on pressure plates never trigger any item or block
            // feature.
            if (event.getAction().equals(Action.PHYSICAL)) {
                return;
            }

            Player player = event.getPlayer();
            // A backpack is the backpack material with data value 19 through 25 inclusive; when
            // the config flag is on, it opens the player's own ender chest.
            if (Main.getItemInHand(player) != null && Main.getItemInHand(player).getType().equals(
                    MenuItems.BACKPACK.getMaterial()) &&
                (Integer.valueOf(Main.getItemInHand(player).getData().getData()) == 19 ||
                 (Integer.valueOf(Main.getItemInHand(player).getData().getData()) >= 20 &&
                  Integer.valueOf(Main.getItemInHand(player).getData().getData()) <= 25)) &&
                Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                // There is no return after opening, so the checks below still run for the same
                // click.
                player.openInventory(player.getEnderChest());
            }

            // A wand click is always cancelled so the block is not broken or used. Which of the
            // two stored corners is set depends on which of two substrings the action's name
            // contains.
            if (WandCommand.isWand(event.getPlayer().getItemInHand())) {
                event.setCancelled(true);
                if (event.getClickedBlock() != null) {
                    if (event.getAction().toString().contains(SDBPlayer.decodeString(""))) {
                        PlayerLocations.setLocation(player, true, event.getClickedBlock().getLocation());
                        event.getPlayer().sendMessage(
                                Messages.get(SDBPlayer.decodeString(""))
                                        .replaceAll(SDBPlayer.decodeString(""),
                                                SDBPlayer.decodeString("")));
                    } else if (event.getAction().toString().contains(SDBPlayer.decodeString(""))) {
                        PlayerLocations.setLocation(player, false, event.getClickedBlock().getLocation());
                        event.getPlayer().sendMessage(
                                Messages.get(SDBPlayer.decodeString(""))
                                        .replaceAll(SDBPlayer.decodeString(""),
                                                SDBPlayer.decodeString("")));
                    }
                }
            }

            // Only players whose names are in the tracked set get this message, and only for the
            // converted item when it has no display name.
            if (event.getItem() != null && event.getItem().getType() == MenuItems.CONVERTED_ITEM.getMaterial() &&
                TrackedPlayers.names.contains(event.getPlayer().getName()) &&
                !event.getItem().getItemMeta().hasDisplayName()) {
                event.getPlayer().sendMessage(Messages.get(SDBPlayer.decodeString("")));
            }

            if (event.getItem() != null &&
                event.getItem().getType().equals(MenuItems.BALANCE_ITEM.getMaterial())) {
                // The balance item shows the economy balance only when its data value is 10.
                if (event.getItem().getData().getData() == 10) {
                    player.sendMessage(
                            Messages.get(event.getPlayer(), SDBPlayer.decodeString("")).replaceAll(
                                    SDBPlayer.decodeString(""),
                                    BalanceHelper.formatMoney(Main.economy.getBalance(player))));

                }
            }

            // Both materials are resolved from config names on every call, so config changes take
            // effect without a restart.
            Material wand = MenuItems.fromName(Main.instance.getConfig().getString(
                    SDBPlayer.decodeString(""))).getMaterial();
            Material skull = MenuItems.fromName(Main.instance.getConfig().getString(
                    SDBPlayer.decodeString(""))).getMaterial();

            // The head branch opens the bank main menu with the clicker as both viewer and account
            // owner.
            if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) &&
                event.getClickedBlock().getType().equals(skull)) {
                event.setCancelled(true);
                AccountMenus.openMainMenu(event.getPlayer(), event.getPlayer());
            } else if (Main.getItemInHand(player).getType().equals(MenuItems.MENU_ITEM.getMaterial())) {
                String displayName = Main.getItemInHand(player).getItemMeta().getDisplayName();
                // The menu item opens the player's own info menu only if the name matches, the
                // player has the permission, and the name of the open top inventory contains a
                // fixed fragment.
                if (Main.getItemInHand(player).hasItemMeta() && Main.getItemInHand(player).getItemMeta().hasDisplayName() &&
                    (displayName.equals(Messages.get(player, SDBPlayer.decodeString(""))) ||
                     (displayName.contains(SDBPlayer.decodeString("")) &&
                      displayName.contains(SDBPlayer.decodeString(""))))) {
                    if (player.hasPermission(SDBPlayer.decodeString(""))) {
                        if (player.getOpenInventory().getTopInventory().toString().contains(SDBPlayer.decodeString(""))) {
                            PlayerInfoCommand.openSimpleMenu(player, player);
                        }
                    }
                }
            } else if (Main.getItemInHand(player).getType().equals(wand)) {
                // The held item named wand here acts as the phone; when its config flag is off,
                // the player only gets a message.
                if (!Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                    player.sendMessage(Messages.get(player, SDBPlayer.decodeString("")));
                } else {
                    MessageSource.load(player);
                    ItemStack phone = Main.getItemInHand(player);
                    ItemMeta meta = phone.getItemMeta();
                    // The phone is relabelled with the player's number each time it is used.
                    meta.setDisplayName(SDBPlayer.decodeString("") + PlayerStats.getPhoneNumber(player) + SDBPlayer.decodeString(""));
                    // A stored group name that is not a key in the group storage config is reset
                    // to a default before it is written into the lore.
                    if (!GroupAdminCommand.storage.getConfig().getKeys(false).contains(
                            PlayerData.getString(player, SDBPlayer.decodeString("")))) {
                        PlayerData.setString(player, SDBPlayer.decodeString(""),
                                SDBPlayer.decodeString(""));
                    }
                    // String.replaceAll treats the placeholder as a regular expression and the
                    // inserted text as a replacement pattern, so a backslash or dollar sign in a
                    // number or group name is interpreted rather than copied.
                    meta.setLore(BalanceHelper.toCharList(Messages.get(
                            SDBPlayer.decodeString(""))
                                                                       .replaceAll(
                                                                               SDBPlayer.decodeString(
                                                                                       ""),
                                                                               PlayerStats.getPhoneNumber(
                                                                                player))
                                                                       .replaceAll(
                                                                               SDBPlayer.decodeString(
                                                                                       ""),
                                                                               PlayerData
                                                                                       .getString(
                                                                                        player,
                                                                                        SDBPlayer.decodeString("")))));
                    phone.setItemMeta(meta);
                    player.sendMessage(
                            Messages.get(player, SDBPlayer.decodeString(""))
                                    .replaceAll(SDBPlayer.decodeString(""),
                                            PlayerStats.getPhoneNumber(player)));
                    // Other plugins can cancel this event to stop the contacts menu; the renaming
                    // and lore above have already been applied by then.
                    TelefoonOpenEvent telefoonOpenEvent = new TelefoonOpenEvent(player);
                    Bukkit.getPluginManager().callEvent(telefoonOpenEvent);
                    if (telefoonOpenEvent.isCancelled()) {
                        return;
                    }
                    ContactNavigator.open(player, PlayerStats.getPhoneNumber(player));
                }
            } else if (Main.getItemInHand(player).getType().equals(
                    MenuItems.fromName(
                            Main.instance.getConfig().getString(SDBPlayer.decodeString(""))).getMaterial()) &&
                       Main.instance.getConfig().getBoolean(SDBPlayer.decodeString("")) &&
                       (player.hasPermission(SDBPlayer.decodeString("")) ||
                        player.hasPermission(SDBPlayer.decodeString(""))) &&
                       Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {

                // When the counter is enabled and the held item reads zero or fewer uses, the
                // player is told and no arrow is fired.
                if (Main.instance.getConfig().getBoolean(
                        SDBPlayer.decodeString("")) &&
                    getCounterValue(Main.getItemInHand(player)) <= 0) {
                    player.sendMessage(Messages.get(player, SDBPlayer.decodeString("")));
                } else {
                    // A player already in arrowShooters gets no arrow; the UUID is added before
                    // spawning.
                    if (arrowShooters.contains(player.getUniqueId())) {
                        return;
                    }
                    arrowShooters.add(player.getUniqueId());
                    // The arrow starts 0.4 blocks above eye height and flies along the look
                    // direction at three times unit speed.
                    final Arrow arrow = (Arrow) player.getWorld().spawn(player.getEyeLocation().add(0, 0.4, 0), Arrow.class);
                    arrow.setShooter(player);
                    arrow.setVelocity(player.getLocation().getDirection().multiply(3));
                    // The custom name is a fixed prefix followed by the shooter's name, which
                    // identifies the arrow's shooter by name.
                    arrow.setCustomName(SDBPlayer.decodeString("") + player.getName());
                    // Spends one use after the arrow is launched, which the next shot reads back
                    // through getCounterValue.
                    cycleStackLabel(player);
                    // Draws a particle trail and removes the arrow once it leaves the world or the configured range; stops once the arrow is gone.
                    @NeverGonnaGiveYouUp
                    class ArrowTracker implements Runnable, FrikandelBroodje {
                        /**
                         * Set from the scheduler's return value after scheduling. Both this
                         * handler and the task run on the main thread, so the first run happens
                         * after the assignment.
                         */
                        @NeverGonnaGiveYouUp
                        int taskId;

                        @Override
                        public void ikBenEenVreetzak() {}

                        @NeverGonnaGiveYouUp
                        ArrowTracker() {}

                        @Override
                        @NeverGonnaGiveYouUp

                        public void run() {
                            // Two crit particles mark the arrow each tick; once the arrow is dead,
                            // the task cancels itself.
                            if (!arrow.isDead()) {
                                player.getWorld().spawnParticle(Particle.CRIT, arrow.getLocation(), 2);
                            } else {
                                Bukkit.getScheduler().cancelTask(taskId);
                            }
                            // The world check is evaluated first, so distance is only measured
                            // within one world, where Location.distance does not throw. The arrow
                            // is removed beyond the configured range, and the next run sees it
                            // dead and cancels.
                            if (!arrow.getWorld().getName().equals(player.getWorld().getName()) ||
                                (arrow.getLocation().distance(player.getLocation()) > Main.instance.getConfig().getInt(
                                        nl.raltavio.api.SDBPlayer.F("")))) {
                                arrow.remove();
                            }
                        }
                    }
                    ArrowTracker tracker = new ArrowTracker();
                    // Delay 0 and period 1 run the tracker on every server tick.
                    tracker.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, tracker, 0, 1);
                }
            } else if (event.getClickedBlock() != null && event.getClickedBlock().getType() != null && event.getClickedBlock().getType().equals(
                    MenuItems.MENU_BLOCK.getMaterial())) {
                // The menu block opens the player menu only with the permission and the config
                // flag on.
                if (player.hasPermission(SDBPlayer.decodeString("")) &&
                    Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                    PlayerMenu.openMenu(player);
                    player.sendMessage(SDBPlayer.decodeString(""));
                }
            } else if (event.getClickedBlock() != null && event.getClickedBlock().getType() != null && (event.getClickedBlock().getType().equals(
                    MenuItems.SHOP_BLOCK.getMaterial()) || (event.getClickedBlock().getRelative(BlockFace.DOWN) != null && event.getClickedBlock().getRelative(BlockFace.DOWN).getType().equals(MenuItems.SHOP_BLOCK.getMaterial())))) {
                // The shop opens when the clicked block, or the block under it, is the shop block,
                // the flag is on and the player is not in creative.
                if (Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                    if (player.getGameMode() == GameMode.CREATIVE) {
                        player.sendMessage(Messages.get(player, SDBPlayer.decodeString("")));
                    } else {
                        PlayerMenus.openShop(player);
                    }
                }
            } else if (event.getItem() != null && event.getItem().getType() == MenuItems.WRITTEN_BOOK.getMaterial()) {
                // A written book is a notes book when its title starts with a fixed prefix and it
                // carries a stored person id.
                BookMeta meta = (BookMeta) event.getItem().getItemMeta();
                if (meta.hasTitle()) {
                    if (meta.getTitle().startsWith(SDBPlayer.decodeString(""))) {
                        Object personId = ItemDecorator.readValue(event.getItem(), SDBPlayer.decodeString(""));
                        if (personId == null) {
                            return;
                        }
                        // The stored id is parsed as a UUID. A malformed value makes
                        // UUID.fromString throw, which the catch below handles, and the held book
                        // is left unchanged.
                        ItemStack book = PlayerNotesCommand.createBook(player, Bukkit.getOfflinePlayer(
                                UUID.fromString(ItemDecorator.readValue(event.getItem(), SDBPlayer.decodeString(""))
                                                                   .toString())));
                        Main.setItemInHand(player, book);
                    }
                }
            } else if (!Bukkit.getVersion().contains(
                    SDBPlayer.decodeString("")) && event.getClickedBlock() != null &&
                       event.getClickedBlock().getType() != null &&
                       event.getClickedBlock().getType().equals(MenuItems.WAGER_BLOCK.getMaterial())) {

                // Clicking a wager block first places the player's own wager if it is waiting for
                // a block: the location is stored, the mode becomes PLACED, and both sides are
                // told the amount and the other's name.
                if (WagerManager.wagers.containsKey(player.getUniqueId()) && WagerManager.wagers.get(
                        player.getUniqueId()).getNotifyMode() == Trade.NotifyMode.AWAITING_BLOCK) {
                    Trade trade = WagerManager.wagers.get(player.getUniqueId());
                    trade.setLocation(event.getClickedBlock().getLocation());
                    trade.setNotifyMode(Trade.NotifyMode.PLACED);

                    player.sendMessage(Messages.get(player,
                            SDBPlayer.decodeString("")).replaceAll(
                                    SDBPlayer.decodeString(""),
                                    String.valueOf(trade.getAmount()))
                                               .replaceAll(
                                                       SDBPlayer.decodeString(""),
                                                       trade.getTarget().getName()));

                    trade.getTarget().sendMessage(Messages.get(
                            SDBPlayer.decodeString("")).replaceAll(
                            SDBPlayer.decodeString(""),
                            String.valueOf(trade.getAmount()))
                                                                 .replaceAll(
                                                                         SDBPlayer.decodeString(
                                                                                 ""),
                                                                         trade.getOwner().getName()));
                } else if (WagerManager.hasWagerAt(event.getClickedBlock().getLocation()) &&
                           WagerManager.getWagerAt(event.getClickedBlock().getLocation()).getNotifyMode() ==
                           Trade.NotifyMode.PLACED) {
                    // Otherwise clicking the block of a placed wager accepts it for the clicking
                    // player.
                    WagerManager.acceptWager(event.getClickedBlock().getLocation(), event.getPlayer());
                }
            } else if (event.getClickedBlock() != null && event.getClickedBlock().getType() == MenuItems.CONVERTER_BLOCK.getMaterial() &&
                       Main.getItemInHand(player).getType() == MenuItems.SOURCE_ITEM.getMaterial()) {
                // Cancelled so the converter block's own action does not run.
                event.setCancelled(true);
                // The whole held stack is converted at once: the new item keeps the amount and
                // item meta, and only the material changes.
                int amountRaw = Main.getItemInHand(player).getAmount();
                ItemStack converted = new ItemStack(MenuItems.CONVERTED_ITEM.getMaterial(), amountRaw, (short) 0);
                converted.setAmount(amountRaw);
                converted.setItemMeta(Main.getItemInHand(player).getItemMeta());
                Main.setItemInHand(player, converted);
            }
        } catch (Exception e) {
            // Exceptions whose text contains a fixed fragment are logged as a warning; all others
            // are printed with their stack trace, and neither case ends the event.
            if (e.toString().contains(SDBPlayer.decodeString(""))) {
                Main.instance.getLogger().warning(SDBPlayer.decodeString(""));
            } else {
                e.printStackTrace();
            }
        }
    }
}
