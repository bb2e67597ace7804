package com.melbeno.estimationcalculator;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

class GraphLine extends Group {

	/** segments - A list of Segments used to make up the line. */
	private ArrayList<GraphLineSegment> segments = new ArrayList<>();

	/**
	 * Adds a segment to the line and adds the GraphLineSegment actor to this
	 * Group.
	 * 
	 * @param segment
	 *            - The line segment to add.
	 */
	public void addSegment(GraphLineSegment segment) {

		segments.add(segment);
		addActor(segment);
	}

	/**
	 * Creates a smooth curve which goes through the given points. The first
	 * and last points are duplicated in the given list so the curve reaches
	 * both ends.
	 * 
	 * @param arrayToCurve
	 *            - The ArrayList of points which the Catmull-Rom spline will
	 *            use as position data points
	 * @param smoothness
	 *            - The amount the interpolation will be increased by. between 0
	 *            and 1. The lower the value the smoother it gets
	 * @return An ArrayList of points, which will more closely follow along the
	 *         curve
	 */
	public static ArrayList<Vector2> makeSmoothCurve(
			ArrayList<Vector2> arrayToCurve, float smoothness) {

		// Mutates the caller's list, adding two entries per call. Repeating the first and last
		// points gives the spline a control point beyond each end, so the curve reaches both ends.
		// An empty list throws here.
		arrayToCurve.add(0, arrayToCurve.get(0));
		arrayToCurve.add(arrayToCurve.get(arrayToCurve.size() - 1));

		// false makes the spline open, so the repeated end points only act as outer control
		// points.
		CatmullRomSpline<Vector2> path = new CatmullRomSpline<Vector2>(arrayToCurve
				.toArray(new Vector2[arrayToCurve.size()]), false);
		ArrayList<Vector2> points = new ArrayList<>();

		// Generate points along curve
		for (float i = 0; i <= 1.0f; i += smoothness) {
			points.add(path.valueAt(new Vector2(), i));
		}

		return points;
	}
}
