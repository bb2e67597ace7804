/*
 * Sums up one player's rounds in one game: the constructor feeds each round through addRoundStats,
 * which keeps the latest points, the best and worst round points and the won and lost counts. The
 * rank starts at 0 and is set afterwards through setRank, with KING and KOOZ as the named values.
 */
package com.melbeno.estimationcalculator;

import java.util.ArrayList;

class PlayerGameStats {
	
	public static final int KING = 1, KOOZ = 2;
	
	private GameStats game;
	
	private String name;
	
	/**
	 * highest and lowest start at extremes, so the first round replaces both.
	 */
	private int points=0, highest=-9999999, lowest=9999999, won=0, lost=0, rank=0;

	public PlayerGameStats(GameStats game, String name, ArrayList<PlayerRoundStats> stats) {
		this.game = game;
		this.name = name;
		
		for(PlayerRoundStats rs: stats){
			addRoundStats(rs);
		}
	}
	
	public void addRoundStats(PlayerRoundStats stats){
		// Overwritten on each round, so this holds the points of the last round added.
		points = stats.getPoints();
		if(stats.getPoints()>highest)
			highest = stats.getPoints();
		if(stats.getPoints()<lowest)
			lowest = stats.getPoints();
		if(stats.isWon())
			won++;
		else
			lost++;
	}
	
	public GameStats getGame() {
		return game;
	}
	
	public String getName() {
		return name;
	}
	
	public int getPoints() {
		return points;
	}
	
	public int getHighest() {
		return highest;
	}
	
	public int getLowest() {
		return lowest;
	}
	
	public int getWon() {
		return won;
	}
	
	public int getLost() {
		return lost;
	}
	
	public int getRank() {
		return rank;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}
	
}
