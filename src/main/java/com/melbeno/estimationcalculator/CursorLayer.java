/*
 * Builds an on-screen cursor for a graph that snaps to the column under the first pointer. It
 * creates one segment per sample column and passes that column's values, one per data series, to a
 * registered callback. The constructor parks the cursor on the last column without animation. That
 * step also sets currentSegment, which setCursorCallBack reads straight away to send the initial
 * values.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

class CursorLayer extends Group
{
	private ArrayList<CursorSegment> segments = new ArrayList<CursorSegment>();
	private CursorSegment currentSegment;
	
	private Cursor cursor;
	private CursorCallBack callBack;
	
	public CursorLayer(GraphData data, float width, float height, float deltaX, float shift_x)
	{	
		setSize(width, height);
		cursor = new Cursor(height);
		addActor(cursor);
		
		// One more segment than whole steps fit in the width: width 1000 with deltaX 100 gives 11
		// columns. Every series in data must hold at least that many points, or points.get(i)
		// fails.
		int segmentCount = (int) (width / deltaX) + 1;
		
		for (int i=0; i<segmentCount; ++i)
		{
			// Each segment starts half a step left of its column, so the column sits at its
			// centre. For example, with shift_x 40 and deltaX 100, column 2 starts at 190 and
			// targets 240.
			float x_pos = (i * deltaX) + shift_x - (deltaX / 2);
			float target_x = x_pos + deltaX / 2;	
			CursorSegment s = new CursorSegment(width, height, x_pos, target_x);
			ArrayList<Integer> d = new ArrayList<Integer>();
			for (int x=0; x<data.size(); ++x) 
			{
				ArrayList<Integer> points = data.getData(x);
				d.add(points.get(i));
			}
			s.setData( d );
			addActor(s);
			segments.add(s);
		}
		
		// At this point callBack is still null, so only the position and currentSegment are set.
		segments.get(segments.size() - 1).pointCursor(false);
	}
	
	public void setCursorCallBack(CursorCallBack callBack)
	{
		this.callBack = callBack;
		callBack.setScores( currentSegment.getData() );
	}
	
	public void onCursorChange(ArrayList<Integer> data)
	{
		if (callBack != null) callBack.setScores(data);
	}

	private class CursorSegment extends Image
	{
		private float target_x;
		private ArrayList<Integer> data;
		
		public CursorSegment(float width, float height, float x, float target_x)
		{
			this.target_x = target_x;
			
			setSize(width, height);
			setPosition(x, 0);
			
			addListener(new InputListener() 
			{
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) 
				{
					// Only the first pointer moves the cursor.
					if (pointer == 0 && cursor != null) CursorSegment.this.pointCursor(true);
				}
			});
		}
		
		public void setData(ArrayList<Integer> data)
		{
			this.data = data;
		}
		
		public ArrayList<Integer> getData()
		{
			return this.data;
		}
		
		/**
		 * This segment is recorded as current before the cursor moves. Clearing the actions stops
		 * an unfinished 0.2 s slide from overriding the new target.
		 */
		public void pointCursor(boolean animate)
		{
			currentSegment = this;
			cursor.clearActions();
			
			if (animate) cursor.addAction(Actions.moveToAligned(target_x, cursor.getHeight() / 2, Align.center, 0.2f));
			else cursor.setPosition(target_x, cursor.getHeight() / 2, Align.center);
			
			onCursorChange(data);
		}
	}
	
	private class Cursor extends Group
	{
		public Cursor(float height)
		{
			this.setSize(44, height);		
			this.setTouchable(Touchable.childrenOnly);
			
			float tolerance = 3f;
			float extra = 20f;
			
			Image mid = new Image(MainApplication.assets.getTexture("data/Images/Graph/L2.png"));		
			// With height 300, the middle bar is 278 high and starts at y 11, so it spans 11 to
			// 289. The triangles reach 20 units past the group's bounds.
			mid.setHeight(height - 68 + (tolerance * 2) + (extra * 2));
			mid.setWidth(40f);
			mid.setPosition(1, 34 - tolerance - extra);
			addActor(mid);
			
			Image bottom = new Image(MainApplication.assets.getTextureRegionDrawable("data/Images/Graph/Triangle.png", false, true));
			bottom.setY(-extra);
			addActor(bottom);
			
			Image top = new Image(MainApplication.assets.getTextureRegionDrawable("data/Images/Graph/Triangle.png", false, false));
			top.setY(height - top.getHeight() + extra);
			addActor(top);
		}
	}
}
