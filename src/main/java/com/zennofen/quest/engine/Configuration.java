package com.zennofen.quest.engine;

/**
 * Compile-time constants read across the engine; primitive and String values are inlined into the
 * classes that use them, so those classes must be rebuilt after a change.
 */
public class Configuration {
	
	// Game debugging mode
	public static final boolean DEBUG =	false;
	
	// Debug start screen switch
	public static final boolean DEBUG_START_SCREEN =	false;
	
	// Start mission file
	public static final String START_MISSION =	"levels/mission18.json";
	
	public static final int ADS_HIDE_TEME =	20;
	
	// Game preferences name
	public static final String GAME_PREFERENCES =	"SwiftAdventurePreferences";
	
	// Screen resolution
	public static final int SCREEN_WIDTH =	800;
	/**
	 * MainMenuScreen anchors the sound and music toggles to the top-right corner using this width
	 * and height.
	 */
	public static final int SCREEN_HEIGHT =	480;
		
	// Inventory cell size
	public static final float INVENTORY_CELL_SIDE_SIZE =	76.0f;
	// Inventory cell padding
	public static final float INVENTORY_CELL_PADDING =	7.0f;
	// Inventory item size
	public static final float INVENTORY_ITEM_SIDE_SIZE =	64.0f;
	
	// User interface images
	public static final String UI_SKIN =	"skins/ui.json";
	public static final String UI_ATLAS =	"gfx/ui/ui.pack";
	
	// Status values
	public static final int STATUS_SCENE = 0;
	/**
	 * Status codes are told apart by value, so each must stay distinct.
	 */
	public static final int STATUS_INVENTORY = 1;
	public static final int STATUS_TRASH = 2;
	
	// Maximum scenes per level
	public static final int MAXIMUM_SCENES_PER_LEVEL = 100;
	
}
