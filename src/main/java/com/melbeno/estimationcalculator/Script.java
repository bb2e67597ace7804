/*
 * Holds every user-facing string of the calculator in one static lookup table keyed by the integer
 * codes declared here. Constructing a Script fills the table, and callers such as TapeButton and
 * TextImageButton then fetch entries through getMessage and ask the returned object for its text.
 * Each entry pairs an English string with an alternate-language string, wrapped in a MultiLangText
 * or MultiLangTitledText. Because the table is static but filled by the constructor, a Script must
 * be constructed before any lookup.
 */
package com.melbeno.estimationcalculator;

import java.util.HashMap;

public class Script {
	/**
	 * Codes run contiguously from 1 to 29 and serve only as keys into the text map, so a new
	 * message needs both a fresh constant here and a matching put in the constructor.
	 */
	public static final int START_BUTTON = 1;
	public static final int RULES_BUTTON = 2;
	public static final int HELP_ONE = 3;
	public static final int HELP_TWO = 4;
	public static final int HELP_THREE = 5;
	public static final int HELP_FOUR = 6;
	public static final int HELP_FIVE = 7;
	public static final int HELP_SIX = 8;
	public static final int HELP_SEVEN = 9;
	public static final int HELP_EIGHT = 10;
	public static final int HELP_NINE = 11;
	public static final int HELP_TEN = 12;
	public static final int CREDITS_ONE = 13;
	public static final int CREDITS_TWO = 14;
	public static final int CREDITS_THREE = 15;
	public static final int REASON_MISSING_CALL = 16;
	public static final int REASON_MISSING_COLOR = 17;
	public static final int REASON_EQUAL_13 = 18;
	public static final int REASON_THREE_DASH = 19;
	public static final int REASON_MISSING_RISK = 20;
	public static final int REASON_MISSING_RESULT = 21;
	public static final int REASON_ALL_WIN = 22;
	public static final int REASON_NOT_EQUAL_13 = 23;
	public static final int CONFIRMATION = 24;
	public static final int ROUNDS_LEFT = 25;
	public static final int RESET_DEFAULTS = 26;
	public static final int LANGUAGE = 27;
	public static final int EDIT_BUTTON = 28;
	public static final int EXTRA_BUTTON = 29;

	/**
	 * Shared by all instances; building a second Script overwrites each key with a fresh object
	 * rather than adding duplicates.
	 */
	public static HashMap<Integer, MultiText> text = new HashMap<Integer, MultiText>();

	/**
	 * Every call re-registers all 29 entries, passing the English text first and the
	 * alternate-language text second.
	 */
	public Script() {
		text.put(START_BUTTON, new MultiLangText("START", "EBDA2"));
		text.put(RULES_BUTTON, new MultiLangText("OPTIONS", "TA3DEEL"));

		// The help steps and the confirmation use MultiLangTitledText, and their strings place an
		// underscore between a heading word and the body, for example "Step 1" before "Insert
		// names".
		text.put(HELP_ONE, new MultiLangTitledText("Step 1_Insert names\n in playing order.\n \n 'Risk' and 'With'\n will be calculated\n automatically!", "Awalan_Ekteb asamy el\n la3ebeen be\n tarteeb el le3b.\n 'Risk' we 'With'\n hayet7esbo\n automatic!"));
		text.put(HELP_TWO, new MultiLangTitledText("Step 2_Insert a call\n for each player.", "Ba3den_Da55al colat\n kol la3eb."));
		text.put(HELP_THREE, new MultiLangTitledText("Step 3_Insert results\n for each player.", "Fel A5er_Da55al natiget\n kol la3eb."));
		text.put(HELP_FOUR, new MultiLangTitledText("Done!_Score is now\n calculated!\n \n Keep repeating till\n the end of\n the game.", "Bas keda!_El score keda\n et7asab!\n\n Karrar el 3amaleya\n kol round."));
		text.put(HELP_FIVE, new MultiLangTitledText("Note_During the last\n 5 rounds,\n risks must be\n manually assigned\n by clicking on", "Mal7ooza_A5er 5 rounds,\n sa7eb el risk\n 7addedo benafsak\n bel daght 3ala"));

		text.put(HELP_SIX, new MultiLangText("Call Number", "Kam Lamma"));
		text.put(HELP_SEVEN, new MultiLangText("Call Color", "El Atoo3"));
		text.put(HELP_EIGHT, new MultiLangText("Won", "Keseb"));
		text.put(HELP_NINE, new MultiLangText("Lost", "5eser"));
		text.put(HELP_TEN, new MultiLangText("All Lost", "Sa3ayda"));

		text.put(CREDITS_ONE, new MultiLangText("Design", "Tasmeem"));
		text.put(CREDITS_TWO, new MultiLangText("Programming", "Barmaga"));
		text.put(CREDITS_THREE, new MultiLangText("Special Thanks", "Shokr 5aas"));

		// The REASON_ entries are messages for rejected rounds: missing calls, color, risk or
		// results, call totals equal to 13, three or more dash calls, no loser, or result totals
		// other than 13.
		text.put(REASON_MISSING_CALL, new MultiLangText("One or more call is missing!", "Fee call na2es lessa matkatabsh!"));
		text.put(REASON_MISSING_COLOR, new MultiLangText("The round must have a call color!", "El round lazem yekon leeh\n atoo3 met7added!"));
		text.put(REASON_EQUAL_13, new MultiLangText("The total of the calls\n must not be equal 13", "Magmo3 el colat\n mayenfa3sh yeb2a 13"));
		text.put(REASON_THREE_DASH, new MultiLangText("The round must have less than\n 3 dash calls!", "Mayenfa3sh yekoon feeh\n 3 dash call aw aktar!"));
		text.put(REASON_MISSING_RISK, new MultiLangText("One of the players must\n have the risk!", "Fy 7ad lazem yesheel risk!"));
		text.put(REASON_MISSING_RESULT, new MultiLangText("One or more result is missing!", "Fee 7ad nategto\n mesh maktooba!"));
		text.put(REASON_ALL_WIN, new MultiLangText("The round must have at least\n one loser!", "El round lazem yeb2a\n feeh 3al a2al wa7ed 5asran!"));
		text.put(REASON_NOT_EQUAL_13, new MultiLangText("The total of the results\n must be equal 13", "Magmoo3 el lammat\n lazem yeb2a 13"));
		text.put(CONFIRMATION, new MultiLangTitledText("All Lost_Are you sure you want to proceed?", "Sa3ayda!_Mota2aked men el natiga?"));

		// The leading space and line break let this text follow a number on the same label, giving
		// for example "3 Rounds" with "Left" on the next line.
		text.put(ROUNDS_LEFT, new MultiLangText(" Rounds\n Left", " Rounds\n Fadla"));
		text.put(RESET_DEFAULTS, new MultiLangText("Reset\nDefaults", "Raga3\nEl Asly"));
		// The two sides are swapped on purpose: the English side names the other language and the
		// other side reads "English", so the label always names the language that is not currently
		// shown.
		text.put(LANGUAGE, new MultiLangText("Arabic\n(Franko)", "English"));
		text.put(EDIT_BUTTON, new MultiLangText("Edit Calls", "3addel el Call"));
		text.put(EXTRA_BUTTON, new MultiLangText("Extra Round +", "Round Zeyada +"));
	}

	/**
	 * Returns null for a code with no entry, or for any code if no Script has been constructed
	 * yet, so callers that chain getMessage() will fail with a NullPointerException.
	 */
	public static MultiText getMessage(int code) {
		return text.get(code);
	}
}
