/*
 * Keeps one shared set of AndEngine textures, a font, music and sounds, and loads or unloads them
 * one screen at a time. prepareManager must run before any loader, because every loader reads
 * gameActivity or engine from it. Each graphics loader sets the region factory's global asset
 * path, creates an atlas and regions from asset files inside it, then packs and loads the atlas.
 * The resulting regions, music and sounds are exposed as public fields. The unload methods release
 * atlas textures, and most of them leave the region fields pointing at the unloaded texture.
 */
package com.norvino.game.HappyJump.manager;

import android.graphics.Color;

import com.norvino.game.HappyJump.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceManager {

	/**
	 * Created once when the class loads; getInstance returns this same object, so all loaded
	 * resources live on it.
	 */
	private final static ResourceManager INSTANCE = new ResourceManager();
	/**
	 * Point size given to FontFactory.createFromAsset in loadFontResources; the glyphs are drawn
	 * into the 256x256 fontTexture, so a larger size takes more of that space.
	 */
	public final static float fontSize = 30;
	
	// engine, activity, camera, vertex Buffer Object Manager
	public Engine engine;
	/**
	 * Set by prepareManager; used as context and texture, font and asset manager source in every
	 * loader, so it stays null until prepareManager runs.
	 */
	public GameActivity gameActivity;
	/**
	 * Stored by prepareManager only; no method here reads it.
	 */
	public BoundCamera camera; 
	/**
	 * Stored by prepareManager only; no method here uses it when loading.
	 */
	public VertexBufferObjectManager vertexBufferObjectManager;

	// ===========================================================
	// Graphics
	// Font
	public ITexture fontTexture;
	/**
	 * Built over fontTexture from luximb.ttf in loadFontResources.
	 */
	public Font font;
	// Splash Scene
	public ITextureRegion splashRegion;
	/**
	 * A plain, non-buildable atlas, so its region needs an explicit pixel position instead of
	 * being packed.
	 */
	private BitmapTextureAtlas splashSceneTextureAtlas;
	// Menu Scene
	public ITextureRegion backgroundMenuSceneRegion;
	public ITextureRegion playMenuRegion;
	public ITextureRegion settingsMenuRegion;
	public ITextureRegion helpMenuRegion;
	public ITextureRegion quitMenuRegion;
	/**
	 * The menu dialog regions come from gfx/menu_scene/, while the game_ dialog regions load files
	 * with the same names from gfx/game_scene/ into gameSceneAtlas2, so the two sets are separate
	 * textures.
	 */
	public ITextureRegion menu_confirmDialogBGRegion;
	public ITextureRegion menu_dialogPositiveBtnRegion;
	public ITextureRegion menu_dialogNegativeBtnRegion;
	private BuildableBitmapTextureAtlas menuSceneTextureAtlas;
	// Settings Scene
	public ITextureRegion backgroundSettingsSceneRegion;
	public ITextureRegion backButtonSettingsSceneRegion;
	public ITextureRegion soundTextRegion;
	public ITextureRegion musicTextRegion;
	/**
	 * Tiled 2 columns by 1 row, giving two frames that each take half of music.png's width.
	 */
	public ITiledTextureRegion musicIconRegion;
	/**
	 * Same 2 by 1 tiling as musicIconRegion, applied to sound.png.
	 */
	public ITiledTextureRegion soundIconRegion;
	private BuildableBitmapTextureAtlas settingsSceneTextureAtlas;
	// Game Scene
	private BuildableBitmapTextureAtlas gameSceneAtlas1;
	/**
	 * 1024x1024 atlas holding the dialog, pause, level button, marble, wheel, hint and scorer
	 * regions.
	 */
	private BuildableBitmapTextureAtlas gameSceneAtlas2;
	/**
	 * 1024x1024 atlas filled by loadAssetsLevel1 with the level 1 lines, circles, glow and
	 * targets.
	 */
	private BuildableBitmapTextureAtlas gameSceneAtlas3;
	public ITextureRegion gameBackRegion;
	public ITextureRegion game_confirmDialogBGRegion; // confirm for quit from game
	public ITextureRegion game_dialogPositiveBtnRegion;
	public ITextureRegion game_dialogNegativeBtnRegion;
	public ITextureRegion pauseRegion;
	public ITextureRegion resumeRegion;
	public ITextureRegion gearRegion;
	public ITextureRegion handleRegion;
	public ITextureRegion wheelRegion;
	public ITextureRegion midBarRegion;
	public ITextureRegion wheelCentreRegion;
	/**
	 * Length 8, filled at indices 1 to 7 to match line_1 to line_7, so index 0 stays null.
	 */
	public ITextureRegion [] linesLevel1;
	public ITextureRegion circleLevel1;
	public ITextureRegion outerCircleLevel1;
	/**
	 * Tiled 3 columns by 4 rows, so glow.png is split into 12 frames.
	 */
	public ITiledTextureRegion glowRegion;
	/**
	 * Length 8 with slots 1 to 7 filled from target1.png to target7.png; slot 0 stays null.
	 */
	public ITextureRegion [] targetRegion;
	public ITextureRegion targetBackRegion;
	public ITextureRegion levelBGRegion;
	public ITextureRegion easyBtnRegion;
	public ITextureRegion mediumBtnRegion;
	public ITextureRegion hardBtnRegion;
	public ITextureRegion scorerRecBackRegion;
	/**
	 * Tiled 2 by 2, so marble.png is split into four frames, each a quarter of the image.
	 */
	public ITiledTextureRegion marbleRegion;
	public ITextureRegion hint1Region, hint2Region;
	public ITextureRegion helpBtnRegion;
	/**
	 * Loaded from object1.png into gameSceneAtlas2; it is separate from the targetRegion array.
	 */
	public ITextureRegion targetRegion1;
	// Result Scene
	private BuildableBitmapTextureAtlas resultSceneTextureAtlas;
	public ITextureRegion backgroundResultSceneRegion;
	public ITextureRegion backgroundResultSceneRegion2;
	public ITextureRegion retryRegion;
	// Help Scene
	private BuildableBitmapTextureAtlas helpSceneTextureAtlas;
	public ITextureRegion backgroundHelpSceneRegion;
	// ===========================================================
	// Audio
	// Music
	public Music menuMusic;
	/**
	 * Loaded from game_music.ogg in loadAudios.
	 */
	public Music galleryMusic;
	// Sound 
	public Sound btnClickSound;
	public Sound timeOutSound;
	/**
	 * The only sound whose volume is changed, to 0.12 in loadAudios.
	 */
	public Sound pocketHitSound;
	public Sound happySound;
	/**
	 * Loaded from good_shoot.wav.
	 */
	public Sound dragSound;
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void loadSplashSceneResources() {
		// The asset path is a static setting on the factory shared by all loaders, so each loader
		// sets its own path before it creates any region.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		
		// 1024x1024 texture with bilinear filtering and premultiplied alpha.
		this.splashSceneTextureAtlas = new BitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Placed at pixel 0,0 because a plain BitmapTextureAtlas does no packing.
		this.splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashSceneTextureAtlas, this.gameActivity, "splash.png", 0, 0);
		
		// No build step is needed here; load hands the texture to the texture manager.
		this.splashSceneTextureAtlas.load();
	}	
	
	/*this function load font for whole game */
	public void loadFontResources() {
		// FontFactory has its own asset path, separate from the texture region factory's.
		FontFactory.setAssetBasePath("font/");  // return with /assets/font
		// Repeating bilinear filtering with premultiplied alpha; this texture holds the glyphs
		// that the font renders.
		this.fontTexture = new BitmapTextureAtlas(this.gameActivity.getTextureManager(), 256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// The font is created at fontSize, antialiased and white.
		this.font = FontFactory.createFromAsset(this.gameActivity.getFontManager(),this.fontTexture, this.gameActivity.getAssets(), "luximb.ttf", fontSize, true, Color.WHITE);
		// The font must be loaded before any text drawn with it can appear.
		this.font.load();
	}

	/**
	 * Loads graphics only; menuMusic is created by loadAudios.
	 */
	public void loadMenuSceneResources() { // load graphics
		loadMenuSceneGraphics();
	}
	
	/**
	 * Graphics first, then loadGameSceneAudio; the game music and sounds themselves are created by
	 * loadAudios.
	 */
	public void loadGameSceneResources() {
		loadGameSceneGraphics();
		loadGameSceneAudio();
	}

	/**
	 * Creating the atlas before setting the path is fine, because createFromAsset reads the path
	 * when it is called.
	 */
	public void loadResultSceneResources() {
		this.resultSceneTextureAtlas = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/result_scene/");
		this.backgroundResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.resultSceneTextureAtlas, this.gameActivity , "back.png");
		this.backgroundResultSceneRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.resultSceneTextureAtlas, this.gameActivity , "back2.png");
		this.retryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.resultSceneTextureAtlas, this.gameActivity , "retry_button.png");
		
		try {
			// BlackPawn arguments are border spacing 0, source spacing 0 and padding 1, so each
			// image gets one pixel of padding inside the 1024 square. Build throws if the three
			// images do not fit, and load is then skipped.
			this.resultSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.resultSceneTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			// A build failure is only logged, so the method returns normally with an unloaded
			// atlas.
			Debug.e(e);
		}
	}
	
	/**
	 * Puts eight menu images into one 1024x1024 atlas under gfx/menu_scene/.
	 */
	private void loadMenuSceneGraphics() {
		this.menuSceneTextureAtlas = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu_scene/");
		this.backgroundMenuSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "menu_back.png");
		this.playMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "play_button.png");
		this.helpMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "help_button.png");
		this.settingsMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "settings_button.png");
		this.quitMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "quit_button.png");
		this.menu_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "confirm_dialog_BG.png");
		this.menu_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "dialog_positive_btn.png");
		this.menu_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSceneTextureAtlas, this.gameActivity , "dialog_negative_btn.png");		
				
		try {
			// Same packing rules as the result atlas; if the eight images do not fit, the
			// exception is logged and the atlas is not loaded.
			this.menuSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuSceneTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Loads the settings background, back button, two text images and two 2-frame icons into one
	 * atlas.
	 */
	public void loadSettingsSceneResources() {
		this.settingsSceneTextureAtlas = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/settings_scene/");
		this.backgroundSettingsSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.settingsSceneTextureAtlas, this.gameActivity , "settings_back.png");
		this.backButtonSettingsSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.settingsSceneTextureAtlas, this.gameActivity , "back_button.png");
		this.soundTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.settingsSceneTextureAtlas, this.gameActivity , "sound_text.png");
		this.musicTextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.settingsSceneTextureAtlas, this.gameActivity , "music_text.png");
		// Two columns and one row: with a 200 pixel wide image, each frame would be 100 pixels
		// wide.
		this.musicIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.settingsSceneTextureAtlas, this.gameActivity , "music.png", 2, 1);
		this.soundIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.settingsSceneTextureAtlas, this.gameActivity , "sound.png", 2, 1);
		
		
		try {
			// Packs the plain and tiled regions together with one pixel of padding; a failure
			// skips load.
			this.settingsSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.settingsSceneTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * The atlas holds only the help background.
	 */
	public void loadHelpSceneResources() {
		this.helpSceneTextureAtlas = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/help_scene/");
		this.backgroundHelpSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.helpSceneTextureAtlas, this.gameActivity , "help_back.png");
		try {
			// The atlas is 1024x1024, so help_back.png must fit inside it with its one pixel of
			// padding.
			this.helpSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.helpSceneTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	
	
	/**
	 * Fills three atlases, with the level assets loaded from a subfolder between the shared images
	 * and the build step.
	 */
	private void loadGameSceneGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/");
		
		// Only bg.png goes in this 2048 atlas, so the background may be up to about 2046 pixels
		// per side once padding is counted.
		this.gameSceneAtlas1 = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.gameSceneAtlas2 = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.gameSceneAtlas3 = new BuildableBitmapTextureAtlas(this.gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.gameBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas1, this.gameActivity , "bg.png");
		
		// Uses files from gfx/game_scene/, so these are separate from the menu dialog images with
		// the same file names.
		this.game_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "confirm_dialog_BG_game.png");
		this.game_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "dialog_positive_btn.png");
		this.game_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "dialog_negative_btn.png");
		this.pauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "pause.png");
		this.resumeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "continue_button.png");
		this.levelBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "level_BG.png");
		this.easyBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "level_easy_btn.png");
		this.mediumBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "level_medium_btn.png");
		this.hardBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "level_hard_btn.png");		
		// 2 by 2 tiling gives four marble frames.
		this.marbleRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.gameSceneAtlas2, this.gameActivity , "marble.png", 2, 2);
		
		this.gearRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "gear.png");
		this.handleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "handle.png");
		this.wheelRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "wheel.png");
		this.wheelCentreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "centre.png");
		this.midBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "midbar.png");
		this.targetRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "object1.png");
		this.helpBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity,"help_btn.png");
		this.hint1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity,"hints_1.png");
		this.hint2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity,"hints_2.png");
		this.scorerRecBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameSceneAtlas2, this.gameActivity , "scorer_rec_back.png");
		
		
		// level is a local fixed at 1, so only the case 1 branch runs and level 1 assets go into
		// gameSceneAtlas3.
		int level = 1;
		switch(level) {
			case 1:  // level 1
				// The level 1 line, circle, glow and target files live in the target1 subfolder,
				// so the path must change before loadAssetsLevel1.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/target1/");
				loadAssetsLevel1(this.gameSceneAtlas3);
				break;
			case 2: // level 2
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/target2/");
				break;
			case 3: // level 3
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/target3/");
				break;
		}
		
		// Restores the game scene path after the level branch, so a later createFromAsset call
		// does not read from the target folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/");
		try {  // loaded
			// All three atlases are built before any is loaded; if one build throws, the builds
			// after it and every load are skipped, leaving even already built atlases unloaded.
			this.gameSceneAtlas1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.gameSceneAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.gameSceneAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			this.gameSceneAtlas1.load();
			this.gameSceneAtlas2.load();
			this.gameSceneAtlas3.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		
	}
	
	// loads the level 1 lines and targets, indexed 1..7
	private void loadAssetsLevel1(BuildableBitmapTextureAtlas bmAtlas) {
		// Size 8 so the file number i can be used directly as the index; 1 to 7 gives seven
		// regions.
		this.linesLevel1 = new ITextureRegion[8];
		for(int i=1; i<=7; i++) {
			// Builds line_1.png to line_7.png, under the target1 path set by the caller.
			String path = "line_" + i + ".png";
			this.linesLevel1[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bmAtlas, this.gameActivity , path);
		}
		
		this.circleLevel1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bmAtlas, this.gameActivity , "circle_1.png");
		this.outerCircleLevel1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bmAtlas, this.gameActivity , "outer_circle.png");
		// Only allocated here; it is filled after glow and target_back are added, which changes
		// the packing input order but not which regions exist.
		this.targetRegion = new ITextureRegion[8];
		// 3 columns by 4 rows, so glow.png gives 12 frames.
		this.glowRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bmAtlas, this.gameActivity , "glow.png", 3, 4);
		this.targetBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bmAtlas, this.gameActivity , "target_back.png");
		
		for(int i=1; i<=7; i++) {
			// Names are target1.png to target7.png, with no underscore, unlike the line_ files.
			String path = "target" + i + ".png";
			this.targetRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bmAtlas, this.gameActivity , path);
		}
		
		
	}

	private void loadGameSceneAudio() {
	}	
	
	// load audios
	public void loadAudios() {
		// Music and sounds share the mfx/ folder, but each factory keeps its own path.
		SoundFactory.setAssetBasePath("mfx/");   
		MusicFactory.setAssetBasePath("mfx/");
		
		try {
			// If this throws IOException, menuMusic is not created and neither track gets its
			// volume or looping set, so both fields may stay null.
			this.galleryMusic = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), this.gameActivity, "game_music.ogg");
			this.menuMusic = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), this.gameActivity, "menu_music.ogg");
			// Both tracks play at 0.3 volume and loop until they are stopped.
			this.galleryMusic.setVolume(0.3f);
			this.menuMusic.setVolume(0.3f);
			this.galleryMusic.setLooping(true);
			this.menuMusic.setLooping(true);
			
		} catch (final IOException e) {
			e.printStackTrace();
		}  
		// A separate try, so a music failure does not stop the sounds from loading; a failure here
		// leaves the later sound fields null.
		try { 
			this.happySound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.gameActivity, "happy.ogg");
			this.timeOutSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.gameActivity, "timeout_sound.wav");
			this.pocketHitSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.gameActivity, "pocket_hit.ogg");
			// Set straight after creation; the other sounds keep their default volume.
			this.pocketHitSound.setVolume(0.12f);
			this.btnClickSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.gameActivity, "btn_click.ogg");
			this.dragSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.gameActivity, "good_shoot.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
	}	
	
	
	public void unloadSplashSceneResources() {
		// Throws NullPointerException if loadSplashSceneResources was never called, since the
		// atlas field is only set there.
		this.splashSceneTextureAtlas.unload();
		this.splashRegion = null;
	}
	
	public void unloadMenuSceneResources() {
		// unload menu graphics
		this.menuSceneTextureAtlas.unload();
		// Only two of the eight menu regions are nulled; the other six keep references to the
		// unloaded atlas.
		this.backgroundMenuSceneRegion = null;
		this.playMenuRegion = null;
	}

	public void unloadScoreSceneResources() {
	}

	public void unloadSettingsSceneResources() {
		// The settings region fields keep their references after the texture is unloaded.
		this.settingsSceneTextureAtlas.unload();
	}

	public void unloadModeSceneResources() {
	}
	
	public void unloadGameSceneResources() {
		// unload game graphics 
		this.gameSceneAtlas1.unload();
		this.gameSceneAtlas2.unload();
		this.gameSceneAtlas3.unload();
	}
	
	public void unloadResultSceneResources() {
		// Needs a prior loadResultSceneResources call, or the atlas field is null.
		this.resultSceneTextureAtlas.unload();
	}

	public void unloadHelpSceneResources() {
		// Needs a prior loadHelpSceneResources call, or the atlas field is null.
		this.helpSceneTextureAtlas.unload();
	}
	
	/**
	 * Must run before any load method, since those read gameActivity and engine; calling it again
	 * replaces all four references on the shared instance.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vertexBufferObjectManager) {
		getInstance().engine = engine;
		getInstance().camera = camera;
		getInstance().gameActivity = activity;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}

	/**
	 * Always returns the instance created when the class loaded; it never creates a new one.
	 */
	public static ResourceManager getInstance() {
		return INSTANCE;
	}
	

}
