/*
 * Lays out one row per player name, with a rank image, an editable name field and the player's
 * points. It coordinates the fields so at most one is in edit mode at a time. Fields call back
 * into showTextfield and showLabels, while isReady and getNames read the trimmed text from the
 * fields.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

class LabelTextFieldContainer extends Group {
	
	private ArrayList<LabelTextField> fields = new ArrayList<LabelTextField>();
	private Table table;
	
	public LabelTextFieldContainer(String[] names, GameStats gameStats) {	
		setSize(900, 340);
		
		table = new Table().align(Align.topLeft);
		//To easily align the table at the top-left of the group
		table.setSize(getWidth(), getHeight());
		
		Label.LabelStyle style = new Label.LabelStyle(MainApplication.assets.getFont("MainFont"), Color.BLACK);
		for (String n : names) {
			LabelTextField field = new LabelTextField(this, n);
			fields.add(field);
			
			Image img = new Image(MainApplication.assets.getLogoSpriteDrawable("King"));
			table.add(img).spaceRight(10f);
			// Rank 1 shows King, rank 2 shows Kooz, and any other rank shows no image; stats are
			// looked up by the lowercased name.
			int rank = gameStats.getPlayerGameStats(n.toLowerCase()).getRank();
			if (rank == 1) {
				img.setDrawable(MainApplication.assets.getLogoSpriteDrawable("King"));
			} else if (rank == 2) {
				img.setDrawable(MainApplication.assets.getLogoSpriteDrawable("Kooz"));
			} else {
				img.setDrawable(null);
			}
			//No rank is shown before the first round.
			img.setDrawable(gameStats.getRoundNumber() == 0 ? null : img.getDrawable());
			
			table.add(field);
			table.add(new Label("" + gameStats.getPlayerGameStats(n.toLowerCase()).getPoints(), style)).row();
		}
		addActor(table);
	}

	public void showTextfield(LabelTextField field) {
		// Closing all the others first keeps a single field editable.
		showLabels();
		field.showTextfield();
	}
	
	public void showLabels() {
		for (LabelTextField f : fields) {
			f.showLabel();
		}
	}
	
	/**
	 * Returns false as soon as one name is blank or contains the separator.
	 */
	public boolean isReady() {
		for (LabelTextField f : fields) {
			if (!f.isReady()) {
				return false;
			}
		}
		return true;
	}
	
	public String[] getNames() {
		// Expects at least four fields and returns the trimmed texts of the first four in row
		// order.
		String[] names = new String[4];
		for (int i = 0; i < 4; i++) {
			names[i] = fields.get(i).getText();
		}
		return names;
	}
	
	public void hideKeyboard() {
		for (LabelTextField f : fields) {
			f.disableKeyboard();
		}
	}
	
}
