/*
 * Stores each game as one separator-joined text record under a numeric key and parses that record
 * into the screen, stats, graph and game-list objects. Fields 0–7 hold the date, the four names,
 * the round count, the card colour and the pin colour. Field 8 onward holds one entry per round.
 * startNewGame must create a record before saveScore, saveCancelledScore or changeNames rewrite
 * it. The parsers split with a limit of 9, so all rounds stay together in field 8 until they are
 * split again.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.math.MathUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class DataManager 
{
	public static final String MAIN_SEPARATOR = "¤،،¤";
	
	public static void saveScore(String key, Score score)
	{
		/*
		 * 
		 * Code Format :- CreationDate + MainSep + Name1 + MainSep + Name2 + MainSep + Name3 + MainSep + Name4 + MainSep + RoundNumber + MainSep + Card Color + MainSep + PIN color + MainSep + Scores
		 * Each round's score :- (Won_Result_State_CallValue)#(Won_Result_State_CallValue)#(Won_Result_State_CallValue)#(Won_Result_State_CallValue), rounds separated by MainSep
		*/
		
		String savedCode = MainApplication.loader.getScore(key);
		// Each record's separator is read from the record itself by getSeparator rather than
		// assumed.
		String sep = getSeparator(savedCode);
		String[] co = savedCode.split(sep);
		String code = "";
		
		// split drops trailing empty strings, so a fresh record yields 8 fields. Re-appending sep
		// after each field makes the new round start field 8. Field 5 is replaced with the current
		// round count.
		for (int x=0; x<co.length; ++x)
		{
			if (x != 5) code += co[x];
			else code += MainApplication.appscreen.roundNumber;
			code += sep;
		}
		
		for (int i=0; i<4; ++i) 
		{
			// Each player's entry is won_result_state_value, with "DC" as the value for a dash
			// call. The four entries are joined by "#".
			String instance = score.calls[i].won + "_" + MainApplication.appscreen.results.get(i) + "_" + score.calls[i].state + "_";
			
			if (score.calls[i].dashCall) instance += "DC";
			else instance += score.calls[i].callValue;
			
			if (i!=3) instance += "#";
			code += instance;
		}
		
		MainApplication.loader.saveScore(key, code);
	}
	
	public static void saveCancelledScore(String key)
	{
		String savedCode = MainApplication.loader.getScore(key);
		String sep = getSeparator(savedCode);
		String[] co = savedCode.split(sep);
		String code = "";
		
		for (int x=0; x<co.length; ++x)
		{
			if (x != 5) code += co[x];
			else code += MainApplication.appscreen.roundNumber;
			code += sep;
		}
		
		// A lone "C" round is rebuilt as a cancelled score and skipped by the stats and graph
		// parsers.
		code += "C"; // C - Score Cancelled 
		MainApplication.loader.saveScore(key, code);
	}
	
	public static void changeNames(String key, String[] names)
	{
		String code = MainApplication.loader.getScore(key);
		String sep = getSeparator(code);
		String[] co = code.split(sep);
		int i;
		
		// Requires at least four names. The fields are rejoined without a trailing separator.
		for (i=0; i<4; ++i) co[i + 1] = names[i].trim();
		String newCode = "";
		
		for (i=0; i<co.length; ++i)
		{
			newCode += co[i];
			if (i != co.length - 1) newCode += sep;
		}
		
		MainApplication.loader.saveScore(key, newCode);
	}
	
	public static void startNewGame()
	{
		int i=0;
		String key;
		String date;
		String round;
		String name1, name2, name3, name4;
		String scores;
		String code;
		
		ArrayList<String> list = new ArrayList<String>( Arrays.asList(MainApplication.loader.getKeys()) );
		// Finds the smallest unused non-negative key. With n keys, at most n of 0..n-1 can be
		// taken, so n passes suffice: keys {"0","1","3"} give "2".
		for (int x=0; x<list.size(); ++x)
		{
			if (list.contains(Integer.toString(i))) ++i;
			else break;
		}
		
		key = Integer.toString(i);
		
		try {
			date = DateFormat.getDateInstance().format(new Date());
		} catch (Exception e) {
			date = "Unknown Date!";
		}
		
		name1 = MainApplication.appscreen.names.getName(0).toString();
		name2 = MainApplication.appscreen.names.getName(1).toString();
		name3 = MainApplication.appscreen.names.getName(2).toString();
		name4 = MainApplication.appscreen.names.getName(3).toString();
		
		round = 0 + "";
		
		// Each colour is drawn from its range while avoiding the one the previous game used. It is
		// then stored so the next game avoids it in turn.
		int cardColor = getRandomNumber(1, 4, MainApplication.loader.getInteger("COLOR_1", 0));
		int pinColor = getRandomNumber(1, 6, MainApplication.loader.getInteger("COLOR_2", 0));
		
		MainApplication.loader.setInteger("COLOR_1", cardColor);
		MainApplication.loader.setInteger("COLOR_2", pinColor);

		scores = "";
		code = date +  MAIN_SEPARATOR + name1 +  MAIN_SEPARATOR + name2 + MAIN_SEPARATOR + name3 + MAIN_SEPARATOR + name4+ MAIN_SEPARATOR +round + MAIN_SEPARATOR + cardColor + MAIN_SEPARATOR + pinColor + MAIN_SEPARATOR + scores;
		MainApplication.appscreen.setKey(key);
		MainApplication.loader.saveScore(key, code);
	}
	
	public static ApplicationScreen getApplicationScreen(String code)
	{
		// A null record gives an empty screen. Any other record is parsed under key "0".
		return (code == null) ? new ApplicationScreen() : parseToApplicationScreen(code, "0");
	}
	
	public static void loadScore(String key)
	{
		String code = MainApplication.loader.getScore(key);
		MainApplication.appscreen = parseToApplicationScreen(code, key);
		MenuHierarchy.getApp().setScreen(MainApplication.appscreen);
	}
	
	private static ApplicationScreen parseToApplicationScreen(String code, String key)
	{
		String sep = getSeparator(code);
		// Field 8 keeps every round, separators included, because of the limit.
		String[] co = code.split(sep, 9);
		String name1 = co[1].trim();
		String name2 = co[2].trim();
		String name3 = co[3].trim();
		String name4 = co[4].trim();
		int roundNumber = Integer.parseInt( co[5] );
		
		ApplicationScreen screen = new ApplicationScreen(new String[] {name1, name2, name3, name4}, key);
		
		if (roundNumber != 0)
		{
			ArrayList<ArrayList<Call>> allCalls = new ArrayList<ArrayList<Call>>();
			// Builds one list of four Calls per round. A cancelled round is stored as null so its
			// place in the round order is kept.
			String[] scores = co[8].split(sep);
		
			for (String score : scores)
			{
				if (!score.equals("C"))
				{
					allCalls.add( new ArrayList<Call>() );
					String[] calls = score.split("#");

					for (String call : calls)
					{
						String[] parts = call.split("_");
						
						boolean won = Boolean.parseBoolean(parts[0]);
						String points = parts[1];
						String state = parts[2];
						String callValue = parts[3];
						
						allCalls.get( allCalls.size() - 1 ).add( new Call(won, points, state, callValue) );
					}
				}
				else allCalls.add( null );
			}
			
			for (ArrayList<Call> roundCalls : allCalls)
			{
				if (roundCalls != null) screen.addScore( new Call[] {roundCalls.get(0), roundCalls.get(1), roundCalls.get(2), roundCalls.get(3)} ); 
				else screen.addCancelledScore();
			}
			
			// After reversing, the first non-null entry is the latest real round. Its result
			// values seed each player's current result.
			Collections.reverse(allCalls);
			
			for (ArrayList<Call> lastCalls : allCalls)
			{
				if (lastCalls == null) continue;
				
				for (int i=0; i<4; ++i) screen.addResult(i, lastCalls.get(i).resultValue);
				
				break;
			}
			
			screen.setRanks();
		}
		
		// A record with 18 or more rounds goes to the end-of-game check instead of a new round.
		if (roundNumber < 18) screen.newStart();
		else screen.endGameCheckup(roundNumber);
			
		return screen;
	}
	
	public static GameStats parseToStats(String key)
	{
		String code = MainApplication.loader.getScore(key);
		// Keyed by trimmed name. Entry i of each round is added to names[i], and cancelled rounds
		// add nothing.
		HashMap<String, ArrayList<PlayerRoundStats>> playerRoundsStats = new HashMap<String, ArrayList<PlayerRoundStats>>();
		
		String sep = getSeparator(code);
		String[] co = code.split(sep, 9);
		String name1 = co[1].trim();
		String name2 = co[2].trim();
		String name3 = co[3].trim();
		String name4 = co[4].trim();
		int roundNumber = Integer.parseInt( co[5] );
		
		String[] names = new String[] {name1, name2, name3, name4};
		
		for (String n : names)
			playerRoundsStats.put(n, new ArrayList<PlayerRoundStats>());
		
		if (roundNumber != 0)
		{
			String[] scores = co[8].split(sep);
		
			for (String score : scores)
			{
				if (!score.equals("C"))
				{
					String[] calls = score.split("#");
					int i=0;
					
					for (String call : calls)
					{
						String[] parts = call.split("_");
						
						boolean won = Boolean.parseBoolean(parts[0]);
						int points = Integer.parseInt(parts[1].trim());
						
						PlayerRoundStats player_stats = new PlayerRoundStats(points, won);
						playerRoundsStats.get( names[i] ).add( player_stats );
						++i;
					}
				}
			}
		}
		
		return new GameStats(roundNumber, playerRoundsStats);
	}
	
	public static GraphData parseToGraph(String key)
	{
		String code = MainApplication.loader.getScore(key);
		String sep = getSeparator(code);
		GraphData data = new GraphData();
		String[] co = code.split(sep, 9);
		String name1 = co[1].trim();
		String name2 = co[2].trim();
		String name3 = co[3].trim();
		String name4 = co[4].trim();
		int roundNumber = Integer.parseInt( co[5] );
		
		String[] names = new String[] {name1, name2, name3, name4};
		
		for (String n : names)
			data.addNewEntry(n);
		
		if (roundNumber != 0)
		{
			String[] scores = co[8].split(sep);
		
			for (String score : scores)
			{
				if (!score.equals("C"))
				{
					String[] calls = score.split("#");
					int i=0;
					
					for (String call : calls)
					{
						String[] parts = call.split("_");
						// The second field of each entry is the player's result for the round. It
						// is plotted per player in entry order.
						int points = Integer.parseInt( parts[1].trim() );
						data.addData(i, points);
						++i;
					}
				}
			}
		}
		
		return data;
	}
	
	public static boolean canShowGraph(String key)
	{
		try {
			String code = MainApplication.loader.getScore(key);
			String sep = getSeparator(code);
			String[] co = code.split(sep, 9);
			
			int roundNumber = Integer.parseInt( co[5] );
			// True only when at least one round is not cancelled. Any parse failure also gives
			// false.
			if (roundNumber != 0)
			{
				String[] scores = co[8].split(sep);
				for (String score : scores)
					if (!score.equals("C"))
						return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	
	public static ArrayList<String> getAllPlayerNames()
	{
		ArrayList<String> list = new ArrayList<String>();
		
		for (String key : MainApplication.loader.getKeys()) 
		{
			if (canShowGraph(key)) 
			{
				String[] names = getPlayerNames(key);
				
				// Names are lowercased and kept in first-seen order without duplicates. Only games
				// that pass canShowGraph contribute.
				for (String name : names)
					if (!list.contains( name.toLowerCase() )) list.add( name.toLowerCase() );
			}
		}
		
		return list;
	}
	
	public static String[] getPlayerNames(String key)
	{
		String code = MainApplication.loader.getScore(key);
		String[] co = code.split(getSeparator(code));
		String name1 = co[1].trim();
		String name2 = co[2].trim();
		String name3 = co[3].trim();
		String name4 = co[4].trim();
		return new String[] {name1, name2, name3, name4};
	}
	
	public static void loadGames()
	{
		MainApplication.gamesmenu.getContainer().clearChildren();
		for (String key : MainApplication.loader.getKeys()) 
		{
			try {
				String code = MainApplication.loader.getScore(key);
				String[] co = code.split( getSeparator(code) );
				String date = co[0].trim();
				String name1 = co[1].trim();
				String name2 = co[2].trim();
				String name3 = co[3].trim();
				String name4 = co[4].trim();
				
				int roundNumber = Integer.parseInt( co[5] );
				int cardColor = Integer.parseInt( co[6] );
				int pinColor = Integer.parseInt( co[7] );
				
				// A record that fails to parse prints its trace and is left out, while the other
				// records still load. The remaining count is 18 minus the rounds played.
				MainApplication.gamesmenu.addGameObject(new GameObject(key, name1, name2, name3, name4, date, 18-roundNumber, cardColor, pinColor));
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
	}
	
	private static int getRandomNumber(int start, int end, int except)
	{
		int randomNumber = MathUtils.random(start, end);
		
		if (randomNumber == except) 
		{
			// Up to five redraws are made. If all of them hit except, the last draw is returned
			// even though it equals except.
			for (int i=0; i<5; ++i)
			{
				randomNumber = MathUtils.random(start, end);
				
				if (randomNumber == except) continue;
				else return randomNumber;
			}
			
			return randomNumber;
		}
		else return randomNumber;
	}
	
	private static String getSeparator(String code)
	{
		char marker = '¤';
		
		String s = MAIN_SEPARATOR;
		try {
			// Takes the first character after the first marker and builds marker, that character
			// twice, then marker. When the record has no marker, or nothing follows it, the
			// exception path returns MAIN_SEPARATOR.
			char q = code.split(marker + "", 2)[1].charAt(0);
			s = (marker + "" + q + q + marker).trim();
		} catch (Exception e) {
			return s;
		}
		return s;
	}
}
