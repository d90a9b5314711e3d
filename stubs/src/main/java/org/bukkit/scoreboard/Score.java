// Stand-in for Bukkit's org.bukkit.scoreboard.Score: one entry's score in an objective.
package org.bukkit.scoreboard;

import java.util.Map;

public class Score {

    private final Map<String, Integer> scores;
    private final String entry;

    Score(Map<String, Integer> scores, String entry) {
        this.scores = scores;
        this.entry = entry;
    }

    public int getScore() {
        Integer score = scores.get(entry);
        return score == null ? 0 : score;
    }

    public void setScore(int score) {
        scores.put(entry, score);
    }

    public boolean isScoreSet() {
        return scores.containsKey(entry);
    }
}
