/*
 * Builds and drives one 1920x85 row of the score sheet, holding four Call actors at fixed x
 * positions, a round number or suit logo on the left and a stats label on the right. The first
 * constructor makes a new editable round: tapping the arrow runs isReady, and either moves to
 * result entry through waitForResults or shows a popup with the reason code. Result entry adds a
 * PreScore step from the app screen, marks "with" and risk players, and offers an edit button that
 * undoes it. The other constructors build a cancelled-round row that only raises the multiplier,
 * or rebuild a row from existing calls. cancelScore and calculate close the round and save it.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class Score extends Group {
    private PreScore preScore;
    /**
     * Kept in seat order, so calls[i] is the Call created with index i; the risk and "with" logic
     * looks players up by that index.
     */
    public Call[] calls = new Call[4];
    private boolean selfRisker = false;
    public int roundNumber;
    /**
     * Same four calls as the array, used where all four are checked by name.
     */
    private Call one,two,three,four;
    private Label stats;
    public Image arrow;
    private Label round;

    public Score(int roundNumber){
        setSize(1920,85);
        this.roundNumber=roundNumber;
        //set calls
        if(roundNumber>=14&&roundNumber<19)selfRisker=true;
        one = new Call(this,0, selfRisker);
        one.setX(113);
        two = new Call(this,1, selfRisker);
        two.setX(537-2);
        three = new Call(this,2, selfRisker);
        three.setX(960);
        four = new Call(this,3, selfRisker);
        four.setX(1383-3);
        //add calls
        addActor(one);
        addActor(two);
        addActor(three);
        addActor(four);
        //set arrays
        calls[0]=one;
        calls[1]=two;
        calls[2]=three;
        calls[3]=four;
        //set stats and round
        Label.LabelStyle style = new Label.LabelStyle();
        BitmapFont font = MainApplication.assets.manager.get("data/Fonts/MainFont.fnt", BitmapFont.class);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        style.font=font;
        stats = new Label("",style);
        stats.setBounds(1810,0,85,85);
        stats.setAlignment(Align.center);
        addActor(stats);
        if(selfRisker){
            // Round 14 keeps "Suns"; for example round 16 picks "Heart". getFinalRoundsColor gives
            // the same mapping.
            String color = "Suns";
            if(roundNumber==15)color="Spade";
            else if(roundNumber==16)color="Heart";
            else if(roundNumber==17)color="Diamond";
            else if(roundNumber==18)color="Trifle";
            Image logo = new Image(MainApplication.assets.getLogoSpriteDrawable(color));
            logo.setX(25);
            addActor(logo);
        }else {
            round = new Label(Integer.toString(roundNumber), style);
            round.setBounds(25, 0, 85, 85);
            round.setAlignment(Align.center);
            addActor(round);
        }
        arrow = new Image(MainApplication.assets.getLogoSpriteDrawable("Arrow3"));
        arrow.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                // Only the first touch pointer triggers the check.
                if(event.getPointer()==0){
                    int ready = isReady();
                    // isReady returns 1 when the round can go on; any other value is a reason code
                    // passed to the popup.
                    if(ready==1)waitForResults();
                    else MainApplication.appscreen.showPopup(new DialogPopup(ready));
                }
            }
        });
        arrow.setX(1810);
        addActor(arrow);
    }

    /**
     * Builds a row for a round that has no calls. It reads the round from the app screen, draws a
     * strike line and shows the raised multiplier, for example "x2" when it was 1. calls keeps
     * four null slots here.
     */
    public Score(ApplicationScreen screen){
        setSize(1920,85);
        Label.LabelStyle style = new Label.LabelStyle();
        BitmapFont font = MainApplication.assets.manager.get("data/Fonts/MainFont.fnt", BitmapFont.class);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        style.font=font;
        int rn = MainApplication.appscreen.roundNumber;
        if(rn>=14&&rn<19){
            String color = "Suns";
            if(rn==15)color="Spade";
            else if(rn==16)color="Heart";
            else if(rn==17)color="Diamond";
            else if(rn==18)color="Trifle";
            Image logo = new Image(MainApplication.assets.getLogoSpriteDrawable(color));
            logo.setX(25);
            addActor(logo);
        }else {
            round = new Label(Integer.toString(rn), style);
            round.setBounds(25, 0, 85, 85);
            round.setAlignment(Align.center);
            addActor(round);
        }
        Texture txt = MainApplication.assets.manager.get("data/Images/Backgrounds/Line.png");
        txt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image line = new Image(txt);
        line.setOrigin(Align.left);
        line.setScaleX(0.958f);
        addActor(line);
        // Must run before the label text is built so the label shows the new multiplier.
        increaseMultiplier(screen);
        stats = new Label("x"+MainApplication.appscreen.scoreMultiplier,style);
        stats.setBounds(1810,0,85,85);
        stats.setAlignment(Align.center);
        addActor(stats);
    }

    /**
     * Rebuilds a row around calls made elsewhere, placing them at the same x positions as a new
     * row and showing their over/under total at once. selfRisker is not set here, so it keeps
     * false.
     */
    public Score(Call[] calls, int roundNumber){
        setSize(1920,85);
        this.calls=calls;
        this.roundNumber=roundNumber;
        //set calls
        one = calls[0];
        one.setX(113);
        two = calls[1];
        two.setX(537-2);
        three = calls[2];
        three.setX(960);
        four = calls[3];
        four.setX(1383-3);
        //add calls
        addActor(one);
        addActor(two);
        addActor(three);
        addActor(four);
        //set stats
        Label.LabelStyle style = new Label.LabelStyle();
        BitmapFont font = MainApplication.assets.manager.get("data/Fonts/MainFont.fnt", BitmapFont.class);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        style.font=font;
        // The text is filled in by setStats at the end of this constructor.
        stats = new Label(null,style);
        stats.setBounds(1810,0,85,85);
        stats.setAlignment(Align.center);
        addActor(stats);
        //set round
        if(roundNumber>=14&&roundNumber<19){
            Image logo = new Image(MainApplication.assets.getLogoSpriteDrawable(getFinalRoundsColor()));
            logo.setX(25);
            addActor(logo);
        }else {
            round = new Label(Integer.toString(roundNumber), style);
            round.setBounds(25, 0, 85, 85);
            round.setAlignment(Align.center);
            addActor(round);
        }
        //set stats
        setStats(getGameStats());
    }

    public String getFinalRoundsColor() {
        return roundNumber==15?"Spade":roundNumber==16?"Heart":roundNumber==17?"Diamond":roundNumber==18?"Trifle":"Suns";
    }

    /**
     * Switches the round from calls to results. The arrow goes away, the app screen adds the
     * PreScore step and returns it, each call enters result mode, and "with" and risk are marked
     * on the calls. preScore is set here, and showEditButton and checkAfterSitiuation depend on
     * it.
     */
    public void waitForResults(){
        arrow.remove();
        preScore=MainApplication.appscreen.addStepTwo(this);
        setStats(getGameStats());
        for(Call c : calls)c.waitForResults();
        checkWith();
        checkRisk();
        showEditButton();
    }

    public void showEditButton(){
        // The edit action undoes waitForResults: it removes the PreScore step, puts the arrow
        // back, clears the stats and returns each call to editing.
        MainApplication.appscreen.showEditButton(new Runnable() {
            public void run() {
                MainApplication.appscreen.hideEditButton();
                preScore.remove();
                addActor(arrow);
                stats.setText("");
                for(Call c : calls)c.backToEditing();
            }
        });
    }

    /**
     * Marks each non-caller whose call equals the caller's value as "with". Flags are cleared
     * first so a second pass does not leave old marks. With no caller the target stays 0, so
     * players who called 0 would be marked.
     */
    private void checkWith(){
        int call = 0;
        for(Call c : calls){
            c.with=false;
            if(c.caller)call=c.callValue;
        }
        for(Call c : calls)
            if(c.callValue==call&&!c.caller)c.setWith();
    }

    /**
     * Gives the risk to one player. The amount is the distance of the total calls from 13, minus
     * one. For example, calls summing to 15 give |+2|-1 = 1. A total one away from 13 gives no
     * risk.
     */
    private void checkRisk(){
        int callerIndex=0;
        for(Call c : calls){
            c.risk=0;
            if(c.caller)callerIndex=c.index;
        }
        int riskerIndex = getRiskerIndex(callerIndex);
        int risk = positiveValueOf(getGameStats())-1;
        if(risk!=0)calls[riskerIndex].setRisk(risk);
    }

    /**
     * In normal rounds it walks back from the seat before the caller, wrapping from 0 to 3, and
     * skips players with a dash call. For example, caller 0 with seat 3 dashed gives seat 2. In
     * self-risker rounds it takes the first call flagged selfRisker, or 0 if none is flagged.
     */
    private int getRiskerIndex(int callerIndex) {
        int i=0;
        if(!selfRisker){
            i=callerIndex-1;
            if(i<0)i=3;
            while(calls[i].dashCall){
                i--;
                if(i<0)i=3;
            }
        }else {
            for(Call c : calls)
                if(c.selfRisker) {
                    i=c.index;
                    break;
                }
        }
        return i;
    }

    private int positiveValueOf(int num){
        return num<0?num*-1:num;
    }

    public void clearColors() {
        for(Call call : calls)call.setCallColor(null);
    }

    /**
     * Checks run in a fixed order, so the first failed rule decides the reason code. The rules
     * are: every call entered, a caller chosen, total calls not equal to 13, at most two dash
     * calls, and in self-risker rounds a self risker chosen when the total is more than one away
     * from 13.
     */
    private int isReady(){
        boolean allCalled = one.callInserted&&two.callInserted&&three.callInserted&&four.callInserted;
        boolean callerAvailable = one.caller||two.caller||three.caller||four.caller;
        boolean correctCalls = getGameStats()!=0;
        boolean atMostTwoDashes = true;
        int dashes = 0;
        for(Call c : calls)if(c.dashCall)dashes++;
        if(dashes>2)atMostTwoDashes=false;
        boolean noSelfRisker=true;
        for(Call c : calls)if(c.selfRisker)noSelfRisker=false;
        boolean noValidRisker = positiveValueOf(getGameStats())-1>0&&noSelfRisker;
        if(!selfRisker)noValidRisker=false;
        int i;
        if(!allCalled)i=Script.REASON_MISSING_CALL;
        else if(!callerAvailable)i=Script.REASON_MISSING_COLOR;
        else if(!correctCalls)i=Script.REASON_EQUAL_13;
        else if(!atMostTwoDashes)i=Script.REASON_THREE_DASH;
        else if(noValidRisker)i=Script.REASON_MISSING_RISK;
        else i=1;
        return i;
    }

    /**
     * Returns 1 only when every result is entered, not all four players won, and the results add
     * up to exactly 13 tricks. Otherwise it returns the matching reason code.
     */
    public int resultReady(){
        boolean allResultsInserted =one.resultInserted&&two.resultInserted&&three.resultInserted&&four.resultInserted;
        int i;
        if(!allResultsInserted)i=Script.REASON_MISSING_RESULT;
        else{
            boolean allWon=one.won&&two.won&&three.won&&four.won;
            boolean correctResults=getGameResults()==13;
            if(allWon)i=Script.REASON_ALL_WIN;
            else if(!correctResults)i=Script.REASON_NOT_EQUAL_13;
            else i=1;
        }
        return i;
    }

    public boolean allLost() {
        boolean allLost=true;
        for(Call c : calls)if(c.won)allLost=false;
        return allLost;
    }

    /**
     * Gives the signed distance of the calls from 13. For example, calls 5+4+3+3 give +2 and
     * 4+3+2+2 give -2.
     */
    public int getGameStats(){
        return (one.callValue+two.callValue+three.callValue+four.callValue)-13;
    }

    private int getGameResults(){
        return one.resultValue+two.resultValue+three.resultValue+four.resultValue;
    }

    public void setStats(int number) {
        String stat = Integer.toString(number);
        // Positive values get a "+" sign. Zero and negative values show as plain numbers.
        if(number>0)stat="+"+stat;
        stats.setText(stat);
    }

    /**
     * Only the other players are checked, so the given player's own result does not change the
     * answer.
     */
    public boolean isOnlyWinner(int index){
        boolean onlyWinner=true;
        for(Call c : calls)if(!(c.index==index)&&c.won){
            onlyWinner=false;
            break;
        }
        return onlyWinner;
    }

    public boolean isOnlyLoser(int index) {
        boolean onlyLoser = true;
        for (Call c : calls)
            if (!(c.index == index) && !c.won) {
                onlyLoser = false;
                break;
            }
        return onlyLoser;
    }

    /**
     * Returns the caller's call value, or 13 when no player is the caller.
     */
    public int getGameCall() {
        int callValue = 13;
        for(Call c : calls)if(c.caller){
            callValue=c.callValue;
            break;
        }
        return callValue;
    }

    public void resetSelfRiskers() {
        for(Call c : calls){
            c.selfRisker=false;
            c.risker.setColor(Color.LIGHT_GRAY);
        }
    }

    /**
     * Lowers any call above the caller's value down to that value. If more than one player is
     * flagged as caller, the last one wins. When no caller is found, nothing changes.
     */
    public void checkCalls() {
        int call = 4;
        boolean callerFound=false;
        if(selfRisker)call=1;
        for(Call c : calls)if(c.caller) {
            call=c.callValue;
            callerFound=true;
        }
        if(callerFound)
            for(Call c : calls)if(c.callValue>call)c.setCall(call);
    }

    /**
     * Shows arrow 1 when the calls pass isReady and arrow 3 otherwise. checkAfterSitiuation does
     * the same for the results on the PreScore arrow.
     */
    public void checkSitiuation() {
        int num = 3;
        if(isReady()==1)num=1;
        arrow.setDrawable(MainApplication.assets.getLogoSpriteDrawable("Arrow"+num));
    }

    public void checkAfterSitiuation() {
        int num = 3;
        if(resultReady()==1)num=1;
        preScore.arrow.setDrawable(MainApplication.assets.getLogoSpriteDrawable("Arrow"+num));
    }

    /**
     * Adds one, then one more if the value is odd, so the result is always even. For example 1
     * becomes 2, and 2 becomes 4.
     */
    private int increaseMultiplier(ApplicationScreen screen){
        screen.scoreMultiplier++;
        if(screen.scoreMultiplier%2!=0)screen.scoreMultiplier++;
        return screen.scoreMultiplier;
    }

    /**
     * Crosses out the round: it cancels each call, raises the multiplier and shows it as "x" plus
     * the value, saves the round as cancelled and moves the app screen to the next round.
     */
    public void cancelScore(){
        Texture txt = MainApplication.assets.manager.get("data/Images/Backgrounds/Line.png");
        txt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image line = new Image(txt);
        line.setOrigin(Align.left);
        line.setScaleX(0.958f);
        addActor(line);
        for(Call c : calls)c.cancel();
        increaseMultiplier(MainApplication.appscreen);
        stats.setText("x"+MainApplication.appscreen.scoreMultiplier);
        DataManager.saveCancelledScore(MainApplication.appscreen.key);
        MainApplication.appscreen.roundNumber++;
    }

    /**
     * With the WITH_DOUBLE option on, two or more "with" players raise the multiplier before any
     * call computes its score. After scoring, the ranks are updated, the multiplier goes back to
     * 1, the round is saved and the round number advances.
     */
    public void calculate(){
        if(MainApplication.loader.getBoolean("WITH_DOUBLE")) {
            int with = 0;
            for (Call c : calls) if (c.with) with++;
            if (with >= 2) increaseMultiplier(MainApplication.appscreen);
        }
        for(Call c : calls)c.calculate();
        MainApplication.appscreen.setRanks();
        MainApplication.appscreen.scoreMultiplier=1;
        DataManager.saveScore(MainApplication.appscreen.key,this);
        MainApplication.appscreen.roundNumber++;
    }
}
