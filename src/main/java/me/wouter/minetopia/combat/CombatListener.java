/*
 * Decides player-versus-player outcomes in configured worlds and reacts to projectile launches and
 * hits. Melee hits are allowed, made zero-damage, turned into spectating, or cancelled depending
 * on the held item, config flags, permissions and Main.restrictedPlayers, while arrow and snowball
 * hits send weaponConfig messages and may add effects and a firework. applyHit stores the victim's
 * worn armor count in armorPieces for ArmorDurabilityListener to count down, and recentlyHit lets
 * a config flag refuse further hits from recorded damagers.
 */
package me.wouter.minetopia.combat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands2.MaterialRulesCommand;
import me.wouter.minetopia.commands2.SpectateCommand;
import me.wouter.minetopia.commands4.WandCommand;
import me.wouter.minetopia.utils.config.ConfigDefaults;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.player.PlayerStats;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class CombatListener implements Listener, FrikandelBroodje {

    /**
     * Victim UUID to armor pieces worn (1 to 4) at their last applyHit; ArmorDurabilityListener
     * counts it down and removes it, and it is never stored at zero here.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<UUID, Integer> armorPieces = new HashMap<>();

    /**
     * Damager UUIDs appended on each recorded hit; being a List, contains is a linear scan and one
     * UUID can appear more than once.
     */
    @NeverGonnaGiveYouUp
    public static List<UUID> recentlyHit = new ArrayList<>();


    /**
     * Velocity is the look direction scaled by power, so a unit direction with power 10 gives
     * speed 10.
     */
    @NeverGonnaGiveYouUp
    public void launchFirework(Player p, int power) {
        Firework firework = p.getWorld().spawn(p.getEyeLocation(), Firework.class);
        firework.setVelocity(p.getLocation().getDirection().multiply(power));
    }

    /**
     * HIGHEST priority runs after lower priorities, so the cancel and uncancel calls here override
     * earlier listeners.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    @NeverGonnaGiveYouUp
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        if (e.getEntity().hasMetadata(API.unscramble(""))) return;
        // Arrows hitting an armor stand are cancelled unless the config allows it
        if (e.getEntity() instanceof ArmorStand && e.getDamager() instanceof Arrow && !Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
            e.setCancelled(true); // Cancel the event
        }

        // Placed after the armor-stand check so that check holds in every world; everything below
        // needs the damager's world in worldConfig and a global flag.
        if (!Main.worldConfig.getConfig().contains(e.getDamager().getWorld().getName()) || !Main.instance.getConfig().getBoolean(API.unscramble("")))
            return;

        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player damager = (Player) e.getDamager();
            Player victim = (Player) e.getEntity();

            if (Main.restrictedPlayers.containsKey(damager.getName()) && !Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                e.setCancelled(true);
                damager.sendMessage(Messages.getMessage(damager, API.unscramble("")));
                return;
            }

            // Negated OR: a weapon hit needs the held material listed in weaponConfig, an item
            // that is no wand, special bow or filler item, and, while MaterialRulesCommand is
            // enabled, the damager's name in a configured list; with rules enabled, an unlisted
            // player holding a listed sword moves to the next branch.
            if (!(!Main.weaponConfig.getConfig().contains(Main.getItemInHand(damager).getType().toString()) || (MaterialRulesCommand.isEnabled() ? (!Main.weaponConfig.getConfig().getStringList(SDBPlayer.F("")).contains(damager.getName())) : false) || WandCommand.isWand(Main.getItemInHand(damager)) || MenuItems.SpecialBowItems.matches(Main.getItemInHand(damager)) || MenuItems.FillerItems.matches(Main.getItemInHand(damager)))) {
                // The field is public and static, so it is recreated if set to null.
                if (recentlyHit == null) {
                    recentlyHit = new ArrayList<>();
                }
                // With the flag on, a damager already recorded and lacking the permission is
                // refused.
                if (Main.instance.getConfig().getBoolean(SDBPlayer.F("")) && recentlyHit.contains(damager.getUniqueId()) && !damager.hasPermission(API.unscramble(""))) {
                    damager.sendMessage(Messages.getMessage(damager, SDBPlayer.F("")));
                    e.setCancelled(true);
                    return;
                }

                // Knockback item
                if (MenuItems.KnockbackItems.matches(Main.getItemInHand(damager)) && !Main.instance.getConfig().getBoolean(API.unscramble(""))) {
                    applyHit(e, damager, victim, SDBPlayer.F(""), true);
                    return;
                }

                // Message keys are the material name plus a suffix; replaceAll reads its pattern
                // as a regex while replace is literal, and the victim sees the damager through
                // getPlayerName.
                recentlyHit.add(damager.getUniqueId());
                damager.sendMessage(Main.weaponConfig.getConfig().getString(Main.getItemInHand(damager).getType().toString() + API.unscramble("")).replaceAll(SDBPlayer.F(""), victim.getName()).replace(API.unscramble(""), SDBPlayer.F("")));
                victim.sendMessage(Main.weaponConfig.getConfig().getString(Main.getItemInHand(damager).getType().toString() + API.unscramble("")).replaceAll(SDBPlayer.F(""), getPlayerName(damager)).replace(API.unscramble(""), SDBPlayer.F("")));

                // Uncancels so a lower-priority listener's cancellation cannot block a valid
                // weapon hit.
                e.setCancelled(false);
            } else if (damager.hasPermission(API.unscramble("")) && MenuItems.fromName(Main.instance.getConfig().getString(SDBPlayer.F(""))).matches(Main.getItemInHand(damager)) && Main.getItemInHand(damager) != null && (Main.instance.getConfig().getString(API.unscramble("")).equals(SDBPlayer.F("")) || Main.getItemInHand(damager).getData().getData() == (byte) Main.instance.getConfig().getInt(API.unscramble("")))) {
                // With this flag off the victim is toggled into spectating and the hit is
                // cancelled; with it on the hit lands for zero damage.
                if (!Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                    SpectateCommand.toggleSpectating(victim, damager, true);
                    applyHit(e, damager, victim, API.unscramble(""), false);
                    return;
                }
                applyHit(e, damager, victim, SDBPlayer.F(""), true);
                return;
            } else {
                e.setCancelled(true);
                damager.sendMessage(Messages.getMessage(damager, API.unscramble("")));
            }
        }


        // The melee block needs a Player damager, so at most one branch acts on an event.
        if (e.getDamager() instanceof Arrow) {
            if (((Arrow) e.getDamager()).getShooter() instanceof Player) {
                if (e.getEntity() instanceof Player) {
                    // Named arrows, with a flag on, deal a fixed configured damage, add configured
                    // effects and launch a firework; other arrows only send messages and keep
                    // their damage.
                    if (e.getDamager().getCustomName() != null && Main.instance.getConfig().getBoolean(API.unscramble(""))) {
                        // Custom-named arrow
                        e.setDamage(Main.instance.getConfig().getInt(SDBPlayer.F("")));

                        Player damager = ((Player) ((Arrow) e.getDamager()).getShooter());
                        Player victim = (Player) e.getEntity();

                        damager.sendMessage(Main.weaponConfig.getConfig().getString(API.unscramble("")).replaceAll(SDBPlayer.F(""), victim.getName()).replace(API.unscramble(""), SDBPlayer.F("")));
                        victim.sendMessage(Main.weaponConfig.getConfig().getString(API.unscramble("")).replaceAll(SDBPlayer.F(""), getPlayerName(damager)).replace(API.unscramble(""), SDBPlayer.F("")));

                        for (PotionEffect effect : ConfigDefaults.getPotionEffects(API.unscramble(""), 5)) {
                            victim.addPotionEffect(effect);
                        }

                        launchFirework(victim, 10);
                    } else {
                        Player damager = (Player) ((Arrow) e.getDamager()).getShooter();
                        Player victim = (Player) e.getEntity();

                        damager.sendMessage(Main.weaponConfig.getConfig().getString(SDBPlayer.F("")).replaceAll(API.unscramble(""), victim.getName()).replace(SDBPlayer.F(""), API.unscramble("")));
                        victim.sendMessage(Main.weaponConfig.getConfig().getString(SDBPlayer.F("")).replaceAll(API.unscramble(""), getPlayerName(damager)).replace(SDBPlayer.F(""), API.unscramble("")));
                    }
                }
            }
        } else if (e.getDamager() instanceof Snowball) {
            if (((Snowball) e.getDamager()).getShooter() instanceof Player) {
                if (e.getEntity() instanceof Player) {
                    Player damager = ((Player) ((Snowball) e.getDamager()).getShooter());
                    Player victim = (Player) e.getEntity();

                    damager.sendMessage(Main.weaponConfig.getConfig().getString(SDBPlayer.F("")).replaceAll(API.unscramble(""), victim.getName()).replace(SDBPlayer.F(""), API.unscramble("")));
                    victim.sendMessage(Main.weaponConfig.getConfig().getString(SDBPlayer.F("")).replaceAll(API.unscramble(""), getPlayerName(damager)).replace(SDBPlayer.F(""), API.unscramble("")));

                    launchFirework(victim, 10);
                }
            }
        }
    }

    /**
     * Two independent removals: arrows in listed worlds while a flag is on, and arrows anywhere
     * whose custom name starts with a configured prefix; the world test uses top-level keys,
     * unlike the path check in onEntityDamage.
     */
    @EventHandler
    @NeverGonnaGiveYouUp
    public void onProjectileHit(ProjectileHitEvent e) {
        if (e.getEntity() != null && e.getEntityType() == EntityType.ARROW && Main.instance.getConfig().getBoolean(SDBPlayer.F("")) && Main.worldConfig.getConfig().getKeys(false).contains(e.getEntity().getWorld().getName())) {
            e.getEntity().remove();
        }

        if (e.getEntity() != null && e.getEntityType() == EntityType.ARROW && e.getEntity().getCustomName() != null && e.getEntity().getCustomName().startsWith(API.unscramble(""))) {
            e.getEntity().remove();
        }
    }

    @NeverGonnaGiveYouUp
    public CombatListener() {}

    /**
     * Only player shooters are checked; snowballs are cancelled unless allowed, otherwise
     * projectiles whose type name contains a configured fragment are cancelled for restricted
     * players unless a flag allows them.
     */
    @EventHandler
    @NeverGonnaGiveYouUp
    public void onProjectileLaunch(ProjectileLaunchEvent e) {
        if (e.getEntity().getShooter() != null && e.getEntity().getShooter() instanceof Player) {
            Player player = (Player) e.getEntity().getShooter();

            if (e.getEntityType().equals(EntityType.SNOWBALL) && !Main.instance.getConfig().getBoolean(SDBPlayer.F(""))) {
                e.setCancelled(true);
                player.sendMessage(Messages.getMessage(player, API.unscramble("")));
            } else if (e.getEntityType().toString().contains(SDBPlayer.F("")) && Main.restrictedPlayers.containsKey(player.getName()) && !Main.instance.getConfig().getBoolean(API.unscramble(""))) {
                e.setCancelled(true);
                player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
            }
        }
    }

    /**
     * Prepends a configured tag when the player's PlayerStats prefix contains a configured marker;
     * the victim sees this form.
     */
    @NeverGonnaGiveYouUp
    public String getPlayerName(Player p) {
        return PlayerStats.getPrefix(p).contains(API.unscramble("")) ? SDBPlayer.F("") + p.getName() : p.getName();
    }

    /**
     * zeroDamage true sets damage 0 and keeps the event, false cancels it; the first method match
     * sends item-keyed messages and records the damager, the second messages only on zero-damage
     * hits, and armor is counted either way.
     */
    @NeverGonnaGiveYouUp
    private void applyHit(EntityDamageByEntityEvent e, Player damager, Player victim, String method, boolean zeroDamage) {
        if (zeroDamage) {
            e.setDamage(0);
        } else {
            e.setCancelled(true);
        }

        if (method.equalsIgnoreCase(API.unscramble(""))) {
            damager.sendMessage(Main.weaponConfig.getConfig().getString(Main.getItemInHand(damager).getType().toString() + SDBPlayer.F("")).replaceAll(API.unscramble(""), victim.getName()).replace(SDBPlayer.F(""), API.unscramble("")));
            victim.sendMessage(Main.weaponConfig.getConfig().getString(Main.getItemInHand(damager).getType().toString() + SDBPlayer.F("")).replaceAll(API.unscramble(""), getPlayerName(damager)).replace(SDBPlayer.F(""), API.unscramble("")));
            recentlyHit.add(damager.getUniqueId());
        } else if (method.equalsIgnoreCase(SDBPlayer.F("")) && zeroDamage) {
            damager.sendMessage(Main.weaponConfig.getConfig().getString(API.unscramble("")).replaceAll(SDBPlayer.F(""), victim.getName()).replace(API.unscramble(""), SDBPlayer.F("")));
            victim.sendMessage(Main.weaponConfig.getConfig().getString(API.unscramble("")).replaceAll(SDBPlayer.F(""), getPlayerName(damager)).replace(API.unscramble(""), SDBPlayer.F("")));
        }

        // Remember how many armor pieces the victim wears so their durability loss can be skipped
        int pieces = 0;
        if (victim.getInventory().getHelmet() != null) pieces++;
        if (victim.getInventory().getChestplate() != null) pieces++;
        if (victim.getInventory().getLeggings() != null) pieces++;
        if (victim.getInventory().getBoots() != null) pieces++;
        // Helmet and boots store 2; with no armor nothing is stored and any older entry stays.
        if (pieces > 0) armorPieces.put(victim.getUniqueId(), pieces);
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
