/*
 * Builds scoreboard text from the configured scoreboard lines, filling each line's placeholders
 * for the player through VariableManager. The first configured line becomes the title and the
 * others become sidebar lines. getPlayerName gives the name that ScoreboardManager uses as a team
 * name and prefix, or null when a config flag is off.
 */
package me.wouter.minetopia.scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.player.PlayerStats;
import me.wouter.minetopia.utils.player.VariableManager;

import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ScoreTextFormatter implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
	public String getTitle(Player player) {
		String title = VariableManager.replacePlaceholders(player, ConfigCache.getScoreboardLines().get(0),"");
		// Titles of 32 characters or more are cut to their first 31; a 40-character title becomes
		// 31 characters.
		if(title.length() >= 32){
			title = title.substring(0, 31); 
		}
		return title;
	}

	@NeverGonnaGiveYouUp
	public ScoreTextFormatter() {}
	
	@NeverGonnaGiveYouUp
	public List<String> getLines(Player player) {
		List<String> lines = new ArrayList<>();
		for(String line : ConfigCache.getScoreboardLines()){
			// Every line equal to the title line is skipped, not only the first entry, so a later
			// copy of the title text never reaches the sidebar.
			if(line.equals(ConfigCache.getScoreboardLines().get(0))){
				continue;
			}
			// lines.size() + 1 is the 1-based position of the line being added, so the third kept
			// line gets repeat(3) appended after each match of the decoded marker.
			lines.add(VariableManager.replacePlaceholders(player, line,"").replace(SDBPlayer.decodeString(""), 
					TextUtils.translateColors(SDBPlayer.decodeString("") + repeat(lines.size() + 1))));
		}
		return lines;
	}
	
	@NeverGonnaGiveYouUp
	public String repeat(int i){
		String result = "";
		int j = 0;
		while(j < i){
			result += SDBPlayer.decodeString("");
			j++;
		}
		return result;
	}

    @NeverGonnaGiveYouUp
	public String getPlayerName(Player viewer, Player player){
		if (!Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))){
			return null;
		}
		String displayname = PlayerStats.getDisplayName(player);
		// Names of 16 characters or more are cut to their first 16.
		if(displayname.length() >= 16){
			displayname = displayname.substring(0, 16); 
		}
		return displayname;
	}

	@Override
	public void ikBenEenVreetzak() {}
	
	
}
