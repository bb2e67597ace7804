/*
 * Turns per-player round lists into per-player game statistics, stored under lower-cased names.
 * Each player is then ranked: 1 for the highest total, 2 for the lowest, 0 otherwise. Because of
 * the lower-case keys, callers of getPlayerGameStats(name) must pass the name in lower case.
 */
package com.melbeno.estimationcalculator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

class GameStats {
	private HashMap<String, PlayerGameStats> gameStats=new HashMap<String, PlayerGameStats>();
	private int roundNum=0;
	
	public GameStats(int gameRoundNumber, HashMap<String, ArrayList<PlayerRoundStats>> gameRoundStats){
		roundNum=gameRoundNumber;
		ArrayList<Integer> points=new ArrayList<Integer>();
		for(String n:gameRoundStats.keySet()){
			PlayerGameStats pgs=new PlayerGameStats(this, n, gameRoundStats.get(n));
			// Names that differ only in case overwrite each other here. The later one wins, and
			// the overwritten player's points leave the list.
			PlayerGameStats old=gameStats.put(n.toLowerCase(), pgs);
			// Removes by value, not by index, which is why the int is boxed first.
			if(old!=null) points.remove(Integer.valueOf(old.getPoints()));
			points.add(pgs.getPoints());
		}
		
		Collections.sort(points);
		Collections.reverse(points);
		
		for(PlayerGameStats pgs: gameStats.values()){
			// The top score is tested first, so when all players tie every one gets rank 1. With
			// no players the loop never runs, so the empty list is never read.
			if(pgs.getPoints()==points.get(0)) pgs.setRank(1);
			else if(pgs.getPoints()==points.get(points.size()-1)) pgs.setRank(2);
			else pgs.setRank(0);
		}
	}
	
	public Collection<PlayerGameStats> getPlayerGameStats(){
		return gameStats.values();
	}
	
	public Collection<String> getPlayerNames(){
		return gameStats.keySet();
	}
	
	public PlayerGameStats getPlayerGameStats(String name){
		return gameStats.get(name);
	}
	
	public int getRoundNumber(){
		return roundNum;
	}
	
	public boolean isCompleteGame(){
		// A game counts as complete from 18 rounds on.
		return roundNum>=18;
	}
}
