/*
 * Runs one timed round of a marble game on an AndEngine scene with Box2D physics. createScene
 * builds state in a fixed order (initialize, createPhysics, createBackground, then the hint
 * overlay and music) and registers a per-frame handler. A repeating timer spawns coloured targets
 * that glide along a path through six circles, and the frame handler counts a hit when a target's
 * centre comes close enough to one of six physics-driven marbles. Each hit raises that marble's
 * eat count, bar and percentage until it reaches happyCNT, while a one-second countdown ends the
 * round at 150 seconds unless every marble is done first. Either ending stores points, time and a
 * win flag in TempStore and then loads the result scene; the pause, hint and exit overlays are
 * modal child scenes that freeze updates while shown.
 */
package com.norvino.game.HappyJump.scene;

import android.graphics.PointF;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.extra.GameOptions;
import com.norvino.game.HappyJump.extra.SoundHandler;
import com.norvino.game.HappyJump.extra.TempStore;
import com.norvino.game.HappyJump.extra.Timer;
import com.norvino.game.HappyJump.manager.SceneManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseSineIn;

/**
 * Every per-marble array is sized 7 and indexed 1..PIPE_CNT (6), leaving index 0 unused; loops
 * throughout run from 1 to PIPE_CNT inclusive.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {
	private static final GameScene INSTANCE=new GameScene();
	//----------------------------------Level 1 elements
	private int numLinesLevel1;
	private Sprite [] linesLevel1;
	private Sprite [] circleLevel1;
	private Sprite [] outerCircleLevel1;
	private PointF [] linePosLevel1;
	private PointF [] circlePosLevel1;
	//-----------------------------------------------------
	private PhysicsWorld physicsWorld;
	/**
	 * Targets tested for hits each frame; the frame handler only changes this list after its
	 * iteration over it has ended.
	 */
	private LinkedList targetLL;
	private Timer checkFoodTimer,targetTimer;
	/**
	 * Targets queued for removal, filled both by hits and by targets reaching the end of their
	 * path; drained and cleared at the end of each frame.
	 */
	private LinkedList targetToBeRemoved;
	/**
	 * Newly spawned targets are staged here by addTarget so that targetLL is not modified while it
	 * is being iterated; they are merged in once per frame.
	 */
	private LinkedList targetsToBeAdded;
	/**
	 * Whole seconds elapsed, advanced by checkFoodTimer; 150 is the time limit, and the remaining
	 * time shown on screen is 150 minus this value.
	 */
	private int secondsCnt;
	private Random rand;          
	private Sprite gameBackSprite,pauseSprite,dialogBtnPositive,dialogBtnNegative,scorerRecBack,resumeSprite,hint1Sprite, hint2Sprite, 
	               helpBtn,levelBG,easyBtn,mediumBtn,hardBtn;
	private Sprite []  handles;
	private int GRID_ROW,GRID_COLUMN;
	
	private AnimatedSprite [] marbles,glow;
	private Sprite [] gears;
	private PointF [][] grids;
	private Rectangle [] scorerRec;
	private float targetInterval;
	private Text [][] points;
	private Float [] xPosBd;
	private int EMO_ANGRY,EMO_HAPPY,EMO_SAD,EMO_WORRIED;
	private Body [] mBodies;
	/**
	 * eat holds the hits for each marble, capped at happyCNT; scorePoint mirrors it and is the
	 * array handed to TempStore.
	 */
	private int [] eat,scorePoint;
	private int tappedGear,scoreTime;
	private int FOOD_HAPPY,FOOD_SAD,FOOD_ANGRY,FOOD_WORRIED;
	/**
	 * Set when a marble reaches happyCNT hits, and for every marble at time out; a done marble is
	 * no longer pushed up by its connector or launched by touch.
	 */
	private boolean [] marbleDone;
	private Text [] foodStatus;
	private Text timeStatus,timeVal,scoreText;
	private int happyCNT;
	private Sprite midBar;
	private Rectangle leftBar,rightBar;
	private Body leftRecBd,midRecBd,rightRecBd;
	private float pipeBottomY;
	/**
	 * Pixel y of each pipe top; createBackground subtracts half a marble height so the value can
	 * be compared with the marble body's centre.
	 */
	private float[] pipeTopY;
	private int PIPE_CNT;
	/**
	 * Upward speed in metres per second that each marble's physics connector applies while the
	 * marble sits below its pipe top.
	 */
	private float[] mVelocity;
	private float MAX_VELOCITY,MIN_VELOCITY,gearTouchInitY,gearMinY,gearMaxY,handleMaxY,handleMinY;
	private boolean gearTap = false;
	private CameraScene hintsScene,levelSelectionScene;
	private final int EASY_MODE=1,MEDIUM_MODE=2,HARD_MODE=3;
	private GameScene self;
	private int GAME_MODE;
	/**
	 * Pixels per Box2D metre (32), set in createPhysics; body positions are multiplied by it to
	 * compare them with screen pixels.
	 */
	private float pxToMeterRation;
	/**
	 * Set at 150 seconds; once it is true, doWorkOnCollision ignores any further hits.
	 */
	private boolean isTimeOut;
	private CameraScene gameFinishScene;
	private int gameScore,missedTarget;
	private boolean isAllHappy;
	private CameraScene pauseScene;
	private Sprite exitConfirmDialogBG;
	private CameraScene confirmExitScene;
	
	
	
		
	
	
	
    public GameScene(){
    }
	@Override
	public void createScene() {
		self=this;
		// Order matters: initialize builds the arrays and level layout, createPhysics creates the
		// world and the pixel/metre ratio, and createBackground needs both to create its sprites
		// and bodies.
		initialize();
		createPhysics();
		createBackground();
		// The hint overlay sets ignore-update, so the timers, physics and frame handler registered
		// on this scene stay frozen until the overlay is dismissed.
		showHintsScene();
		playGameBGMusic();
		self.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Pass 1: for each target, find the first marble whose centre lies within half a
				// marble height of the target's centre. For example, a 60 px tall marble registers
				// a hit when the centres are less than 30 px apart. getHeight ignores the scale
				// set in the marble's onManagedUpdate.
				Iterator<Sprite> itr=targetLL.iterator();
				while(itr.hasNext()){
					final Sprite target=itr.next();
					float targetX=target.getX()+(target.getWidth()/2),targetY=target.getY()+(target.getHeight()/2);
					for(int i=1;i<=PIPE_CNT;i++){
						float marbleX=marbles[i].getX()+(marbles[i].getWidth()/2),marbleY=marbles[i].getY()+(marbles[i].getHeight()/2);
						float dist=(float) Math.sqrt((targetX-marbleX)*(targetX-marbleX)+(targetY-marbleY)*(targetY-marbleY));
						if(dist*2<marbles[i].getHeight() ){
							
							targetToBeRemoved.add(target );//remove target from scene
							doWorkOnCollision((String) target.getUserData(),i);//do work according to the collision
							// Stops at the first marble hit, so one target feeds at most one
							// marble.
							break;
						}
					}
				}
				
				// New targets join only now, after the iteration, so targets spawned during this
				// frame are tested from the next frame on.
				targetLL.addAll(targetsToBeAdded);
				targetsToBeAdded.clear();
				// Pass 2: each queued target is detached on the update thread, disposed and
				// dropped from targetLL, and then the queue is emptied so the same entries are not
				// processed again.
				synchronized (targetToBeRemoved) {
					Iterator<Sprite> removeIterator=targetToBeRemoved.iterator();
					while(removeIterator.hasNext()){
						final Sprite removableSprite=removeIterator.next();
						gameActivity.runOnUpdateThread(new Runnable() {			
							@Override
							public void run() {
								removableSprite.detachSelf();
							}
						});
						removableSprite.dispose();
						targetLL.remove(removableSprite);
					}
					targetToBeRemoved.clear();
				}
			}
		});
	}
	@Override
	public void onBackKeyPressed() {
		// Back is ignored while any overlay (hint, pause, exit dialog or finish) is showing;
		// otherwise the exit confirmation dialog opens.
		if(hasChildScene()==false){
		confirmGameExit();
		}
	}
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}
	@Override
	public void disposeScene() {
		// Detaching is posted to the update thread, while dispose runs straight away on the
		// calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
	private void initialize(){
		// EMO_* values are tile indices of the animated marble sprite and are applied with
		// setCurrentTileIndex.
		EMO_ANGRY=0;EMO_WORRIED=1;EMO_SAD=2;EMO_HAPPY=3;
		FOOD_ANGRY=1;FOOD_SAD=3;FOOD_WORRIED=5;FOOD_HAPPY=10;
		secondsCnt=0;
		targetLL=new LinkedList();
		targetToBeRemoved=new LinkedList();
		targetsToBeAdded=new LinkedList();
		rand=new Random();
		GRID_ROW=8;
		GRID_COLUMN=6;
		// Per-marble arrays get 7 slots to hold the 1-based indices 1..6.
		marbles=new AnimatedSprite[7];
		gears=new Sprite[7];
		handles=new Sprite[7];
		 grids=new PointF[GRID_ROW+1][GRID_COLUMN+1];
		 points=new Text[GRID_ROW+1][GRID_COLUMN+1];
		 xPosBd=new Float[7];
		 mBodies=new Body[7];
		 eat=new int[7];
		 marbleDone=new boolean[7];
		 foodStatus=new Text[7];
		 scorePoint=new int[7];
		 scoreTime=0;
		 for(int i=1;i<=PIPE_CNT;i++){
			 eat[i]=0;
			 marbleDone[i]=false;
			 scorePoint[i]=0;
		 }
		 // PIPE_CNT is set here, and every later loop over the marbles, pipes and bars depends on
		 // it.
		 PIPE_CNT=6;
		 MAX_VELOCITY=30;
		 MIN_VELOCITY=5;
		 mVelocity=new float[7];
		 mVelocity[0]=0;
		 mVelocity[1]=5;
		 mVelocity[2]=11;
		 mVelocity[3]=6;
		 mVelocity[4]=7;
		 mVelocity[5]=12;
		 mVelocity[6]=7;
		 gearMaxY=646;
		 gearMinY=536;
		 handleMaxY=1400;
		 handleMinY=1700;
		 pipeTopY=new float[7];
		 pipeTopY[0]=0;
		 pipeTopY[1]=665;
		 pipeTopY[2]=598;
		 pipeTopY[3]=676;
		 pipeTopY[4]=630;
		 pipeTopY[5]=659;
		 pipeTopY[6]=620;
		 targetInterval=2.0f;
		 gameScore=0;
		 missedTarget=0;
		 happyCNT=20;//that means 100%
		 isTimeOut=false;
		 isAllHappy=false;
		 // Fills an 8x6 grid of points starting at (47,70), spaced 75 px across and 44 px down;
		 // for example, grids[2][3] = (47+2*75, 70+44) = (197,114).
		 float startY=70.0f,Hdiv=75.0f,Vdiv=44.0f;
		 for(int i=1;i<=GRID_ROW;i++){
			 float startX=47.0f;
			 for(int j=1;j<=GRID_COLUMN;j++){
				 grids[i][j]=new PointF(startX,startY);
				 startX+=Hdiv;
			 }
			 startY+=Vdiv;
		 }
		 // initLevel1 must run before createBackground, which reads its position arrays through
		 // createLevelTarget.
		 initLevel1();
		
	}
	private void createBackground() {
		// Pause button: on release it plays the click sound if sound is enabled and opens the
		// pause overlay; returning true consumes every touch on it.
		pauseSprite=new Sprite(0f,0f,resourceManager.pauseRegion,vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();
					}
					pauseGame();
				}
				return true;
			}
		};
		resumeSprite=new Sprite(0f, 0f, resourceManager.resumeRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();	
					}
					resumeGame();
				}
				return true;
			}
		};
		gameBackSprite=new Sprite(0,0,resourceManager.gameBackRegion,vertexBufferObjectManager);
		for(int i=1;i<=PIPE_CNT;i++){
			// Marbles grow as they fall, with scale = max(1, y/500); at y=350 the scale stays 1,
			// and at y=600 it becomes 1.2.
			marbles[i]=new AnimatedSprite(100,0, resourceManager.marbleRegion, vertexBufferObjectManager) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					setScale(Math.max(1.0f,getY()/500));
				}
			};
		}
		for(int i=1;i<=PIPE_CNT;i++){
			gears[i]=new Sprite(0,0, resourceManager.gearRegion, vertexBufferObjectManager);
		}
		for(int i=1;i<=PIPE_CNT;i++){
			handles[i]=new Sprite(0,0,resourceManager.handleRegion, vertexBufferObjectManager);
		}
		// Places the background, the pause button, the marbles (x = 28 + 75*(i-1), y = 350) and
		// the gears before they are attached.
		setPosition_background();
		attachChild(gameBackSprite);
		for(int i=1;i<=PIPE_CNT;i++){
			// Marbles start on the worried tile; doWorkOnCollision switches a marble to the happy
			// tile once it is done.
			marbles[i].setCurrentTileIndex(EMO_WORRIED);
			// Converts each pipe top into a value comparable with the body centre; for example,
			// 665 with a 40 px tall marble becomes 645.
			pipeTopY[i]-=marbles[i].getHeight()/2;
			attachChild(marbles[i]);
		}
		// Order matters: createLevelTarget must create the circles before any target spawns, and
		// createPhysicsComponent needs the marble sprites to build their bodies. The pause button
		// is attached last, so attachChild gives it the highest z-index.
		createLevelTarget();
		createPhysicsComponent();
		// The scene is its own touch listener, and onSceneTouchEvent launches the marbles on touch
		// down.
		this.setOnSceneTouchListener(this);
		createScorerRec();
		createRunningTarget();
		startDigestion();
		attachChild(pauseSprite);
		registerTouchArea(pauseSprite);
	}
	private void createScorerRec(){
		// Creates one thin green bar per marble, 8 px wide and spaced 10.8 px apart from x=25,
		// each starting with zero height; updateScorerRec later sizes them.
		scorerRecBack=new Sprite(0,0,resourceManager.scorerRecBackRegion, vertexBufferObjectManager);
		scorerRecBack.setPosition(18.497f,16.8f);
		attachChild(scorerRecBack);
		scorerRec=new Rectangle[7];
		float startX=25f,startY=23.5f,diffX=10.8f,width=8f;
		for(int i=1;i<=PIPE_CNT;i++){
			scorerRec[i] =new Rectangle(startX, startY, width, 0f, vertexBufferObjectManager);
			scorerRec[i].setColor(Color.GREEN);
			attachChild(scorerRec[i]);
			startX+=diffX;
		}
	}
	private void updateScorerRec(int marbleNo){
		// Grows the marble's bar upward from a fixed bottom at y=86.5 (23.5+63). With eat=10,
		// percentage = (100-50)/100 = 0.5, so y = 23.5+31.5 = 55 and height = 31.5. eat=20 gives
		// the full 63 px, and eat=0 gives zero height.
		float scorerX=25+((marbleNo-1)*10.8f),scorerY=23.5f;
		float percentage=(100-(eat[marbleNo]*5))/100f;
		float height=63,hPercntg=height*percentage;
		scorerY+=hPercntg;
		height-=hPercntg;
		scorerRec[marbleNo].setY(scorerY);
		scorerRec[marbleNo].setHeight(height);
			
	}
	private void startDigestion(){
		for(int i=1;i<=PIPE_CNT;i++){
			// Percentage labels sit under each pipe, 75 px apart starting at x=40; a capacity of 5
			// characters fits the longest text, "100% ".
			foodStatus[i]=new Text((i-1)*75+40, 740,resourceManager.font,"", 5,vertexBufferObjectManager);
			foodStatus[i].setScale(1f);
			foodStatus[i].setText(eat[i]+"% ");
			foodStatus[i].setColor(Color.BLACK);
			attachChild(foodStatus[i]);
		}
		timeStatus=new Text(0,0,resourceManager.font,"",50,vertexBufferObjectManager);
		timeStatus.setText(" ");
		timeStatus.setColor(Color.GREEN);
		timeStatus.setVisible(false);
		timeStatus.setScale(2);
		attachChild(timeStatus);
		// The remaining-seconds label starts at 150 near the right edge of the camera.
		timeVal=new Text(camera.getWidth()-60,0,resourceManager.font,"",15,vertexBufferObjectManager);
		timeVal.setText("150");
		timeVal.setColor(Color.WHITE);
		attachChild(timeVal);
		scoreText=new Text(90,5,resourceManager.font,"",50,vertexBufferObjectManager);
		scoreText.setText("HIT: 0\nMISSED: 0");
		scoreText.setScale(0.6f);
		scoreText.setColor(Color.CYAN);
		scoreText.setVisible(false);
		attachChild(scoreText);
		// Ticks once per second: it counts secondsCnt up, shows the remaining time and, at 150
		// seconds, ends the round.
		checkFoodTimer=new Timer(1f, new Timer.ITimerCallback() {
			@Override
			public void onTick() {
				secondsCnt++;
				if(secondsCnt<=150){
					timeVal.setText(""+(150-secondsCnt));
					// When the remaining time drops to two digits and then to one, the label moves
					// right by 15 px each time so it stays near the right edge.
					if((150-secondsCnt)==99){
						timeVal.setPosition(camera.getWidth()-45,0);
					}
					if((150-secondsCnt)==9){
						timeVal.setPosition(camera.getWidth()-30,0);
					}
				}
				if(secondsCnt==-90){
					timeStatus.setColor(Color.YELLOW);
					timeStatus.setText("FEELING ANGRY!");
					timeStatus.setPosition(160, camera.getHeight()/2-timeVal.getHeight()/2+100);
					timeStatus.setVisible(true);
					timeStatus.registerEntityModifier(new MoveXModifier(4, camera.getWidth()+100,-2*timeStatus.getWidth(), EaseSineIn.getInstance()));
					for(int i=1;i<=PIPE_CNT;i++){
						if(marbleDone[i]==false){
							marbles[i].setCurrentTileIndex(EMO_ANGRY);
						}
					}
				}
				else if(secondsCnt==-120){
					timeStatus.setColor(Color.PINK);
					timeStatus.setText("FEELING SAD!");
					timeStatus.setPosition(160, camera.getHeight()/2-timeVal.getHeight()/2+100);
					timeStatus.setVisible(true);
					timeStatus.registerEntityModifier(new MoveXModifier(4,-2*timeStatus.getWidth(), camera.getWidth()+100, EaseSineIn.getInstance()));
					for(int i=1;i<=PIPE_CNT;i++){
						if(marbleDone[i]==false){
							marbles[i].setCurrentTileIndex(EMO_SAD);
						}
					}

				}
				else if(secondsCnt==150){
					// At 150 seconds, the time-out banner and sound appear only if not every
					// marble is happy. The results are stored with time 150 and a loss, every
					// marble is marked done so the connectors stop pushing, and the finish scene
					// follows 7 s later.
					if(isAllHappy==false){
						if(GameOptions.getInstance().getSoundPrefs()==true){
							SoundHandler.getInstance().playTimeOutSound();
						}
						timeStatus.setColor(Color.RED);
						timeStatus.setText("TIME OUT!");
						timeStatus.setPosition(160, camera.getHeight()/2-timeVal.getHeight()/2);
						timeStatus.setVisible(true);
					}
					scoreTime=150;
					TempStore.getInstance().setGameScorePoints(scorePoint);
					TempStore.getInstance().setGameScoreTime(scoreTime);
					TempStore.getInstance().setGameWinStatus(false);
					for(int i=1;i<=PIPE_CNT;i++){
						marbleDone[i]=true;
					}
					isTimeOut=true;
						registerUpdateHandler(new TimerHandler(7, new ITimerCallback(){
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler) {
								// Removes the spent timer handler from the scene before opening
								// the finish scene.
								unregisterUpdateHandler(pTimerHandler);
								showFinishScene();
							}
						}));
				}
			}
		});
		registerUpdateHandler(checkFoodTimer);
	}

	private void createRunningTarget() {
		// The first target appears after targetInterval (2.0 s); each tick then spawns one target
		// and picks a new interval of (5 + 0..9)/10, that is 0.5 to 1.4 s.
		targetTimer=new Timer(targetInterval, new Timer.ITimerCallback() {
			@Override
			public void onTick() {
				addTarget();
				targetInterval=(float)(5+rand.nextInt(10))/10;
				targetTimer.setInterval(targetInterval);
			}
		});
		registerUpdateHandler(targetTimer);
	}
	private synchronized void showGlow(String glowColor,final int marbleNo){
		// Maps the colour name stored in a target's user data to a tint; WHITE or any unmatched
		// name keeps white, and ORANGE is built as RGB (1, 0.4, 0) to match addTarget.
		Color color=Color.WHITE;
		if(glowColor.equals("RED")){
			color=Color.RED;
		}
		else if(glowColor.equals("GREEN")){
			color=Color.GREEN;
		}
		else if(glowColor.equals("YELLOW")){
			color=Color.YELLOW;
		}
		else if(glowColor.equals("ORANGE")){
			color=new Color(1.0f,0.4f,0.0f,1f);
		}
		else if(glowColor.equals("CYAN")){
			color=Color.CYAN;
		}
		else if(glowColor.equals("PINK")){
			color=Color.PINK;
		}
		else if(glowColor.equals("BLACK")){
			color=Color.BLACK;
		}
		glow[marbleNo].setColor(color);
		glow[marbleNo].setVisible(true);
		glow[marbleNo].setScale(1.5f);
		// Plays the glow once at 30 ms per frame and hides it when the animation ends; glow[i]
		// sits over circle i, 40 px up and to the left of it.
		glow[marbleNo].animate(30, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
		
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				glow[marbleNo].setVisible(false);
			}
		});
	}
	private void doWorkOnCollision(String targetColor,int marbleNo) {
		// Hits arriving after time out are ignored entirely, so the score, labels and bars stay
		// frozen.
		if(isTimeOut==false){
		gameScore++;
		scoreText.setText("HIT: "+(gameScore)+"\nMISSED: "+missedTarget);
		showGlow(targetColor,marbleNo);
		if(GameOptions.getInstance().getSoundPrefs()==true){
			SoundHandler.getInstance().playDragSound();
		}
		eat[marbleNo]++;
		
		// Capped at happyCNT (20), so the label tops out at 20*5 = 100%.
		if(eat[marbleNo]>happyCNT){
			eat[marbleNo]=happyCNT;
		}
		foodStatus[marbleNo].setText(eat[marbleNo]*5+"% ");
		
		scorePoint[marbleNo]=eat[marbleNo];
		updateScorerRec(marbleNo);
		
		// Reaching exactly happyCNT marks the marble done and happy; every marble is then checked,
		// and the round is won only when all of them are done.
		if(eat[marbleNo]==happyCNT){
			marbleDone[marbleNo]=true;
			marbles[marbleNo].setCurrentTileIndex(EMO_HAPPY);
			if(GameOptions.getInstance().getSoundPrefs()==true){
				SoundHandler.getInstance().playHappySound();
			}
			boolean gameFinsihed=true;
			for(int j=1;j<=PIPE_CNT;j++){
				if(marbleDone[j]==false){
					gameFinsihed=false;
				}
			}
			if(gameFinsihed==true){
				// scoreTime becomes the seconds used so far, and unregistering checkFoodTimer
				// halts the countdown so its 150-second branch cannot fire; the finish scene
				// follows 5 s later.
				scoreTime=secondsCnt;
				timeStatus.setPosition(160, camera.getHeight()/2-timeVal.getHeight()/2);
				timeStatus.setColor(Color.GREEN);
				timeStatus.setText("ALL HAPPY!");
				timeStatus.setVisible(true);
				isAllHappy=true;
				unregisterUpdateHandler(checkFoodTimer);
				TempStore.getInstance().setGameScorePoints(scorePoint);
				TempStore.getInstance().setGameScoreTime(scoreTime);
				TempStore.getInstance().setGameWinStatus(true);
				self.registerUpdateHandler(new TimerHandler(5, new ITimerCallback(){
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						showFinishScene();
					}
				}));
			}
		}
		}
	}
	private void addTarget(){
		// Picks one of six target images. Numbers 2 to 6 also choose a tint and a colour name
		// saved as user data, which showGlow reads back on a hit, while 1 stays WHITE.
		int targetNo=(rand.nextInt(6)+1);//1-6
		ITextureRegion targetRegion=resourceManager.targetRegion[targetNo];
		final Sprite target=new Sprite(linePosLevel1[1].x,linePosLevel1[1].y,
				targetRegion,vertexBufferObjectManager);
		Color color=Color.WHITE;
		target.setUserData("WHITE");
		switch(targetNo){
		case 2:color=Color.RED;target.setUserData("RED");
			break;
		case 3:color=Color.GREEN;target.setUserData("GREEN");
			break;
		case 4:color=Color.YELLOW;target.setUserData("YELLOW");
			break;
		case 5:color=new Color(1.0f,0.4f,0.0f,1f);target.setUserData("ORANGE");
			break;
		case 6:color=Color.CYAN;target.setUserData("CYAN");
			break;
		case 7:color=Color.PINK;target.setUserData("PINK");
			break;
		}
		final Sprite back=new Sprite(0,0,resourceManager.targetBackRegion,
				vertexBufferObjectManager);
		// Converting the new, unrotated target's own centre into local coordinates gives (w/2,
		// h/2), so the back sprite is centred on the target image.
		float [] localCoordinates=target.convertSceneToLocalCoordinates(target.getX()+target.getWidth()/2,
				target.getY()+target.getHeight()/2);
		back.setPosition(localCoordinates[0]-back.getWidth()/2,localCoordinates[1]-back.getHeight()/2);
		target.attachChild(back);
		back.setColor(color);
		back.setZIndex(-1);
		attachChild(target);
		// The target is staged rather than added to targetLL, which the frame handler iterates.
		targetsToBeAdded.add(target);
		// Path points set the target's top-left corner, so half the target size is subtracted to
		// centre it on each circle centre; every circle uses circleLevel1[1]'s size because they
		// all copy one texture region.
		float xtraW=target.getWidth()/2,xtraH=target.getHeight()/2;
		PathModifier.Path path;
		// Direction 2 enters from off-screen left, visits circles 1 to 6 and leaves at (480,
		// 157-h/2); direction 1 runs the same eight points in reverse.
		int direction=rand.nextInt(2)+1;//1=RTL,2=LTR
		if(direction==2){
		 path=new PathModifier.Path(8).to(0-circleLevel1[1].getWidth(), circlePosLevel1[1].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[1].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[1].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[2].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[2].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[3].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[3].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[4].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[4].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[5].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[5].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[6].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[6].y+circleLevel1[1].getHeight()/2-xtraH).
				to(480, 157-xtraH);
		}
		else{
			path=new PathModifier.Path(8).to(480, 157-xtraH).
				to(circlePosLevel1[6].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[6].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[5].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[5].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[4].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[4].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[3].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[3].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[2].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[2].y+circleLevel1[1].getHeight()/2-xtraH).
				to(circlePosLevel1[1].x+circleLevel1[1].getWidth()/2-xtraW, circlePosLevel1[1].y+circleLevel1[1].getHeight()/2-xtraH).
				to(0-circleLevel1[1].getWidth(), circlePosLevel1[1].y+circleLevel1[1].getHeight()/2-xtraH);
		}
		// Travel time for the whole path is (20 + 0..39)/10, that is 2.0 to 5.9 s.
		float time=(float)(20+rand.nextInt(40))/10;
		target.registerEntityModifier(new ParallelEntityModifier(
				new PathModifier(time ,path, new PathModifier.IPathModifierListener() {
					@Override
					public void onPathStarted(PathModifier pPathModifier,IEntity pEntity) {}
					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier, IEntity pEntity,int pWaypointIndex) {}
					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,int pWaypointIndex) {
						// After each waypoint the target turns to a random angle of 30 to 299
						// degrees.
						target.setRotation(rand.nextInt(270)+30);
					}
					@Override
					public void onPathFinished(final PathModifier pPathModifier,IEntity pEntity) {
						// A target that reaches the end of its path without a hit counts as missed
						// and is queued for removal.
						targetToBeRemoved.add(target);
						missedTarget++;
					}
				}))
		);
	}
	private void createLevelTarget() {
		// Line sprites use indices 1..numLinesLevel1 (7) and circle sprites use 1..6. Each circle
		// gets a glow sprite 40 px up and to the left, hidden until showGlow, and a hidden outer
		// ring 13 px up and to the left, both built from their own deep-copied regions.
		for(int i=1;i<=numLinesLevel1;i++){
			linesLevel1[i]=new Sprite(linePosLevel1[i].x,linePosLevel1[i].y,
					resourceManager.linesLevel1[i],vertexBufferObjectManager){}; 
			attachChild(linesLevel1[i]);
		}
		for(int i=1;i<=6;i++){
			circleLevel1[i]=new Sprite(circlePosLevel1[i].x,circlePosLevel1[i].y,
					resourceManager.circleLevel1.deepCopy(),vertexBufferObjectManager){}; 
			attachChild(circleLevel1[i]);
			glow[i]=new AnimatedSprite(circlePosLevel1[i].x-40,circlePosLevel1[i].y-40,
					resourceManager.glowRegion,vertexBufferObjectManager);
			attachChild(glow[i]);
			glow[i].setVisible(false);
			outerCircleLevel1[i]=new Sprite(circlePosLevel1[i].x-13,circlePosLevel1[i].y-13,
					resourceManager.outerCircleLevel1.deepCopy(),vertexBufferObjectManager);
			attachChild(outerCircleLevel1[i]);
			outerCircleLevel1[i].setVisible(false);
		}
	}
	private void createMidBar() {
		FixtureDef ballDef=PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.0f);
		for(int i=1;i<=5;i++){
			final Sprite ball=new Sprite(rand.nextInt((int) camera.getWidth()),-50,resourceManager.marbleRegion, vertexBufferObjectManager);
			final Body body=PhysicsFactory.createCircleBody(physicsWorld,ball, BodyDef.BodyType.DynamicBody, ballDef);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(ball,body));
			ball.setColor(Color.CYAN);
			attachChild(ball);
		}
		midBar=new Sprite(0,0,resourceManager.midBarRegion, vertexBufferObjectManager);
		midBar.setPosition(camera.getWidth()/2-midBar.getWidth()/2,300);
		leftBar=new Rectangle(-5,-500,10,camera.getHeight()+500-80,vertexBufferObjectManager);
		rightBar=new Rectangle(camera.getWidth()-5,-500,10,camera.getHeight()+500-80,vertexBufferObjectManager);
		Rectangle leftUp=new Rectangle(-300,320,322,19,vertexBufferObjectManager);
		Rectangle rightUp=new Rectangle(440.3f,320,322,19,vertexBufferObjectManager);
		FixtureDef barDef=PhysicsFactory.createFixtureDef(1f, 0.5f,1f);
		 leftRecBd=PhysicsFactory.createBoxBody(physicsWorld,leftBar,BodyDef.BodyType.KinematicBody, barDef);
		 rightRecBd=PhysicsFactory.createBoxBody(physicsWorld,rightBar,BodyDef.BodyType.KinematicBody, barDef);
		PhysicsFactory.createBoxBody(physicsWorld,leftUp,BodyDef.BodyType.StaticBody, barDef);
		PhysicsFactory.createBoxBody(physicsWorld,rightUp,BodyDef.BodyType.StaticBody, barDef);
		FixtureDef midbarDef=PhysicsFactory.createFixtureDef(0.3f, 0.3f,1f);
		midRecBd=PhysicsFactory.createBoxBody(physicsWorld,midBar,BodyDef.BodyType.DynamicBody,midbarDef);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(midBar, midRecBd));
		leftBar.setColor(Color.RED);
		rightBar.setColor(Color.RED);
		leftUp.setColor(Color.RED);
		rightUp.setColor(Color.RED);
		
		attachChild(leftBar);
		attachChild(rightBar);
		attachChild(leftUp);
		attachChild(rightUp);
		attachChild(midBar);
		float startX=65,startY=320,divX=75;
		for(int i=1;i<=5;i++){
			Rectangle rec=new Rectangle(startX, startY, 33, 19, vertexBufferObjectManager);
			PhysicsFactory.createBoxBody(physicsWorld,rec,BodyDef.BodyType.StaticBody,barDef);
			rec.setColor(Color.RED);
			attachChild(rec);
			startX+=divX;
		}
	}
	private void createWheel(){
		Sprite wheel=new Sprite(72.5f, -5, resourceManager.wheelRegion, vertexBufferObjectManager);
		Sprite wheelCentre=new Sprite(224.8f, 145.6f, resourceManager.wheelCentreRegion, vertexBufferObjectManager);
		FixtureDef wheelDef=PhysicsFactory.createFixtureDef(1f, 0f, 1f);
		PhysicsFactory.createCircleBody(physicsWorld,wheelCentre, BodyDef.BodyType.StaticBody, wheelDef);
		Body wheelBdy=createWheelBody(physicsWorld, wheel, BodyDef.BodyType.DynamicBody, wheelDef);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel,wheelBdy));
		attachChild(wheel);
		attachChild(wheelCentre);
		
	}
	private void createPoints(){
		int min=1,max=48;
		for(int i=1;i<=GRID_ROW;i++){
			for(int j=1;j<=GRID_COLUMN;j++){
				int p=rand.nextInt(max-min)+min;//1-47
				points[i][j]=new Text(0, 0, resourceManager.font, "", 4, vertexBufferObjectManager);
				points[i][j].setText(""+p);
				float markX=grids[i][j].x-(points[i][j].getWidth()/2);
				float markY=grids[i][j].y-(points[i][j].getHeight()/2);
				points[i][j].setPosition(markX,markY);
				attachChild(points[i][j]);
			}
		}
	
	}
	private void setPosition_background(){
		// Centres the background using its scaled size; the pause button sits against the right
		// edge, 35 px down.
		gameBackSprite.setPosition(camera.getWidth() / 2 - gameBackSprite.getWidthScaled() / 2, camera.getHeight() / 2 - gameBackSprite.getHeightScaled() / 2);
		pauseSprite.setPosition(camera.getWidth()-pauseSprite.getWidth(),35f);
		// Marbles start 75 px apart from x=28 at y=350; xPosBd receives these pixel x values here,
		// and createPhysicsComponent later replaces them with values in metres.
		float startX=28,inDifX=75,startY=350f;
		for(int i=1;i<=PIPE_CNT;i++){
			marbles[i].setPosition(startX, startY);
			xPosBd[i]=startX;
			startX+=inDifX;
		}
		startX=25f;
		inDifX=75f;
		startY=640f;
		for(int i=1;i<=PIPE_CNT;i++){
			gears[i].setPosition(startX, startY);
			startX+=inDifX;
		}
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean areaTouch=true;
		// On touch down, if any unfinished marble's centre is lower than one marble height from
		// the top of the screen, every unfinished marble gets an upward velocity of 10 m/s; once
		// all are that high, taps have no effect.
		if(pSceneTouchEvent.isActionDown()){
			boolean isAtTopAll=true;
			for(int i=1;i<=PIPE_CNT;i++){
				if(marbleDone[i]==false &&mBodies[i].getPosition().y*pxToMeterRation>marbles[1].getHeight()){
					isAtTopAll=false;
				}
			}
			for(int i=1;i<=PIPE_CNT;i++){
				if(isAtTopAll==false){
					if(marbleDone[i]==false){
						mBodies[i].setLinearVelocity(new Vector2(0,-10));
					}
				}
			}			
		}
		else if(pSceneTouchEvent.isActionMove()){
			if(gearTap==true){
				float touchY=pSceneTouchEvent.getY();
				if(touchY>gearMaxY){
					touchY=gearMaxY;
				}
				else if(touchY<gearMinY){
					touchY=gearMinY;
				}
			}
		}
		else if(pSceneTouchEvent.isActionUp()){
			if(gearTap==true){
				float touchY=pSceneTouchEvent.getY();
				if(touchY>gearMaxY){
					touchY=gearMaxY;
				}
				else if(touchY<gearMinY){
					touchY=gearMinY;
				}
			}
			gearTap=false;
		}
		else{
			// Any other touch action is reported as not handled.
			areaTouch=false;
		}
		return areaTouch;
	}
	private boolean isGearTouched(float touchX,float touchY){
		boolean touched=false;
		for(int i=1;i<=PIPE_CNT;i++){
			float x=gears[i].getX()+gears[i].getWidth()/2;
			float y=gears[i].getY()+gears[i].getHeight()/2;
			float dist=(float) Math.sqrt((touchX-x)*(touchX-x)+(touchY-y)*(touchY-y));
			if(dist<gears[i].getWidth()){
				gearTouchInitY=touchY;
				tappedGear=i;
				touched=true;
				break;
			}
		}
		return touched;
	}
	
	private float findMarbleVelocity(int gearNo){
		float retVelocity=5;
		float posY=gears[gearNo].getY()+gears[gearNo].getHeight()/2;
		float div=Math.abs(posY-gearMinY);
		float maxDiv=gearMaxY-gearMinY;
		float percntg=(div/maxDiv)*100;
		retVelocity=(percntg/100)*MAX_VELOCITY;
		if(retVelocity>MAX_VELOCITY){
			retVelocity=MAX_VELOCITY;
		}
		return retVelocity;
	}
	private void createPhysicsComponent(){
		// A static 10 px floor at y=740 with zero elasticity and zero friction stops falling
		// marbles.
		FixtureDef groundDef=PhysicsFactory.createFixtureDef(1f,0,0);
		Rectangle ground=new Rectangle(0,740f,camera.getWidth(),10,vertexBufferObjectManager);
		PhysicsFactory.createBoxBody(physicsWorld, ground,  BodyDef.BodyType.StaticBody, groundDef);

		FixtureDef marbleDef=PhysicsFactory.createFixtureDef(1f, 0.5f,0.5f);
		for(int i=1;i<=PIPE_CNT;i++){
			// Each marble gets a dynamic circle body; the connector keeps the sprite following its
			// body on every step, and its override adds the pipe push.
			mBodies[i]=PhysicsFactory.createCircleBody(physicsWorld,marbles[i], BodyDef.BodyType.DynamicBody, marbleDef);
			mBodies[i].setUserData("marble");
			final int marbleNo=i;
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(marbles[i] ,mBodies[i]){
				@Override
				public void onUpdate(float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed); 
					
					// push the marble back up while it is below its pipe top
					if(this.getBody().getPosition().y*pxToMeterRation>pipeTopY[marbleNo] && marbleDone[marbleNo]==false){
						getBody().setLinearVelocity(new Vector2(0,-mVelocity[marbleNo]));
					}
				}
			});
		}
		// Bodies are moved to x = 28 + half a marble width + 75*(i-1) and a random y of 420 to 619
		// px, both divided by 32 because Box2D positions are in metres; for example, a y of 500 px
		// becomes 15.625 m.
		float startX=28+marbles[1].getWidth()/2,inDifX=75,startY=420f;
		for(int i=1;i<=PIPE_CNT;i++){
			mBodies[i].setTransform(new Vector2(startX/pxToMeterRation,(rand.nextInt(200)+startY)/pxToMeterRation),0);
			xPosBd[i]=startX/pxToMeterRation;
			startX+=inDifX;
		}
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		super.onManagedUpdate(pSecondsElapsed);
		// The activity's pause flag is polled every frame and cleared when it is taken, so the round
		// pauses once each time the activity paused. pauseGame sets ignore-update, which stops this
		// method being called again until resumeGame clears it.
		if(resourceManager.gameActivity.isGamePaused){
			resourceManager.gameActivity.isGamePaused=false;
			pauseGame();
		}
	}
	private void showFinishScene() {
		// A transparent modal overlay blocks touch and updates on the game scene, and all sound
		// stops. The one-second timer that loads the result scene is registered on the overlay
		// because the game scene no longer updates.
		gameFinishScene = new CameraScene(camera); 
		gameFinishScene.setBackgroundEnabled(false);
		setChildScene(gameFinishScene,false,true,true);
		SoundHandler.getInstance().stopAllSound();
		SoundHandler.getInstance().pauseAllMusic();
		gameFinishScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SceneManager.getInstance().loadResultScene(engine);
			}
		}));
	}
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
        // Gives each new child a z-index equal to the current child count, so children keep their
        // attach order; the first child, attached while mChildren is still null, keeps its default
        // index.
        if(mChildren!=null){
                pEntity.setZIndex(mChildren.size());
        }

        super.attachChild(pEntity);
	}
	@SuppressWarnings("unlikely-arg-type")
	private void setHighestDepth(IEntity entity){
        if(!isHighestDepth(entity)){
                int maxIdx=mChildren.size()-1;
                int selectedIdx=entity.getZIndex();

                entity.setZIndex(maxIdx);
                for(int i=0,j=mChildren.size();i<j;i++){
                        IEntity child=mChildren.get(i);
                        if(child.equals(entity)){
                                continue;
                        }
                        if(child.getZIndex()>selectedIdx){
                                child.setZIndex(child.getZIndex()-1);
                        }
                }
                sortChildren();
        }
	}
	private boolean isHighestDepth(IEntity entity){
        return entity.getZIndex()>=mChildren.size()-1;
	}
	@Override
	public boolean detachChild(IEntity pEntity){
        // Closes the gap left in the z-indices: children above the removed one move down by one
        // and the list is re-sorted before the real detach, so removing index 3 of five turns
        // index 4 into 3. detachSelf on a child of this scene also passes through here.
        int selectedIdx=pEntity.getZIndex();
		        for(int i=0,j=mChildren.size();i<j;i++){
		                IEntity child=mChildren.get(i);
		                if(child.getZIndex()>selectedIdx){
		                        child.setZIndex(child.getZIndex()-1);
		                }
		        }
		        sortChildren();
		        return super.detachChild(pEntity);
	}
	private float findAngle(float pCx, float pCy, float pEx, float pEy, float pRx, float pRy) {
		return (float)Math.toDegrees(Math.atan2(pEy - pRy, pEx - pRx));
	}
    private float X_intercept(float m,float b,float Y)//Y=mX+b
    {
        return((Y-b)/m);
    }
    private float Y_intercept(float m,float b,float X)
    {
        //y=mx+b
        return (m*X+b);
    }
	private void createPhysics() {
		// The world takes 64 fixed steps per second with gravity of +9.81 on y, because screen y
		// grows downward. As a registered update handler, it steps only while the scene updates,
		// so overlays freeze the physics too.
		pxToMeterRation=32.0f;
		physicsWorld=new FixedStepPhysicsWorld(64,new Vector2(0.0f,SensorManager.GRAVITY_EARTH),false);
		registerUpdateHandler(physicsWorld);
	}
	
	private Body createTargetBody(final PhysicsWorld physicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float width=pShape.getWidth()/pxToMeterRation,height=pShape.getHeight()/pxToMeterRation;
		final Vector2[] vertices = {
				new Vector2(-0.63750f*width,0.14f*height),
				new Vector2(-0.40625f*width,-0.31f*height),
				new Vector2(0.50000f*width,	-0.355f*height),
				new Vector2(0.56875f*width,	-0.125f*height),
				new Vector2(0.53125f*width,	0.295f*height),
				new Vector2(0.34375f*width,	0.51f*height),
				new Vector2(-0.04375f*width,0.525f*height),
				new Vector2(-0.38125f*width,0.505f*height)
		};
		
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}
	
	private Body createBarBody(final PhysicsWorld physicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float width=pShape.getWidth()/pxToMeterRation,height=pShape.getHeight()/pxToMeterRation;
		final Vector2[] vertices = {
				new Vector2(-0.49467f*width,-0.40000f*height),
				new Vector2(-0.34542f*width,-0.28571f*height),
				new Vector2(0.26866f*width,-0.28571f*height),
				new Vector2(0.49893f*width,-0.40000f*height),
				new Vector2(0.49893f*width,0.45714f*height),
				new Vector2(-0.49893f*width,0.45714f*height)
		};
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}
	
	private Body createWheelBody(final PhysicsWorld physicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float width=pShape.getWidth()/pxToMeterRation,height=pShape.getHeight()/pxToMeterRation;
		final Vector2[] vertices = {
				new Vector2(-0.01208f*width,-0.52537f*height),
				new Vector2(0.02417f*width,-0.50746f*height),
				new Vector2(0.05438f*width,-0.10149f*height),
				new Vector2(-0.03625f*width,-0.09552f*height)
		};
		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}
	private void initLevel1(){
		numLinesLevel1=7;
		linesLevel1=new Sprite[numLinesLevel1+1];
		circleLevel1=new Sprite[numLinesLevel1];
		glow=new AnimatedSprite[numLinesLevel1];
		outerCircleLevel1=new Sprite[numLinesLevel1];
		circlePosLevel1=new PointF[numLinesLevel1];
		linePosLevel1=new PointF[numLinesLevel1+1];
		circlePosLevel1[1]=new PointF(28,219);
		circlePosLevel1[2]=new PointF(103,268);
		circlePosLevel1[3]=new PointF(178,138);
		circlePosLevel1[4]=new PointF(253,219);
		circlePosLevel1[5]=new PointF(326,292);
		circlePosLevel1[6]=new PointF(403,138);
		
		linePosLevel1[1]=new PointF(0,228);
		linePosLevel1[2]=new PointF(51,240);
		linePosLevel1[3]=new PointF(121,166);
		linePosLevel1[4]=new PointF(201,159);
		linePosLevel1[5]=new PointF(276,239);
		linePosLevel1[6]=new PointF(343,166);
		linePosLevel1[7]=new PointF(435,147);
	}
	//----------------------------------------------------  UI
	// gallery music state: 2 = playing, 0 = paused
		private void pauseGame(){
			// Builds a fresh transparent overlay each time and reuses resumeSprite, which
			// resumeGame detaches so it can be attached again. The scene stops updating, music
			// pauses only if it was playing, and the overlay takes touches while the game stays
			// drawn.
			pauseScene = new CameraScene(camera); 
			resumeSprite.setPosition(camera.getWidth()/2-resumeSprite.getWidth()/2, camera.getHeight()/2-resumeSprite.getHeight()/2);
			pauseScene.registerTouchArea(resumeSprite);
			pauseScene.attachChild(resumeSprite);
			pauseScene.setBackgroundEnabled(false);
			this.setIgnoreUpdate(true);	
			if(SoundHandler.getInstance().getGalleryMusicState()==2){
				resourceManager.galleryMusic.pause();
				SoundHandler.getInstance().setGalleryMusicState(0);
			}	 
			this.setChildScene(pauseScene,false,true,true);	
		}

//-----Resume Game---------------
		private void resumeGame(){
			// Removes whichever overlay is shown, restarts updates and detaches resumeSprite on
			// the update thread, because AndEngine refuses to attach an entity that still has a
			// parent and the next pauseGame needs it free.
			if(hasChildScene()){
				clearChildScene();
			}
					
			setIgnoreUpdate(false);	
			engine.runOnUpdateThread(new Runnable() {	
				@Override
				public void run() {
					resumeSprite.detachSelf();
				}
		   });
			// Music is resumed or started whenever music is enabled, whether or not it was playing
			// before the pause.
			playMusic();
		}	
		private void showHintsScene() {
			hintsScene = new CameraScene(camera);
			hint1Sprite = new Sprite(0,0,resourceManager.hint1Region,vertexBufferObjectManager);	
			hint2Sprite=new Sprite(0,0,resourceManager.hint2Region,vertexBufferObjectManager);
			helpBtn = createLevelBtnSprite(resourceManager.helpBtnRegion);
			hint1Sprite.setPosition(camera.getWidth() / 2 - hint1Sprite.getWidth() / 2, 400);	
			hint2Sprite.setPosition(90,450);
			helpBtn.setPosition(camera.getWidth() - helpBtn.getWidth()-50, 600);
			// A full-screen transparent rectangle dismisses the overlay on any touch action,
			// including the first press; this unfreezes the scene so the countdown, target timer
			// and physics begin.
			Rectangle rec=new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vertexBufferObjectManager){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					if(self.hasChildScene()){
						self.clearChildScene();
					}
					self.setIgnoreUpdate(false);
					engine.runOnUpdateThread(new Runnable() {	
						@Override
						public void run() {
							hintsScene.detachSelf();
						}
					});
					// Dispose runs immediately, while the detach is deferred to the update thread.
					hintsScene.dispose();
					return true;
				}
			};
			hintsScene.registerTouchArea(rec);
			hintsScene.registerTouchArea(helpBtn);
			hintsScene.attachChild(hint1Sprite);
			hintsScene.attachChild(hint2Sprite);
			hintsScene.attachChild(helpBtn);
			hintsScene.setBackgroundEnabled(false);
			this.setIgnoreUpdate(true);	
			if(SoundHandler.getInstance().getGalleryMusicState()==2){
				resourceManager.galleryMusic.pause();
				SoundHandler.getInstance().setGalleryMusicState(0);
			}	 
			this.setChildScene(hintsScene,false,true,true);	
		}

		@SuppressWarnings("unused")
		private void showLevelSelectionWin() {
			levelSelectionScene = new CameraScene(camera);
			levelBG = new Sprite(0,0,resourceManager.levelBGRegion,vertexBufferObjectManager);	
			easyBtn = createLevelBtnSprite(resourceManager.easyBtnRegion);
			mediumBtn = createLevelBtnSprite(resourceManager.mediumBtnRegion);
			hardBtn = createLevelBtnSprite(resourceManager.hardBtnRegion);
			float posY=camera.getHeight()/2-levelBG.getHeight()/2,diff=30;
			levelBG.setPosition(camera.getWidth()/2-levelBG.getWidth()/2, posY);	
			easyBtn.setPosition(camera.getWidth()/2-easyBtn.getWidth()/2, 300);
			mediumBtn.setPosition(camera.getWidth()/2-mediumBtn.getWidth()/2, easyBtn.getY()+easyBtn.getHeight()+diff);
			hardBtn.setPosition(camera.getWidth()/2-hardBtn.getWidth()/2, mediumBtn.getY()+mediumBtn.getHeight()+diff);
			levelSelectionScene.registerTouchArea(easyBtn);
			levelSelectionScene.registerTouchArea(mediumBtn);
			levelSelectionScene.registerTouchArea(hardBtn);
			levelSelectionScene.attachChild(levelBG);
			levelSelectionScene.attachChild(easyBtn);
			levelSelectionScene.attachChild(mediumBtn);
			levelSelectionScene.attachChild(hardBtn);
			levelSelectionScene.setBackgroundEnabled(false);
			this.setIgnoreUpdate(true);	
			if(SoundHandler.getInstance().getGalleryMusicState()==2){
				resourceManager.galleryMusic.pause();
				SoundHandler.getInstance().setGalleryMusicState(0);
			}	 
			this.setChildScene(levelSelectionScene,false,true,true);	
		}
		private Sprite createLevelBtnSprite(final ITextureRegion btnRegion){
			// On release, the button picks a mode by comparing the region reference, or loads the
			// help scene for the help region. Every button then closes the current overlay,
			// unfreezes the game, resumes music and disposes hintsScene.
			return new Sprite(0,0, btnRegion, vertexBufferObjectManager){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					if(pSceneTouchEvent.isActionUp()){
						if(GameOptions.getInstance().getSoundPrefs()){
							SoundHandler.getInstance().playBtnClickSound();
						}
						if(btnRegion==resourceManager.easyBtnRegion){
							GAME_MODE=EASY_MODE;
						}
						else if(btnRegion==resourceManager.mediumBtnRegion){
							GAME_MODE=MEDIUM_MODE;
						}
						else if(btnRegion==resourceManager.hardBtnRegion){
							GAME_MODE=HARD_MODE;
						}
						else if(btnRegion==resourceManager.helpBtnRegion){
							SceneManager.getInstance().loadHelpScene(engine);
						}
						if(self.hasChildScene()){
							self.clearChildScene();
						}	
						self.setIgnoreUpdate(false);
						playMusic();
						engine.runOnUpdateThread(new Runnable() {	
							@Override
							public void run() {
								hintsScene.detachSelf();	
							}
						});
						hintsScene.dispose();

					}
					return true;
				}
			};
		}
		private void removeChildScene(final CameraScene cameraScene){
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					cameraScene.detachSelf();
				}
			});
			cameraScene.dispose();
		}
		
		private void confirmGameExit(){
			confirmExitScene=new CameraScene(camera);
			exitConfirmDialogBG=new Sprite(0,0,resourceManager.game_confirmDialogBGRegion, vertexBufferObjectManager);
			// Confirm loads the menu scene on release.
			dialogBtnPositive=new Sprite(0,0,resourceManager.game_dialogPositiveBtnRegion, vertexBufferObjectManager){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					if(pSceneTouchEvent.isActionUp()){
						if(GameOptions.getInstance().getSoundPrefs()){
							SoundHandler.getInstance().playBtnClickSound();
						}
						SceneManager.getInstance().loadMenuScne(engine);
					}
					return true;
				}
			};
			// Cancel resumes play: resumeGame clears the overlay and unfreezes the scene, then the
			// dialog scene is detached on the update thread and disposed.
			dialogBtnNegative=new Sprite(0,0,resourceManager.game_dialogNegativeBtnRegion, vertexBufferObjectManager){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					if(pSceneTouchEvent.isActionUp()){
						if(GameOptions.getInstance().getSoundPrefs()){
							SoundHandler.getInstance().playBtnClickSound();
						}
						resumeGame();
						if(self.hasChildScene()){
							self.clearChildScene();
						}
						self.setIgnoreUpdate(false);
						engine.runOnUpdateThread(new Runnable() {	
							@Override
							public void run() {
								confirmExitScene.detachSelf();	
							}
						});
						confirmExitScene.dispose();	
						playMusic();
					}
					return true;
				}
			};
			// The dialog is centred on the camera; both buttons sit 30 px above its bottom edge,
			// 20 px in from its left and right sides.
			exitConfirmDialogBG.setPosition(camera.getWidth()/2-exitConfirmDialogBG.getWidth()/2, camera.getHeight()/2-exitConfirmDialogBG.getHeight()/2);
			dialogBtnPositive.setPosition(exitConfirmDialogBG.getX()+20,exitConfirmDialogBG.getY()+exitConfirmDialogBG.getHeight()-dialogBtnPositive.getHeight()-30);
			dialogBtnNegative.setPosition(exitConfirmDialogBG.getX()+exitConfirmDialogBG.getWidth()-dialogBtnNegative.getWidth()-20, 
					exitConfirmDialogBG.getY()+exitConfirmDialogBG.getHeight()-dialogBtnPositive.getHeight()-30);
			confirmExitScene.registerTouchArea(dialogBtnNegative);
			confirmExitScene.registerTouchArea(dialogBtnPositive);
			confirmExitScene.attachChild(exitConfirmDialogBG);
			confirmExitScene.attachChild(dialogBtnNegative);
			confirmExitScene.attachChild(dialogBtnPositive);
			confirmExitScene.setBackgroundEnabled(false);
			// Freezes the round and pauses the music, as pauseGame does, before showing the modal
			// dialog.
			this.setIgnoreUpdate(true);	
			if(SoundHandler.getInstance().getGalleryMusicState()==2){
				resourceManager.galleryMusic.pause();
				SoundHandler.getInstance().setGalleryMusicState(0);
			}	 
			this.setChildScene(confirmExitScene,false,true,true);	
		}
		
		public void playGameBGMusic()	{
			// Runs only with music enabled: a paused track (state 0) is rewound and resumed, a
			// track in any state other than 0 or 2 is started, and a playing one is left alone;
			// the state becomes 2 after either start.
			if(GameOptions.getInstance().getMusicPrefs()){
				if(SoundHandler.getInstance().getGalleryMusicState()==0){
					resourceManager.galleryMusic.seekTo(0); 
					resourceManager.galleryMusic.resume();
					SoundHandler.getInstance().setGalleryMusicState(2);
				}else if(SoundHandler.getInstance().getGalleryMusicState()!=2){
					resourceManager.galleryMusic.play();	 
					SoundHandler.getInstance().setGalleryMusicState(2);
				}
			}
		}
		private void playMusic(){
			// Unlike playGameBGMusic, this resumes a paused track from where it stopped, calls
			// play for any other state including one already playing, and always records state 2
			// when music is enabled.
			if(GameOptions.getInstance().getMusicPrefs()){
				if((SoundHandler.getInstance().getGalleryMusicState()==0)){
					resourceManager.galleryMusic.resume();
				}
				else{
					resourceManager.galleryMusic.play();
				}
				SoundHandler.getInstance().setGalleryMusicState(2);
			}
		}
}
