/*
 * A bar of two buttons that closes one round's Score row. The arrow asks score.resultReady(). A
 * result of 1 scores the round, or cancels it when everyone lost, then removes this bar and adds
 * the next Score row, or runs the end-of-game check once roundNumber passes 18. Any other value is
 * shown in a DialogPopup. The all-lost button asks for confirmation and then cancels the round and
 * moves on the same way.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PreScore extends Group{
	
	Image arrow;
	
	public PreScore(final Score score) {
		setSize(1920,85);
		arrow = new Image(MainApplication.assets.getLogoSpriteDrawable("Arrow3"));
		arrow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only the first touch pointer acts, so a second finger does not trigger the round
				// twice.
				if(event.getPointer()==0){
					int ready = score.resultReady();
					// 1 means the round's results are complete
					if(ready==1){
						if(!score.allLost())
							score.calculate();
						else
							score.cancelScore();
							
						MainApplication.appscreen.hideEditButton();
						
						MainApplication.appscreen.container.removeActor(PreScore.this);
						
						// A new Score row is added only while roundNumber is 18 or less; past
						// that, the game goes to its end check.
						if(MainApplication.appscreen.roundNumber<=18){
							MainApplication.appscreen.container.add(new Score(MainApplication.appscreen.roundNumber)).row();
						}else{
							MainApplication.appscreen.endGameCheckup();
						}
						AdLooper.loop();
					}else{
						MainApplication.appscreen.showPopup(new DialogPopup(ready));
					}
				}
			}
		});
		arrow.setX(1810);
		addActor(arrow);
		Image allLost = new Image(MainApplication.assets.getLogoSpriteDrawable("AllLost"));
		allLost.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if(event.getPointer()==0){
					MainApplication.appscreen.showPopup(new ConfirmationPopup(new Runnable() {
						
						@Override
						public void run() {
							MainApplication.appscreen.hideEditButton();
							score.cancelScore();
							MainApplication.appscreen.container.removeActor(PreScore.this);
							if(MainApplication.appscreen.roundNumber<=18){
								MainApplication.appscreen.container.add(new Score(MainApplication.appscreen.roundNumber)).row();
							}else{
								MainApplication.appscreen.endGameCheckup();
							}
							AdLooper.loop();
						}
					}));
				}
			}
		});
		allLost.setX(25);
		addActor(allLost);
	}
	
}
