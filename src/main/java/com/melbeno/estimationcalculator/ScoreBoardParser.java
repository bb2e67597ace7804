/*
 * Gathers every player's totals across all saved games and sorts them for the scoreboard. It uses
 * static state: finalStats maps a name to its totals, playerStats holds the last sorted array, and
 * filter tells the comparator which value to sort by. initialize rebuilds everything and sorts by
 * king. getTopPlayer sorts again, which also changes what getPlayers returns.
 */
package com.melbeno.estimationcalculator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

public class ScoreBoardParser {
    public static final int FILTER_KING =1,FILTER_HIGHEST_SCORE =2,FILTER_LOWEST_SCORE =3;
    private static PlayerFinalStats[] playerStats;
    private static HashMap<String, PlayerFinalStats> finalStats = new HashMap<String, PlayerFinalStats>();
    private static int filter= FILTER_KING;
    /**
     * Compares in reverse, so arrays come out in descending order of the value the current filter
     * selects.
     */
    private static Comparator<PlayerFinalStats> comparator = new Comparator<PlayerFinalStats>() {
        @Override
        public int compare(PlayerFinalStats one, PlayerFinalStats two){
            Comparable c_one = one.getSortFilter(filter);
            Comparable c_two = two.getSortFilter(filter);
            return c_two.compareTo(c_one);
        }
    };


    public static PlayerFinalStats[] initialize(){
        finalStats.clear();
        // Each known player starts with empty totals. A name found in a game but missing here
        // would give null from the map.
        for(String n : DataManager.getAllPlayerNames())finalStats.put(n, new PlayerFinalStats());
        for(String key : MainApplication.loader.getKeys()){
            // Games that canShowGraph rejects are skipped. getGamesPlayed still counts them.
            if(DataManager.canShowGraph(key)) {
                GameStats gs = getGameStats(key);
                for (String name : gs.getPlayerNames()) finalStats.get(name).addPlayerGameStats(gs.getPlayerGameStats(name));
            }
        }
        sort(FILTER_KING);
        return playerStats;
    }

    /**
     * Copies the map's values into a new array, so the order always follows the filter and not the
     * map.
     */
    private static PlayerFinalStats[] sort(int f){
        filter = f;
        Collection<PlayerFinalStats> list = finalStats.values();
        playerStats = list.toArray(new PlayerFinalStats[list.size()]);
        Arrays.sort(playerStats,comparator);
        return playerStats;
    }

    public static PlayerFinalStats[] getPlayers(){
        return playerStats;
    }

    public static boolean canShowScoreboard(){
        return DataManager.getAllPlayerNames().size()>=4;
    }

    public static int getGamesPlayed() {
        return MainApplication.loader.getKeys().length;
    }

    public static PlayerFinalStats getTopPlayer(boolean highest){
        PlayerFinalStats[] stats = sort(highest?FILTER_HIGHEST_SCORE:FILTER_LOWEST_SCORE);
        // Takes the first entry when sorting for highest, and the last entry of the array sorted
        // for lowest otherwise.
        return stats[highest?0:playerStats.length-1];
    }

    public static GameStats getGameStats(String key){
        return DataManager.parseToStats(key);
    }
}
