/*
 * Adds up a player's results over several games, one PlayerGameStats per call to
 * addPlayerGameStats, and gives a win/loss ratio and the sort key for a scoreboard filter.
 */
package com.melbeno.estimationcalculator;

import java.math.BigDecimal;

class PlayerFinalStats {
	
	/**
	 * The extreme starting values make the first game's highest and lowest replace them.
	 */
	public int won=0,lost=0,played=0,highestPoints=-9999999,lowestPoints=9999999,king=0,kooz=0;
	public String name;
	
	public void addPlayerGameStats(PlayerGameStats gameStats){
		// The name is overwritten on each call, so the last game added sets it.
		name = gameStats.getName();
		played++;
		won+=gameStats.getWon();
		lost+=gameStats.getLost();
		
		if(gameStats.getHighest()>highestPoints){
			highestPoints = gameStats.getHighest();
		}
		if(gameStats.getLowest()<lowestPoints){
			lowestPoints = gameStats.getLowest();
		}
		
		// King and kooz ranks count only for complete games.
		if(gameStats.getGame().isCompleteGame()){
			if(gameStats.getRank()==PlayerGameStats.KING){king++;}
			if(gameStats.getRank()==PlayerGameStats.KOOZ){kooz++;}
		}
	}
	
	public float getFloatRatio(){
		// With no losses the ratio is the win count: 5 wins and 0 losses give 5.
		if(lost==0){return won;}
		else{return ((float)won)/lost;}
	}
	
	public String getStringRatio(){
		// Goes through the float's decimal string, then rounds half up to two places: 2 wins and 3
		// losses give "0.67".
		return new BigDecimal(Float.toString(getFloatRatio())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public Comparable getSortFilter(int filter){
		if(filter==ScoreBoardParser.FILTER_KING)	{return king;}
		if(filter==ScoreBoardParser.FILTER_HIGHEST_SCORE)	{return highestPoints;}
		if(filter==ScoreBoardParser.FILTER_LOWEST_SCORE)	{return lowestPoints;}
		// Any other filter gives every player the same key, 0.
		return 0;
	}
	
}
