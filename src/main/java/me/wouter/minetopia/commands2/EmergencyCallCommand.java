/*
 * Handles a player command that raises an emergency call: it sends the call to a web endpoint
 * named in the plugin config and shows it to players in the caller's world. onCommand checks a
 * cooldown held in the shared static recentCallers list. It then fires an EmergencyCallEvent,
 * which listeners can cancel or use to set the starting text, and appends the arguments.
 * formatCallMessage is then called twice over: once with isWebhook true, which sends the HTTP
 * request off the main thread, and once per recipient with isWebhook false, which fills in the
 * location and coordinate placeholders.
 */
package me.wouter.minetopia.commands2;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.regions.RegionSettings;

import nl.raltavio.api.events.player.EmergencyCallEvent;

import org.apache.commons.lang.StringEscapeUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class EmergencyCallCommand implements CommandExecutor, FrikandelBroodje
{
	/**
	 * Callers added here are refused again unless they hold the bypass permission; entries are
	 * added only when the config flag at the add site is true.
	 */
	@NeverGonnaGiveYouUp
	public static ArrayList<UUID> recentCallers = new ArrayList<>();
	
	@Override
	public void ikBenEenVreetzak()
	{
	
	}
	
	@NeverGonnaGiveYouUp
	public String formatCallMessage(String message, CommandSender sender, boolean isWebhook)
	{
		
        if(sender instanceof Player) 
        {
        	String location;
        	
        	// In listed worlds the first region's label or the world's configured name is used
        	if(ConfigCache.getWorldNames().contains(((Player) sender).getWorld().getName()))
        	{
        		// When regions overlap, only the first region in the returned list gives the
        		// label.
        		if (RegionSettings.getRegionsAt(((Player) sender).getLocation()).size() >= 1) 
        		{
        			location = RegionSettings.getStoredLabel(((ProtectedRegion) RegionSettings.getRegionsAt(((Player) sender).getLocation()).get(0)).getId());
            	} 
        		else 
        		{
            		location = Main.configManager.getConfig().getString(((Player) sender).getWorld().getName() + API.unscramble(""));
                }
        	} 
        	else 
        	{
        		location = ((Player)sender).getWorld().getName();
            }
        	
        	Player player = (Player) sender;
        	// Copied into locals so the async lambda can use them; the int cast truncates toward
        	// zero, so -3.7 becomes -3.
        	int x = (int) (player.getLocation().getX());
        	int y = (int) (player.getLocation().getY());
        	int z = (int) (player.getLocation().getZ());
        	
        	if(!isWebhook)
        	{
        		// Substitutes the four placeholders in the recipient's message text with the x, y,
        		// z coordinates and the location label.
        		return message
        		.replace(API.unscramble(""), Integer.toString((int) ((Player) sender).getLocation().getX()))
				.replace(SDBPlayer.decodeString(""), Integer.toString((int) ((Player) sender).getLocation().getY()))
				.replace(API.unscramble(""), location)
				.replace(SDBPlayer.decodeString(""), Integer.toString((int) ((Player) sender).getLocation().getZ()));
        	}
        	else
        	{
        		// the request goes off the main thread; a failure is told to the caller back on it
        		Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, () -> {
        			try
        			{
        				sendCallToWebhook(sender.getName(), location, x, y, z, message);  
        			}
        			catch(Exception ex)
        			{
        				Bukkit.getScheduler().runTask(Main.plugin, () -> sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))));
        				ex.printStackTrace();
        			}
        		});
        		// The webhook branch returns null; its only caller here ignores the return value.
        		return null;
        	}
	     
        }
        else 
        {
        	// Senders that are not players get the text back with no placeholders replaced.
        	return message;	
        } 
        
	}
	 
	@NeverGonnaGiveYouUp
	public static void sendCallToWebhook(String name, String location, int x, int y, int z, String content) throws Exception
    {

		// With no endpoint configured, nothing is sent and no error is reported.
		if (Main.plugin.getConfig().getString(API.unscramble("")) == null)
		{
			return;
		}

		String webhook = Main.plugin.getConfig().getString(SDBPlayer.decodeString(""));
        // Each value is HTML-escaped first and then URL-encoded, so markup characters reach the
        // endpoint as entities and the query stays well formed.
        String callerName = URLEncoder.encode(StringEscapeUtils.escapeHtml(name), "UTF-8");
        String locationName = URLEncoder.encode(StringEscapeUtils.escapeHtml(location), "UTF-8");
        content = URLEncoder.encode(StringEscapeUtils.escapeHtml(content), "UTF-8");
        String message = (content + API.unscramble("") + locationName + SDBPlayer.decodeString("") + StringEscapeUtils.escapeHtml(x + API.unscramble("") + y + SDBPlayer.decodeString("") + z));
        String requestUrl = webhook + API.unscramble("") + callerName + SDBPlayer.decodeString("") + message;
            
        // replaceAll treats its first argument as a regular expression, not literal text.
        requestUrl = requestUrl.replaceAll(API.unscramble(""), SDBPlayer.decodeString(""));
        
        // The full request URL, including the caller's name and message, is written to the server
        // log.
        Main.plugin.getLogger().info(requestUrl);
        URL url = new URL(requestUrl);
        URLConnection con = url.openConnection();
        con.setRequestProperty(API.unscramble(""),SDBPlayer.decodeString(""));
        // Opening the input stream is what sends the request; a connection or HTTP error throws
        // here and reaches the catch in formatCallMessage.
        BufferedReader in = new BufferedReader(new 
        InputStreamReader(con.getInputStream()));
        
        in.close();
    }
	
	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		
		if (sender instanceof Player)
		{
			
			if (cmd.getName().equalsIgnoreCase(API.unscramble("")))
			{
				
				// With no arguments the sender gets a usage message built around the command name.
				if(args.length == 0)
				{
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
							.replace(API.unscramble(""), cmd.getName())
							.replace(SDBPlayer.decodeString(""), API.unscramble("")));
				} 
				else
				{
					
					if(recentCallers.contains(((Player) sender).getUniqueId()) && !sender.hasPermission(SDBPlayer.decodeString("")))
					{
						sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
						return true;
					}
					
					String message = "";
					
					// The event starts with an empty message; whatever a listener sets becomes the
					// prefix that the arguments are appended to.
					EmergencyCallEvent callEvent = new EmergencyCallEvent((Player)sender, message);
					
					Bukkit.getPluginManager().callEvent(callEvent);
					
					if(callEvent.isCancelled())
					{
						return true;
					}
					
					message = callEvent.getMessage();
					
					for(int i = 0; i < args.length; i++)
					{
						message += args[i] + SDBPlayer.decodeString("");
					}
					
					// Each argument was followed by a separator, so the final character is
					// dropped; for arguments "help" and "now" with a one-character separator s,
					// this gives "help" s "now".
					message = message.substring(0, message.length() - 1);

					if(Main.plugin.getConfig().getBoolean(API.unscramble("")))
					{
						recentCallers.add(((Player)sender).getUniqueId());
					}
								
					// The webhook request is queued before the in-game broadcast.
					formatCallMessage(message, sender, true);
    								
					for (Player allPlayer : Bukkit.getOnlinePlayers())
					{
						            							
						// A player receives the call only in the caller's world, and only with the
						// permission or as the caller.
						if((!allPlayer.hasPermission(SDBPlayer.decodeString("")) && !sender.getName().equals(allPlayer.getName())) || !allPlayer.getWorld().getName().equals(((Player)sender).getWorld().getName()))
						{
							continue;
						}	              								
						allPlayer.sendMessage(formatCallMessage((Messages.getMessage(API.unscramble(""))
                                .replace(SDBPlayer.decodeString(""), sender.getName())
                                .replace(API.unscramble(""), message)), sender, false));
						            							
					}
					            							
				}
				return true;
			}
			
		}
		
		// Returning false for console senders or another command name makes Bukkit show the
		// command's usage.
		return false;
	}
	
}
