/*
 * Plots GraphData series as line actors inside a fixed-size group. initialize must run before
 * anything is plotted. It sets the value range to the data minimum and maximum widened by
 * y_tolerance, and the horizontal step per round. It then adds the axis frame, one GraphLine per
 * series, and a CursorLayer on top. getPoint maps a horizontal offset and a value linearly into
 * local pixels, and shift_x moves everything right. A cursor callback may be set before or after
 * initialize; it is stored and handed to each new CursorLayer.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Zeichnet erst den Rahmen (der Graph start immer bei 0)
 * Dann die einzelnen Datenpunkte
 *
 */
public class GraphBox extends Group {
	private CursorLayer cursorLayer;
	private CursorCallBack callBack;
	private float delta_x = 0, shift_x = 30; //shift_x verschiebt den Graph von linken Rand

	/**
	 * y_tolerance is a margin in score units added above and below the data range.
	 */
	private int highest=0,lowest=0,y_tolerance=30;
	
	private ArrayList<GraphLine> lines=new ArrayList<GraphLine>();
	
	public GraphBox(float width, float height) {
		setSize(width,height);
		setOrigin(Align.center);
	}
	
	/**
	 * Initialize method necessary to determine the GraphAxisFrame's y0 position
	 */
	public void initialize(GraphData data){
		// Clearing first lets a second call replace the old frame, lines and cursor layer.
		clearChildren();
		lines.clear();
		
		highest=data.getMax()+y_tolerance;
		
		lowest=data.getMin()-y_tolerance;

		// Width is split into one gap fewer than the longest series, e.g. width 900 with 10 points
		// gives 100 per round.
		delta_x = getWidth() / (data.getInnerSize() - 1); 
		
		// Passes the pixel height of value 0, where the frame draws its x-axis.
		addActor(new GraphAxisFrame(getWidth(),getHeight(),getPoint(0, 0).y,data));

		//gets the x-axis for the correct position, could be negative
		
		cursorLayer=new CursorLayer(data,getWidth(),getHeight(),delta_x,shift_x);
		
		for(int i=0; i< data.size(); i++){			
			// false makes each line use colour-based segments instead of a ShapeRenderer.
			lines.add(draw(pointsToVectors(data.getData(i)), data.getColor(i),false));
		}
		// Added after the lines, so it draws above them and receives touches first.
		addActor(cursorLayer);
		if(callBack!=null) cursorLayer.setCursorCallBack(callBack);

	}
	
	
	public void setCursorCallBack(CursorCallBack callBack){
		this.callBack=callBack;
		if(cursorLayer!=null) cursorLayer.setCursorCallBack(callBack);
	}
	
	public void setLineVisible(int index, boolean visible){
		lines.get(index).setVisible(visible);
	}
	
	public ArrayList<Vector2> pointsToVectors(ArrayList<Integer> points){
		ArrayList<Vector2> vectors= new ArrayList<Vector2>();
		// Point i sits at delta_x * i before shift_x is added, e.g. i = 3 with step 100 lands at x
		// = 330.
		for(int i=0; i< points.size(); i++) vectors.add(getPoint(delta_x * i, points.get(i)));
		return vectors;
	}

	public GraphLine draw(ArrayList<Vector2> vectors, Color color){
		return draw(vectors,color,true);
	}
	public GraphLine draw(Vector2[] vectors, Color color){
		return draw(vectors,color,true);
	}

	public GraphLine draw(ArrayList<Vector2> vectors, Color color,boolean useShapeRenderer){
		return draw(vectors.toArray(new Vector2[vectors.size()]), color,useShapeRenderer);
	}
	
	/**
	 * Joins consecutive points, so n points give n-1 segments; with fewer than two the empty line
	 * is still added. In ShapeRenderer mode, one renderer is shared by every segment of this line.
	 */
	public GraphLine draw(Vector2[] vectors, Color color,boolean useShapeRenderer) {
		GraphLine line=new GraphLine();
		ShapeRenderer shapeRenderer=null;
		if(useShapeRenderer){
			shapeRenderer=new ShapeRenderer();
			shapeRenderer.setColor(color);
		}

		for (int i = 0; i < vectors.length; i++) {
			if (i != 0) {
				if(useShapeRenderer) line.addSegment(new GraphLineSegment(vectors[i-1], vectors[i], shapeRenderer));
				else line.addSegment(new GraphLineSegment(vectors[i-1], vectors[i], color));
			}
		}
		
		addActor(line);
		
		return line;
	}

	private Vector2 getPoint(float x, float y) {
		
		
		// Example: height 600, highest 130, lowest -70 gives m = 3 and c = 210, so value 0 maps to
		// 210, 130 to 600 and -70 to 0.
		float m=getHeight()/(highest-lowest);
		float c= -(lowest*m);
		float ry=m*y+c;
		
		return new Vector2(shift_x + x, ry );
	}

	public int getHighestY() {
		// Removing the margin again returns the data maximum; getLowestY likewise returns the
		// minimum.
		return highest-y_tolerance;
	}
	public int getLowestY() {
		return lowest+y_tolerance;
	}

	

}
