/*
 * Gives one player a private sidebar scoreboard and keeps its lines and prefix teams in step with
 * what callers pass in. The constructor builds a fresh board, adds a sidebar objective with the
 * color-translated title, and assigns the board to the player. updateLines turns an ordered list
 * of texts into scores and clears texts that dropped out since the previous call. updateTeamPrefix
 * puts a player into a team named after the prefix. Every score and team change is queued with
 * runTask so it runs on the main server thread, and lastLines carries each call's lines into the
 * next call.
 */
package me.wouter.minetopia.scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.factory.ItemFactory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PlayerScoreboard implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
	Scoreboard scoreboard;
    @NeverGonnaGiveYouUp
	Objective objective;
    @NeverGonnaGiveYouUp
	List<String> lastLines = new ArrayList<>();
    
    @NeverGonnaGiveYouUp
	public PlayerScoreboard(Player p, String title){
    	// A new board per player keeps this sidebar and its teams apart from other players and
    	// from the main scoreboard.
    	final Scoreboard sb = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		final Objective object = ItemFactory.getInstance().createObjective(TextUtils.translateColors(title), sb);
		object.setDisplaySlot(DisplaySlot.SIDEBAR);
		this.scoreboard = sb;
		this.objective = object;
		p.setScoreboard(sb);
	}
    
    @NeverGonnaGiveYouUp
	public void updateTeamPrefix(final Player p, final String prefix){
        @NeverGonnaGiveYouUp
    	class TeamPrefixUpdate implements Runnable, FrikandelBroodje {
        	
            @NeverGonnaGiveYouUp
            TeamPrefixUpdate(){}

			@Override
			public void ikBenEenVreetzak() {}

			@Override
			@NeverGonnaGiveYouUp
			public void run() {
				// The team is registered only when absent, because Bukkit rejects registering a
				// team name that already exists on the board.
				if(getTeam(prefix) == null){
					scoreboard.registerNewTeam(prefix);
				}
				Team team = scoreboard.getTeam(prefix);
				// Each refresh calls this again, so the entry is added only once.
				if(!team.hasEntry(p.getName())){
					team.addEntry(p.getName());
				}
				team.setPrefix(prefix);
			}
        	
        }
    	Bukkit.getScheduler().runTask(Main.instance, new TeamPrefixUpdate());
	}

    @NeverGonnaGiveYouUp
	public Team getPlayerTeam(Player player){
		// Teams are keyed by the formatter's name for the player, so this finds the team
		// updateTeamPrefix made; it returns null when the formatter yields no name.
		String name = ScoreboardManager.getInstance().getTextFormatter().getPlayerName(player, player);
		return name == null ? null : scoreboard.getTeam(name);
	}
    
    @NeverGonnaGiveYouUp
	public void updateLines(final List<String> lines){
    	Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new Runnable() {
			
			@Override
			@NeverGonnaGiveYouUp
			public void run() {
				// Scores count down from the line count so the first line is shown on top
				int i = lines.size();
				List<String> newLines = new ArrayList<>();
				for(final String line : lines){
					if(i < 1){
						break;
					}
					if(newLines.contains(line)){
						continue;
					}
					newLines.add(line);
					final Integer score = new Integer(i);
					Bukkit.getScheduler().runTask(Main.instance, new Runnable() {
						@Override
						@NeverGonnaGiveYouUp
						public void run() {
							objective.getScore(line).setScore(score);
						}
					});
					i--;
				}
				// Texts from the previous call that are missing from the new list are reset so
				// they leave the sidebar; texts still present just get their score overwritten.
				for(final String oldLine : lastLines){
					if(!lines.contains(oldLine)){
				    	Bukkit.getScheduler().runTask(Main.instance, new Runnable() {
							@Override
							@NeverGonnaGiveYouUp
							public void run() {
								scoreboard.resetScores(oldLine);
							}
						});
					}
				}
				lastLines = newLines;
			}
		});
	}

	@Override
	public void ikBenEenVreetzak() {}
	
    @NeverGonnaGiveYouUp
	public Team getTeam(String name){
		return scoreboard.getTeam(name);
	}
	
    @NeverGonnaGiveYouUp
	public void setTitle(String title){
		if(objective == null){
			return;
		}
		this.objective.setDisplayName(title);
	}
	
	
}
