package com.melbeno.estimationcalculator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Side panel with one row per player: a checkbox toggling that player's graph line, the name, and
 * the score. It receives scores through CursorCallBack.
 */
class GraphNamesPaper extends Group implements CursorCallBack {

	/** checkBoxes - One checkbox per player, toggling its graph line */
	private GraphCheckBox[] checkBoxes = new GraphCheckBox[4];
	/** scoreLabels - A label showing the current score, for each player */
	private Label[] scoreLabels = new Label[4];

	/** graph - The graph to manipulate */
	private GraphBox graph;

	public GraphNamesPaper(GraphBox graph, GraphData data) {
		setSize(514, 657);
		this.graph = graph;

		addActor(new Image(MainApplication.assets
				.getTexture("data/Images/Graph/NamesPaper.png")));

		Table table = new Table().align(Align.center);
		table.setSize(getWidth(), getHeight());

		float nameWidth = 260f;
		for (int i = 0; i < 4; i++) {
			checkBoxes[i] = new GraphCheckBox(i);
			table.add(checkBoxes[i]);

			LabelStyle style = new LabelStyle(MainApplication.assets
					.getFont("WhiteMain"), data.getColor(i));

			Label nameLabel = new Label(data.getName(i), style);
			// Long names are shrunk to fit 260 wide. A 520-wide name gets scale 0.5.
			nameLabel.setFontScale(nameLabel.getWidth() > nameWidth ? nameWidth
					/ nameLabel.getWidth() : 1);
			table.add(nameLabel);

			scoreLabels[i] = new Label("0", style);
			scoreLabels[i]
					.setFontScale(scoreLabels[i].getWidth() > 390 ? 390 / scoreLabels[i].getWidth() : 1);
			table.add(scoreLabels[i]).row();
		}

		addActor(table);
	}

	@Override
	public void setScores(ArrayList<Integer> scores) {

		// Relies on scores having no more than four entries.
		for (int i = 0; i < scores.size(); i++) {
			setScoreLabel(i, scores.get(i));
		}
	}

	/**
	 * Sets the score label for a player to the given score
	 * 
	 * @param index
	 *            - The player to change
	 * @param score
	 *            - The score
	 */
	public void setScoreLabel(int index, int score) {
		float width = 125f;
		// Resetting the scale and packing first means the width is measured unscaled. Otherwise an
		// earlier shrink would be measured again. Text 250 wide gets scale 0.5 against the 125
		// limit.
		scoreLabels[index].setFontScale(1);
		scoreLabels[index].setText(" (" + score + ")");
		scoreLabels[index].pack();
		scoreLabels[index].setFontScale(scoreLabels[index].getWidth() > width ? width
				/ scoreLabels[index].getWidth() : 1);
	}

	private class GraphCheckBox extends Group {

		/** checked - Is the graph line currently visible? */
		private boolean checked = true;
		/** tick - The tick to show if the checkbox is selected */
		private Image tick;

		public GraphCheckBox(int id) {
			setSize(85f, 85f);

			// Create the checkbox & tick
			addActor(new Image(MainApplication.assets
					.getObjectSpriteDrawable("CheckBox")));
			tick = new Image(MainApplication.assets
					.getObjectSpriteDrawable("Tick"));
			addActor(tick);

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent e, float x, float y) {
					// Only the first pointer toggles the box.
					if (e.getPointer() == 0)
						if (!checked || canUncheck()) {
							checked = !checked;
							tick.setVisible(checked);
							graph.setLineVisible(id, checked);
						}
				}
			});
		}

		/**
		 * @return if the checkbox can be unchecked, i.e. at least two are
		 *         currently checked.
		 */
		private boolean canUncheck() {

			int count = 0;

			// All four boxes exist before any click can arrive, since the constructor fills the
			// array.
			for (GraphCheckBox box : checkBoxes) {
				if (box.checked) {
					count++;
				}
			}

			return count >= 2;
		}
	}
}
