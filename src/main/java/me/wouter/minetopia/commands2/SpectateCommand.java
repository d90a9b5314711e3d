/*
 * Toggles whether a player is being spectated and sends the related messages. State lives in
 * `Main.spectating`, which maps the spectated player's name to the name of the player who started
 * it. While a config flag is set, both the command and `toggleSpectating` leave that state alone;
 * the command replies with a disabled message. Starting a spectate can apply potion effects parsed
 * from a config list by `loadEffects`, and stopping removes the effect types listed in the config
 * at that moment. `findEffectType` turns an effect name from that list into a `PotionEffectType`.
 */
package me.wouter.minetopia.commands2;

import java.util.HashMap;
import java.util.Iterator;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class SpectateCommand
implements CommandExecutor, FrikandelBroodje
{
    
    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Returning false for other command names lets Bukkit show that command's usage.
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.F("")))
        {
            if (!(sender instanceof Player))
            {
                // A non-player sender gets a message and the command stops.
                sender.sendMessage(Messages.getMessage(sender, API.decrypt("")));
                return true;
            }
            // While this flag is true the feature is off, and the sender gets the disabled message
            // instead.
            if (!Main.plugin.getConfig().getBoolean(SDBPlayer.F("")))
            {
                if (args.length == 0)
                {
                    String message = Messages.getMessage(sender, API.decrypt(""))
                            .replaceAll(SDBPlayer.F(""), cmd.getName())
                            .replaceAll(API.decrypt(""), SDBPlayer.F(""));
                    sender.sendMessage(message);
                }
                else
                {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target == null)
                    {
                        sender.sendMessage(Messages.getMessage(sender, API.decrypt("")));
                    }
                    else
                    {
                        if ((sender instanceof Player))
                        {
                            Player player = (Player)sender;
                            // Spectating requires the same world and a distance within the
                            // configured limit. The world check runs first so that `distance` is
                            // never called across worlds.
                            if ((player.getWorld().getName().equals(target.getWorld().getName())) && (player.getLocation().distance(target.getLocation()) <= Main.plugin.getConfig().getInt(SDBPlayer.F(""))))
                            {
                                // The target is toggled, with the sender recorded as the player
                                // who started it and told of the result.
                                toggleSpectating(target, player, true);
                            }
                            else
                            {
                                String distance = "";
                                // The distance is shown rounded to zero decimals when both players
                                // share a world; otherwise a fixed configured text replaces it.
                                if (player.getWorld().getName().equals(target.getWorld().getName())) {
                                    distance = TeleportHandler.roundDecimals(player.getLocation().distance(target.getLocation()), 0) + "";
                                } else {
                                    distance = API.decrypt("");
                                }
                                String message = Messages.getMessage(sender, SDBPlayer.F(""))
                                        .replaceAll(API.decrypt(""), target.getName())
                                        .replaceAll(SDBPlayer.F(""), distance);
                                sender.sendMessage(message);
                            }
                        }
                        else
                        {
                            toggleSpectating(target, (Player)sender, true);
                        }
                    }
                }
            }
            else {
                sender.sendMessage(Messages.getMessage(sender, API.decrypt("")));
            }
            return true;
        }
        return false;
    }
    
    @NeverGonnaGiveYouUp
    public static void toggleSpectating(Player p, Player p2, boolean message)
    {
        // The disable flag is checked here again, so static callers also do nothing while it is
        // set.
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.F("")))
        {
            if (Main.spectating.containsKey(p.getName()))
            {
                // The effect types removed are whatever the config lists now, so an effect dropped
                // from the config between the two toggles is not removed.
                for (PotionEffectType potionEffectType : loadEffects().keySet()) {
                    p.removePotionEffect(potionEffectType);
                }
                Main.spectating.remove(p.getName());
                // `p2` may be null when stopping, and then no one is notified.
                if (p2 != null) {
                    p2.sendMessage(Messages.getMessage(p2, API.decrypt("")).replaceAll(SDBPlayer.F(""), p.getName()));
                }
            }
            else
            {
                // Effects are applied only when this separate flag is set; the map entry is added
                // either way.
                if (Main.plugin.getConfig().getBoolean(API.decrypt("")))
                {
                    Iterator<PotionEffectType> effectIterator = loadEffects().keySet().iterator();
                    while (effectIterator.hasNext())
                    {
                        PotionEffectType potionEffectType = effectIterator.next();
                        // Each effect lasts 999999999 ticks, with the amplifier taken from the
                        // config. `loadEffects` re-reads and re-parses the config list for every
                        // effect.
                        p.addPotionEffect(new PotionEffect(potionEffectType, 999999999, loadEffects().get(potionEffectType).intValue()));
                    }
                }
                // `p2.getName()` is called here, so starting a spectate needs a non-null `p2`,
                // unlike the stop path.
                Main.spectating.put(p.getName(), p2.getName());
                if (message)
                {
                    // The `message` argument controls both the title shown to the spectated player
                    // and the notice sent to `p2`.
                    p.sendTitle(Messages.getMessage(SDBPlayer.F("")), Messages.getMessage(API.decrypt("")));
                    
                    p2.sendMessage(Messages.getMessage(p2, SDBPlayer.F("")).replaceAll(API.decrypt(""), p.getName()));
                }
            }
        }
    }
    
    @NeverGonnaGiveYouUp
    private static HashMap<PotionEffectType, Integer> loadEffects()
    {
        HashMap<PotionEffectType, Integer> ret = new HashMap<>();
        for (String current : Main.plugin.getConfig().getStringList(SDBPlayer.F("")))
        {
            // An entry is skipped with a warning when it does not split into exactly two parts,
            // names no known effect, or has a non-integer level. For example, a split giving
            // ["SPEED", "1"] maps `SPEED` to 1.
            String[] split = current.split(API.decrypt(""));
            if (split.length != 2)
            {
                Main.plugin.getLogger().warning(SDBPlayer.F("") + current);
                continue;
            }
            if (findEffectType(split[0]) == null)
            {
                Main.plugin.getLogger().warning(API.decrypt("") + current);
                continue;
            }
            int amount = 0;
            try
            {
                amount = Integer.parseInt(split[1]);
            }
            catch (NumberFormatException e)
            {
                Main.plugin.getLogger().warning(SDBPlayer.F("") + current);
                continue;
            }
            // If a name appears twice, the later entry overwrites the earlier amplifier.
            ret.put(findEffectType(split[0]), Integer.valueOf(amount));
        }
        return ret;
    }
    
    @NeverGonnaGiveYouUp
    public SpectateCommand() {}
    
    @NeverGonnaGiveYouUp
    public static PotionEffectType findEffectType(String name)
    {
        // The search is a linear scan with an exact, case-sensitive match on `getName()`. Null
        // slots in `values()` are skipped, and null is returned when nothing matches.
        for (PotionEffectType pet : PotionEffectType.values()) {
            if ((pet != null) && (pet.getName().equals(name))) {
                return pet;
            }
        }
        return null;
    }
    
    @Override
    public void ikBenEenVreetzak() {}
}
