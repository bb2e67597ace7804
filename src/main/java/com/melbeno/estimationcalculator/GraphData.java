/*
 * Collects score series for the graph, one list per named entry. Each list starts with 0, so every
 * line begins at the origin. addData extends one series and updates the running maximum and
 * minimum across all series.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

class GraphData {
	private ArrayList<ArrayList<Integer>> data= new ArrayList<ArrayList<Integer>>();
	private ArrayList<String> names= new ArrayList<String>();
	
	/**
	 * These extremes stay until addData is called; the leading 0 of each series is never counted.
	 */
	private int max=-999999999,min=999999999;
	public GraphData(){
	}
	
	public void addNewEntry(String name)
	{
		data.add(new ArrayList<Integer>());
		data.get(data.size()-1).add(0);
		names.add(name);
	}
	
	public void addData(int index,int value){
		data.get(index).add(value);
		if(value>max) max=value;
		if(value<min) min=value;
	}
	
	public ArrayList<Integer> getData(int index)
	{
		return data.get(index);
	}
	
	public String getName(int index){
		return names.get(index);
	}
	
	public Color getColor(int index){
		// The first four series get fixed blue, green, red and black. Later indices get a random
		// colour on every call, so repeated calls return different colours.
		return index==0? new Color(0, 55f/255f, 195f/255f, 1): index==1? new Color(0, 200f/255f, 23f/255f, 1): index==2? new Color(240f/255f, 0, 0, 1):index==3?Color.BLACK:new Color(MathUtils.random(1f),MathUtils.random(1f),MathUtils.random(1f),1);
	}

	public int size()
	{
		return data.size();
	}
	
	public int getMax(){
		return max;
	}

	public int getMin(){
		return min;
	}
	
	/**
	 * Length of the longest series, counting its leading 0.
	 */
	public int getInnerSize(){
		int size=0;
		for(ArrayList<Integer>d:data)	{
			if(d.size()>size) size=d.size();
		}
		return size;
	}
	public boolean isEmpty(){
		// True only when the longest series holds just its starting 0; with no entries at all the
		// size is 0 and the result is false.
		return getInnerSize()==1;
	}
}
