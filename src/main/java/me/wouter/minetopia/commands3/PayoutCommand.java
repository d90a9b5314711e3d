/*
 * Works out and reports a payout for a named player who has played before, and lets one special
 * single argument spawn a player-type Citizens NPC at the sender's location instead. onCommand
 * checks the arguments, with a config flag deciding whether an amount argument is also required,
 * then passes the player and amount to calculatePayout. calculatePayout adds pay for owned
 * regions, balance, hours, days, group and the input amount into a total. It turns that total into
 * a count of base-pay steps capped by a configured maximum, and returns that count paired with a
 * filled-in message. The command sends only the message half.
 */
package me.wouter.minetopia.commands3;

import java.text.DecimalFormat;
import java.util.AbstractMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands4.RegionListCommand;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.PunishmentStore;

@NeverGonnaGiveYouUp
public class PayoutCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PayoutCommand(){
    }

    @NeverGonnaGiveYouUp
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args){
        // The NPC branch is checked before the general argument count, so this argument never
        // reaches the payout path as a player name.
        if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.F(""))){
            // Creating the NPC needs the Citizens plugin to be enabled; otherwise only a message
            // is sent.
            if(!Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.F(""))){
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }else{
                // Only a Player has a location to spawn the NPC at, so other senders such as the
                // console get a message.
                if(!(sender instanceof Player)){
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                    return true;
                }else{
                    Player player = (Player) sender;
                    NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, Messages.getMessage(SDBPlayer.F("")));
                    npc.spawn(player.getLocation());
                    // Stores a configured message on the NPC under a data key.
                    npc.data().set(SDBPlayer.F(""), Messages.getMessage(SDBPlayer.F("")));
                    sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                    return true;
                }
            }
        }
        // With the flag set, two arguments (player and amount) are required; without it one is
        // enough and amountInput stays 0.
        if(Main.settings.getConfig().getBoolean(SDBPlayer.F("")) ? args.length < 2 : args.length < 1){
            if(Main.settings.getConfig().getBoolean(SDBPlayer.F(""))){
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replaceAll(SDBPlayer.F(""), command.getName())
                        .replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            }else{
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                        .replaceAll(SDBPlayer.F(""), command.getName())
                        .replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            }
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                    .replaceAll(SDBPlayer.F(""), command.getName())
                    .replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            return true;
        }else{
            // The name must belong to someone who has joined before; unknown names get an error
            // message.
            if(Bukkit.getOfflinePlayer(args[0]) != null && Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()){
                int amountInput = 0;
                if(Main.settings.getConfig().getBoolean(SDBPlayer.F(""))){
                    try{
                        // Input that does not parse as an int, such as "abc" or a value beyond int
                        // range, stops the command with an error message.
                        amountInput = Integer.parseInt(args[1]);
                    }catch (Exception e){
                        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                        return true;
                    }
                }
                sender.sendMessage(calculatePayout(sender, Bukkit.getOfflinePlayer(args[0]), amountInput).getValue());
                return true;
            }else{
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
        }
    }
    @Override
    public void ikBenEenVreetzak(){
    }
    @NeverGonnaGiveYouUp
    public static AbstractMap.SimpleEntry<Integer, String> calculatePayout(CommandSender sender, OfflinePlayer player, int amountInput){
        int regionCount = RegionListCommand.findRegions(player, true).size();
        double balance = Main.economy.getBalance(player);
        // Combines two stored counters into hours, with the second weighted by 24.
        int hours = PlayerData.getInt(player, SDBPlayer.F("")) + PlayerData.getInt(player, SDBPlayer.F("")) * 24;
        int basePay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int regionPay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int balancePay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int ampPay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int groupPay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int dayPay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int hourPay = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        int prisonDayMin = 20;
        int dayCount = 0;
        // Skips the first 20 days and subtracts the punishment total, then pays dayPay per further
        // full 20 days; 65 days with 5 punished gives 40, so the loop runs twice.
        int days1 = (PlayerStats.getDays(player) - prisonDayMin)-PunishmentStore.getInstance().getTotalAmount(player);
        while(days1 >= prisonDayMin){
            days1 = days1-prisonDayMin;
            dayCount += dayPay;
        }
        int balanceCount = 0;
        // The comparison is strict, so a balance of exactly 100000 earns one step, not two.
        while(balance > 50000){
            balance -= 50000;
            balanceCount += balancePay;
        }
        int hourCount = 0;
        // Adds hourPay once per hour, giving hours*hourPay; zero or negative hours give 0.
        while(hours >= 1){
            hours--;
            hourCount += hourPay;
        }
        int groupBonus = 0;
        // The bonus applies only when the group differs from a configured group (case-sensitive)
        // and from a second value (ignoring case).
        if(!PlayerStats.getGroup(player).equals(Main.plugin.getConfig().getString(SDBPlayer.F(""))) && !PlayerStats.getGroup(player).equalsIgnoreCase(SDBPlayer.F(""))){
            groupBonus = groupPay;
        }
        // Starts at 1, so the result is 1 plus the whole number of base pays in the total; a total
        // of 250 with basePay 100 gives 3.
        int amount = 1;
        // The input is capped at 100000 before it is multiplied by ampPay.
        if(amountInput > 100000){
            amountInput = 100000;
        }
        int payAmount = amountInput * ampPay;

        // The sum is computed in int arithmetic and only then widened to double.
        double total = (regionCount*regionPay)+balanceCount+payAmount+groupBonus+dayCount+hourCount;

        // one extra payout step for every full base pay in the total
        double remaining = total;
        // The basePay > 0 check stops an endless loop when basePay is zero or negative; amount
        // then stays 1.
        while(basePay > 0 && remaining >= basePay){
            amount++;
            remaining -= basePay;
        }

        // Caps the step count at a configured maximum.
        if(amount > Main.settings.getConfig().getInt(SDBPlayer.F(""))){
            amount = Main.settings.getConfig().getInt(SDBPlayer.F(""));
        }
        // replaceAll treats each placeholder as a regular expression, and the balance shown is
        // reformatted with a DecimalFormat pattern plus a character swap.
        String result = Messages.getMessage(sender, SDBPlayer.F(""))
                .replaceAll(SDBPlayer.F(""), player.getName())
                .replaceAll(SDBPlayer.F(""), amount+"")
                .replaceAll(SDBPlayer.F(""), basePay+"")
                .replaceAll(SDBPlayer.F(""), regionCount+"")
                .replaceAll(SDBPlayer.F(""), (regionCount*regionPay)+"")
                .replaceAll(SDBPlayer.F(""), amountInput+"")
                .replaceAll(SDBPlayer.F(""), payAmount+"")
                .replaceAll(SDBPlayer.F(""), PlayerStats.getGroup(player))
                .replaceAll(SDBPlayer.F(""), groupBonus+"")
                .replaceAll(SDBPlayer.F(""), (new DecimalFormat(SDBPlayer.F(""))).format(Main.economy.getBalance(player)).replace(SDBPlayer.F(""), SDBPlayer.F("")))
                .replaceAll(SDBPlayer.F(""), balanceCount+"")
                .replaceAll(SDBPlayer.F(""), PlayerStats.getDays(player)+"")
                .replaceAll(SDBPlayer.F(""), dayCount+"")
                .replaceAll(SDBPlayer.F(""), (PlayerData.getInt(player, SDBPlayer.F("")) + PlayerData.getInt(player, SDBPlayer.F("")) * 24)+"")
                .replaceAll(SDBPlayer.F(""), hourCount+"")
                .replaceAll(SDBPlayer.F(""), total+"");
        // The key is the capped step count and the value is the filled message.
        return new AbstractMap.SimpleEntry<>(amount, result);
    }
}
