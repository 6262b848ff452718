// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** Scoreboards, objectives and scores as plain state. */
public class CraftScoreboardManager implements ScoreboardManager {
    private final Scoreboard main = new CraftScoreboard();

    @Override
    public Scoreboard getMainScoreboard() { return main; }

    @Override
    public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }

    static final class CraftScoreboard implements Scoreboard {
        private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();

        @Override
        public Objective registerNewObjective(String name, String criteria, String displayName) {
            if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
            CraftObjective o = new CraftObjective(this, name, criteria, displayName);
            objectives.put(name, o);
            return o;
        }

        @Override
        public Objective getObjective(String name) { return objectives.get(name); }

        @Override
        public Objective getObjective(DisplaySlot slot) {
            for (CraftObjective o : objectives.values()) if (o.slot == slot) return o;
            return null;
        }
    }

    static final class CraftObjective implements Objective {
        private final CraftScoreboard board;
        private final String name, criteria, displayName;
        private DisplaySlot slot;
        private final Map<String, CraftScore> scores = new LinkedHashMap<>();

        CraftObjective(CraftScoreboard board, String name, String criteria, String displayName) {
            this.board = board;
            this.name = name;
            this.criteria = criteria;
            this.displayName = displayName;
        }

        @Override
        public String getName() { return name; }

        @Override
        public String getCriteria() { return criteria; }

        @Override
        public String getDisplayName() { return displayName; }

        @Override
        public DisplaySlot getDisplaySlot() { return slot; }

        /** An objective shown in a slot replaces the one shown there before. */
        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            for (CraftObjective o : new ArrayList<>(board.objectives.values())) if (slot != null && o.slot == slot) o.slot = null;
            this.slot = slot;
        }

        @Override
        public Score getScore(String entry) { return scores.computeIfAbsent(entry, e -> new CraftScore(this, e)); }
    }

    static final class CraftScore implements Score {
        private final CraftObjective objective;
        private final String entry;
        private Integer score;

        CraftScore(CraftObjective objective, String entry) {
            this.objective = objective;
            this.entry = entry;
        }

        @Override
        public String getEntry() { return entry; }

        @Override
        public int getScore() { return score == null ? 0 : score; }

        @Override
        public void setScore(int score) { this.score = score; }

        @Override
        public boolean isScoreSet() { return score != null; }
    }
}
