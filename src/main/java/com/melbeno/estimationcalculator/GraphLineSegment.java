package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * 
 * This class allows a line to be drawn between two points on screen
 */

class GraphLineSegment extends Group {

	/** LINE_WIDTH - The thickness of the line to be drawn */
	private static final float LINE_WIDTH = 5.5f;
	/** start - The start location of the line segment */
	private Vector2 start;
	/** end - The end location of the line segment */
	private Vector2 end;
	/** shapeRenderer - The shape renderer to use when rendering the line */
	private ShapeRenderer shapeRenderer;
	/**
	 * line - The image used to represent the line when images are used
	 * instead of the shape renderer
	 */
	private Image line;
	/** point - The image showing the point located at the end */
	private Image point;

	/**
	 * Function Description: Creating a new line segment between two points
	 * using OpenGL to render the line
	 * 
	 * @param start
	 *            - The start location of the line
	 * @param end
	 *            - The end location of the line
	 * @param shapeRenderer
	 *            - The shape renderer to use when rendering the line
	 */
	public GraphLineSegment(Vector2 start, Vector2 end,
			ShapeRenderer shapeRenderer) {

		this.start = start;
		this.end = end;
		this.shapeRenderer = shapeRenderer;

		// glLineWidth is global GL state, so it changes the width of every line drawn afterwards,
		// not just this segment.
		Gdx.gl.glLineWidth(LINE_WIDTH);
	}

	/**
	 * Function Description: Creating a new line segment between two points
	 * using sprite images to show the line
	 * 
	 * @param start
	 *            - The start location of the line
	 * @param end
	 *            - The end location of the line
	 * @param tint
	 *            - The line colour
	 */
	public GraphLineSegment(Vector2 start, Vector2 end, Color tint) {

		this.start = start;
		this.end = end;

		// For start (0,0) and end (30,40), the length is 50 and the angle is about 53.13 degrees,
		// counterclockwise from the x axis.
		float distance = Vector2.dst(start.x, start.y, end.x, end.y);
		float angle = end.cpy().sub(start).angle();

		// Line graphic is added first so it sits below the point
		line = new Image(MainApplication.assets
				.getTexture("data/Images/Graph/Pixel.png"));
		// The texture is stretched to the segment length, and LINE_WIDTH gives its thickness.
		line.setSize(distance, LINE_WIDTH);
		// Rotation pivots on the left edge, so the line turns about its start rather than its
		// middle.
		line.setOrigin(Align.left);
		line.setPosition(start.x, start.y);
		line.setRotation(angle);
		line.setColor(new Color(tint.r, tint.g, tint.b, 0.9f));
		addActor(line);

		// Point graphic should fall on top of the line
		float sizeScale = 1.5f;

		point = new Image(MainApplication.assets
				.getTexture("data/Images/Graph/Dot.png"));
		point.setSize(LINE_WIDTH * sizeScale, LINE_WIDTH * sizeScale);
		// The line's bottom edge sits at start.y, so its centre line is LINE_WIDTH / 2 higher. The
		// dot is centred there at the end point.
		point.setPosition(end.x, end.y + LINE_WIDTH / 2.0f, Align.center);
		point.setColor(new Color(tint.r, tint.g, tint.b, 0.9f));
		addActor(point);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A null shapeRenderer means the image constructor was used, so the child images draw
		// through the batch.
		if (shapeRenderer == null) {
			super.draw(batch, parentAlpha);
		} else {
			// The batch must be ended before the ShapeRenderer begins, and begun again afterwards
			// for the actors drawn later.
			batch.end();

			// Copying the batch matrices makes the line use the same camera and transform as the
			// sprites.
			shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
			shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.line(start, end);
			shapeRenderer.end();
			batch.begin();
		}
	}
}
