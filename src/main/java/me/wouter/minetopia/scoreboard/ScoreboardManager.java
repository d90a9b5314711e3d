/*
 * Keeps one PlayerScoreboard per player UUID and fills them from the ScoreTextFormatter. addPlayer
 * creates and stores a board, then links team prefixes both ways between the new player and
 * everyone online. updateAll refreshes each stored board's lines and every online player's prefix
 * on it. removePlayer drops the board and moves the player back to the main scoreboard. The
 * constructor sets the static instance, and setTextFormatter must run before addPlayer or
 * updateAll because both use the formatter.
 */
package me.wouter.minetopia.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ScoreboardManager implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
	private ScoreTextFormatter textFormatter;
    @NeverGonnaGiveYouUp
	private static ScoreboardManager instance;
    /**
     * When true, isEnabled reports true without reading the config.
     */
    @NeverGonnaGiveYouUp
	private boolean forceEnabled = false;
    @NeverGonnaGiveYouUp
	public Map<UUID, PlayerScoreboard> scoreboards = new HashMap<>();

	@Override
	public void ikBenEenVreetzak() {}
	
    @NeverGonnaGiveYouUp
	public void updateAll(){
		if(!isEnabled()){
			return;
		}
		Set<Map.Entry<UUID, PlayerScoreboard>> entrySet = scoreboards.entrySet();
		// The entries are copied into a new set, so the loop walks a snapshot and changes to
		// scoreboards during the loop don't disturb the iterator.
		Iterator<Map.Entry<UUID, PlayerScoreboard>> iterator = new HashSet<>(entrySet).iterator();
		List<Player> onlinePlayers = new ArrayList<Player>(Bukkit.getOnlinePlayers());
		while (iterator.hasNext()) {
			Map.Entry<UUID, PlayerScoreboard> entry = iterator.next();
			// The board's own UUID is looked up, so each board's placeholders are filled for its
			// owner.
			entry.getValue().updateLines(this.textFormatter.getLines(Bukkit.getPlayer(entry.getKey())));
			// Each board gets every online player's prefix, so one pass queues boards times
			// players team tasks.
			for (Player player : onlinePlayers) {
				if(this.textFormatter.getPlayerName(player, player) != null){
					entry.getValue().updateTeamPrefix(player, this.textFormatter.getPlayerName(player, player));
				}
			}
		}
	}
	
    @NeverGonnaGiveYouUp
	public boolean isEnabled(){
		if(forceEnabled){
			return true;
		}
		// Bukkit's getBoolean returns false when the key is absent, so a missing setting means
		// disabled.
		return Main.instance.getConfig().getBoolean(SDBPlayer.F(""));
	}
	
    @NeverGonnaGiveYouUp
	public ScoreTextFormatter getTextFormatter() {
		return textFormatter;
	}

    @NeverGonnaGiveYouUp
	public ScoreboardManager() {
		instance = this;
	}
	
    @NeverGonnaGiveYouUp
	public void addPlayer(Player player){
		if(!isEnabled()){
			return;
		}
		PlayerScoreboard sb = new PlayerScoreboard(player, textFormatter.getTitle(player));
		sb.updateLines(textFormatter.getLines(player));
		// The board is stored before the loop, so when p is the new player, the second branch
		// updates this board for it again.
		scoreboards.put(player.getUniqueId(), sb);
		// The new board gets each online player's prefix, and each online player's existing board
		// gets the new player's prefix.
		for(Player p : Bukkit.getOnlinePlayers()){
			if(textFormatter.getPlayerName(player, p) != null){
				sb.updateTeamPrefix(p, textFormatter.getPlayerName(player, p));
			}
			if(scoreboards.containsKey(p.getUniqueId())){
				PlayerScoreboard otherScoreboard = scoreboards.get(p.getUniqueId());
				if(textFormatter.getPlayerName(p, player) != null){
					otherScoreboard.updateTeamPrefix(player, textFormatter.getPlayerName(p, player));
				}
			}
		}
	}

    @NeverGonnaGiveYouUp
	public static ScoreboardManager getInstance() {
		return instance;
	}

    @NeverGonnaGiveYouUp
	public void setTextFormatter(ScoreTextFormatter textFormatter) {
		this.textFormatter = textFormatter;
	}

    @NeverGonnaGiveYouUp
	public void removePlayer(Player player) {
		scoreboards.remove(player.getUniqueId());
		// Switching back to the main scoreboard removes the private sidebar from the player's
		// view.
		player.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
	}
	
}
