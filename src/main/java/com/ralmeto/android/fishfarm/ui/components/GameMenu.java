/*
 * A full-screen FrameLayout builds, sizes, places and animates the game's menu buttons and info
 * labels, and opens the popup for the current upgrade screen. The constructors create a
 * click-listener object for each action, inflate the XML layout, build the MenuButtons in code and
 * wire them up. onMeasure then derives one cell size from the screen and the base icon size, works
 * out every button's margins and adds the buttons to rootLayout. Most state lives in the game's
 * MenuState: the screen, three expand flags and the info-panel flag. onMenuStateChanged animates
 * between NOTHING_SHOWN, MENUBUTTON_SHOWN and MENU_SHOWN and restarts delayed Handler tasks. Work
 * that needs a window is recorded in pending flags and replayed from onAttachedToWindow.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.OrientationOptions;
import com.ralmeto.android.fishfarm.sound.ActionType;
import com.ralmeto.android.fishfarm.sound.MenuScreen;
import com.ralmeto.android.fishfarm.sound.MenuTab;
import com.ralmeto.android.fishfarm.sound.PanelState;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.opengl.TouchGestureListener;
import com.ralmeto.android.fishfarm.rights.RightsType;
import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.TextLayout;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.CoinsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.CowriesView;
import com.ralmeto.android.fishfarm.ui.components.reusable.ExperienceIndicator;
import com.ralmeto.android.fishfarm.ui.components.reusable.ImageTextView;
import com.ralmeto.android.fishfarm.ui.components.reusable.MenuButton;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;
import com.ralmeto.android.fishfarm.ui.components.reusable.PopupPresenter;
import com.ralmeto.android.util.Strings;

import java.util.EnumSet;

/**
 * StatePersistable is met only through load and reset, which resync the view from the game's
 * MenuState. save and saveDefault write nothing to the preferences.
 */
public class GameMenu extends FrameLayout implements StatePersistable {
	
	/**
	 * These buttons, rootLayout and the Y fields are package-private because the static toggle
	 * methods below read them through a GameMenu argument. Making them private means changing
	 * those methods.
	 */
	MenuButton editTankButton;
	MenuButton renameButton;
	MenuButton decoButton;
	MenuButton feedButton;
	MenuButton achievementsButton;
	MenuButton leaderboardButton;
	MenuButton storeButton;
	MenuButton storeFishButton;
	MenuButton storeDecoButton;
	MenuButton storeTankButton;
	
	private CoinsView coinsView;
	private CowriesView cowriesView;
	
	private ImageTextView experienceTextView;
	private ImageTextView categoryTextView;

	private ImageTextView levelTextView;
	private ImageTextView counterTextView;
	
	private ImageTextView getMoneyTextView;

	private ExperienceIndicator experienceIndicator;
	private TextView titleTextView;
	
	private MenuButton mainMenuButton;
	private MenuButton settingsButton;
	private MenuButton actionsButton;
	private MenuButton menuButtonHelp;
	private MenuButton helpButton;
	
	private MenuButton trophiesButton;
	private MenuButton swapTankButton;
	private Button backgroundButton;

	private MenuButton moneyButton;
	private MenuButton sellButton;
	private MenuButton rotateButton;
	private MenuButton exchangeButton;		
	private MenuButton deleteButton;
	private MenuButton decoEditButton;
	private MenuButton expandTankButton;

	ViewGroup rootLayout;
	private ViewGroup tutorialTable;
	private ViewGroup infoTable;

	

	private ViewGroup overlayLayout;

	/**
	 * Screen the menu starts in. The static block sets it, and refreshAll writes it back into the
	 * game's MenuState.
	 */
	private static final MenuState initialState;
	
	/**
	 * Copy of the screen, taken from the game's MenuState in reset. applyMenuState writes it back
	 * only once a Handler exists.
	 */
	private MenuState currentState = initialState;
	
	/**
	 * Smaller side of mainMenuButton's content bounds, set in initViews. onMeasure treats it as
	 * the unscaled cell size before shrinking it to fit six cells across and about six rows up.
	 */
	private int baseSize;
	private int buttonSize;
	private int iconSize;
	private int backgroundSize;

	/**
	 * Size from the last measure spec. onMeasure redoes the whole layout only when either value
	 * differs, so measure passes with an unchanged spec take the short path.
	 */
	private int measuredWidth;
	private int measuredHeight;
	
	/**
	 * Top margins of the buttons inside rootLayout, computed in onMeasure. The toggle methods and
	 * view animations also use them as the start and end points of slides.
	 */
	int renameY;
	int decoY;
	int feedY;
	int achievementsY;
	int leaderboardY;

	int storeY;

	int storeFishY;
	int storeDecoY;
	int storeTankY;


	int mainMenuY;
	int settingsY;
	private int menuHelpY;
	private int helpY;
	int actionsY;
	private int trophiesY;
	private int swapY;
	private int overlayY;
	private int expandY;

	private int rotateY;
	private int moneyY;
	private int sellY;
	private int exchangeY;

	private int decoEditY;
	private int deleteY;

	/**
	 * Left margins, computed in onMeasure alongside the Y fields. Some buttons share a slot, such
	 * as menuHelpX and settingsX, because only one of that pair is visible for a given rights
	 * type.
	 */
	private int backgroundX;
	private int backgroundY;

	private int editTankX;
	private int renameX;
	private int decoX;
	private int feedX;

	private int achievementsX;
	private int leaderboardX;

	private int storeX;

	private int storeFishX;
	private int storeDecoX;
	private int storeTankX;

	private int mainMenuX;
	private int menuHelpX;

	private int settingsX;
	private int helpX;
	private int actionsX;
	private int trophiesX;
	private int swapX;
	private int overlayX;
	private int expandX;

	private int rotateX;
	private int moneyX;
	private int sellX;
	private int exchangeX;

	private int decoEditX;
	private int deleteX;

	int editTankY;

	private int infoHeight;
	


	private GestureDetector gestureDetector;
	
	/**
	 * Set when a timer restart was requested while getHandler() returned null, meaning the view
	 * was not attached. onAttachedToWindow sees the flag and restarts the timer then.
	 */
	private boolean primaryTimerPending;
	private boolean secondaryTimerPending;
	
	/**
	 * Same deferral as the timer flags, for the 10 s auto-hide task that showInfoPanels restarts.
	 */
	private boolean autoHidePending;
	
	
	static {
		// All MenuState values used by this class are handled in applyMenuState and
		// onMenuStateChanged, so the starting screen can be any of the three.
		initialState = MenuState.NOTHING_SHOWN;
	}
	
	
	private void updateTopButtons() {
		// A clear AutoMove2 flag means the achievements/leaderboard pair is expanded. The pair is
		// shown only when the rights type is not NONE; with NONE those buttons stay GONE from
		// initViews. A set flag hides them.
		if(!GameSession.getGame().getMenuState().isAutoMove2Disabled()) {
			if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
				achievementsButton.setVisibility(View.VISIBLE);
				leaderboardButton.setVisibility(View.VISIBLE);
			}
		} else {
			hideAquariumButtons();
		}
		
		// The highlight is recomputed after every visibility change, because the expanded groups
		// feed the tab set in updateMenuHighlight.
		updateMenuHighlight(null);
	}

	private void updateBottomButtons() {
		// A clear SwipeMove flag means the store group is expanded, so its four buttons show. A
		// set flag hides them with INVISIBLE, which keeps their margins in rootLayout.
		if(!GameSession.getGame().getMenuState().isSwipeMoveDisabled()) {
			storeFishButton.setVisibility(View.VISIBLE);
			storeButton.setVisibility(View.VISIBLE);
			storeTankButton.setVisibility(View.VISIBLE);
			storeDecoButton.setVisibility(View.VISIBLE);
		} else {
			hideStoreButtons();
		}
		
		updateMenuHighlight(null);
	}
	

	private void updateTitleText() {
		// The title falls back to a single space when no game exists. Otherwise it takes the
		// appearance mode's label.
		String titleString = " ";
		
		if(GameSession.getGame() != null) {
			titleString = GameSession.getGame().getAppearanceMode().getLabel();
			
			// In FEED mode the label is replaced by a formatted resource string. The string
			// receives the selected tank type's label, or an empty string when there is no
			// selected aquarium or it has no tank type.
			if(GameSession.getGame().getAppearanceMode() == FishAction.FEED) {
				titleString = String.format(GameSession.getGameContext().getAppContext().getString(StringIds.fz), (GameSession.getGame().getSelectedAquarium()!=null&&GameSession.getGame().getSelectedAquarium().getTankType()!=null)?GameSession.getGame().getSelectedAquarium().getTankType().getLabel():"");
			}
		}

		titleTextView.setText(titleString);
	}

	
	private void updateCounterText() {
		// Precondition: a game with a selected aquarium must exist, since there is no null check
		// here. The string resource receives the fish count first and the maximum second.
		counterTextView.setText(String.format(GameSession.getGameContext().getAppContext().getString(StringIds.eZ), GameSession.getGame().getSelectedAquarium().getFishCount(), GameSession.getGame().getSelectedAquarium().getMaxFish()));
	}
	
	
	private void applyMenuState() {
		// Writes currentState into the game's MenuState only when the view has a Handler and the
		// session is running. Otherwise nothing is written, and onAttachedToWindow calls this
		// method again.
		if(getHandler() != null && !GameSession.isStopped()) {
			// Each case writes back the same value it matched, so the switch passes any of the
			// three known screens through unchanged.
			switch(currentState) {
			case MENU_SHOWN:
				GameSession.getGame().getMenuState().setScreen(MenuState.MENU_SHOWN);
				break;
			
			case MENUBUTTON_SHOWN:
				GameSession.getGame().getMenuState().setScreen(MenuState.MENUBUTTON_SHOWN);
				break;
				
			case NOTHING_SHOWN:
				GameSession.getGame().getMenuState().setScreen(MenuState.NOTHING_SHOWN);
				break;
			}
		}
	}
	
	
	
	private void initGestureDetector() {
		// onTouchEvent routes touches through this detector. TouchGestureListener wraps
		// gestureListener, which initViews creates, so every constructor must call initViews
		// first.
		gestureDetector = new GestureDetector(GameSession.getActivityContext(), new TouchGestureListener(gestureListener));
	}
	
	
	private void maybeShowDailyReward() {
		// Shows the tip at most once per 15*60 units of server game time (900). It runs only when
		// this view is the session's menu, the game is ready and no upgrade screen is open.
		// Example: a stored time of 1000 lets it fire at game time 1901 but not at 1900.
		if(!isInEditMode()) {
			if(GameSession.getMenu() == this) {
				if(GameSession.getGame().isReady() && GameSession.getGame().getUpgrades().getScreen() == MenuAction.NONE) {
					if(GameSession.getGame().getMenuState().getTutorialDuration() + 15*60 < ServerClock.getGameTime()) {
						// With no window token the tip cannot show yet. Only the pending flag is
						// set, and onAttachedToWindow calls this method again.
						if(getWindowToken() == null) {
							pendingDailyReward = true;
						} else {
							pendingDailyReward = false;
							// The current time is stored before the task is posted, so another
							// call in the next 900 units is rejected even before the tip appears.
							GameSession.getGame().getMenuState().setTutorialDuration(ServerClock.getGameTime());
							
							// The tip is created from the message queue 100 ms later rather than
							// inline. GameMenuTipTask receives this menu twice and sets tipPopup,
							// which hideTip dismisses.
							postDelayed(new GameMenuTipTask(this, this), 100);
						}
					}
				}
			}
		}
	}
		
	/**
	 * Set by openSelectedPopup when there is no window. onAttachedToWindow then schedules a layout
	 * pass, and clearPendingHelp resets the flag.
	 */
	boolean pendingHelp = false;
	private boolean pendingDailyReward = false;
	
	private void scheduleLayoutPass() {
		// GameMenuLayoutRunnable runs 50 ms after the call, both after each full layout in
		// onMeasure and on attach when help is pending.
		postDelayed(new GameMenuLayoutRunnable(this), 50);
	}
	
	
	private void layoutButtons() {
		
		// The two arrays are parallel and both hold 24 entries: seven bottom-row buttons sized to
		// a full cell, eight column buttons at buttonSize, seven deco/edit icons at iconSize, then
		// achievements and leaderboard at buttonSize. Adding a button means adding its width at
		// the same index.
		MenuButton[] allButtons = new MenuButton[] { mainMenuButton, settingsButton, swapTankButton, trophiesButton, actionsButton, helpButton, menuButtonHelp, decoButton, renameButton, editTankButton, feedButton, storeFishButton, storeButton, storeTankButton, storeDecoButton, moneyButton, sellButton, rotateButton, exchangeButton, expandTankButton, deleteButton, decoEditButton, achievementsButton, leaderboardButton };
		int[] availableSizes = new int[] { TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth(), buttonSize, buttonSize, buttonSize, buttonSize, buttonSize, buttonSize, buttonSize, buttonSize, iconSize, iconSize, iconSize, iconSize, iconSize, iconSize, iconSize, buttonSize, buttonSize };
		float requestedSize = Float.MAX_VALUE;
	
		for(int i=0;i<allButtons.length;i++) {
			// Each button reports the text size that fits its width, and the smallest one wins so
			// that all labels share one size. Example: reports of 18, 14 and 16 give 14 for every
			// button and label.
			requestedSize = Math.min(requestedSize, allButtons[i].measureTextSize(availableSizes[i]));
		}
		
		// Sizes are applied only when at least one button reported a value below Float.MAX_VALUE.
		// Otherwise the views keep their current text size.
		if(requestedSize != Float.MAX_VALUE) {
			for(MenuButton item: allButtons) {
				item.setTextSize(requestedSize);
			}
		
			// The info labels and the title take the same size as the buttons, so all menu text
			// matches.
			ImageTextView[] itemsToResize = new ImageTextView[] { experienceTextView, categoryTextView, levelTextView, counterTextView, getMoneyTextView };

			for(ImageTextView item: itemsToResize) {
				item.setTextSize(requestedSize);
			}
			
			titleTextView.setTextSize(requestedSize);
		}
				
		
		// The chosen size becomes the shared base text size in TextStyles, and then both currency
		// views are refreshed.
		TextStyles.setBaseTextSize(requestedSize);
		
		coinsView.refresh();
		cowriesView.refresh();
	}
	
	private void hideStoreButtons() {
		// INVISIBLE rather than GONE, so the buttons keep their space and margins in rootLayout
		// between toggles.
		storeFishButton.setVisibility(View.INVISIBLE);
		storeButton.setVisibility(View.INVISIBLE);
		storeTankButton.setVisibility(View.INVISIBLE);
		storeDecoButton.setVisibility(View.INVISIBLE);
	}

	private void showDecoButtons() {
		// Shows the four icons that the deco editing mode uses; refreshFromState and
		// updateEditDecoButtons call it.
		moneyButton.setVisibility(View.VISIBLE);
		sellButton.setVisibility(View.VISIBLE);
		rotateButton.setVisibility(View.VISIBLE);
		exchangeButton.setVisibility(View.VISIBLE);		
	}

	private void hideActionButtons() {
		feedButton.setVisibility(View.INVISIBLE);
		renameButton.setVisibility(View.INVISIBLE);
		decoButton.setVisibility(View.INVISIBLE);
		editTankButton.setVisibility(View.INVISIBLE);
	}
	
	private void hideAquariumButtons() {
		// These buttons are touched only when the rights type is not NONE. With NONE they keep the
		// GONE state set in initViews.
		if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
			achievementsButton.setVisibility(View.INVISIBLE);
			leaderboardButton.setVisibility(View.INVISIBLE);
		}
	}
	

	private void hideDecoButtons() {
		moneyButton.setVisibility(View.INVISIBLE);
		sellButton.setVisibility(View.INVISIBLE);
		rotateButton.setVisibility(View.INVISIBLE);
		exchangeButton.setVisibility(View.INVISIBLE);		
	}

	private void hideEditButtons() {
		// Hides the delete/edit pair and both currency views, which appear only together with that
		// pair in updateEditDecoButtons.
		deleteButton.setVisibility(View.INVISIBLE);
		decoEditButton.setVisibility(View.INVISIBLE);
		
		coinsView.setVisibility(View.INVISIBLE);
		cowriesView.setVisibility(View.INVISIBLE);
	}

	
	private void hideAllMenuButtons() {
		// Clears every bottom-row and column control at once, without animation. The rights-type
		// branch hides whichever of settings/achievements/leaderboard or menuButtonHelp initViews
		// left in play. The deco/edit icons, expandTankButton and backgroundButton are not changed
		// here.
		hideActionButtons();
		hideStoreButtons();
		actionsButton.setVisibility(View.INVISIBLE);
		mainMenuButton.setVisibility(View.INVISIBLE);
		trophiesButton.setVisibility(View.INVISIBLE);
		helpButton.setVisibility(View.INVISIBLE);
		swapTankButton.setVisibility(View.INVISIBLE);
		
		if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
			settingsButton.setVisibility(View.INVISIBLE);
			

			achievementsButton.setVisibility(View.INVISIBLE);
			leaderboardButton.setVisibility(View.INVISIBLE);
		} else {
			menuButtonHelp.setVisibility(View.INVISIBLE);
		}

		
		overlayLayout.setVisibility(View.INVISIBLE);
		hideAquariumButtons();
	}
	

	private void fadeOutButton() {
		// Fades the background button out over 300 ms. GameMenuSlideOutListener receives the
		// button and handles the end of the animation.
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		
		anim.setDuration(300);
		anim.setAnimationListener(new GameMenuSlideOutListener(this, backgroundButton));
		
		backgroundButton.startAnimation(anim);
	}

	
	/**
	 * Both tasks are posted on rootLayout from initViews and cancelled by removeTimers, which also
	 * nulls these fields.
	 */
	Runnable hideRunnable = new GameMenuRepostTask(this);

	Runnable idleRunnable = new GameMenuIdleRunnable(this);

	private void restartAutoHideTimer() {
		// Removing the earlier post first means repeated calls only push the 10 s deadline back;
		// they never queue a second run. Without a Handler, autoHidePending is set instead.
		Handler handler = getHandler();
		
		if(handler != null) {
			handler.removeCallbacks(autoHideTask);
			handler.postDelayed(autoHideTask, 10000);
			
			autoHidePending = false;
		} else {
			autoHidePending = true;
		}
	}

	private void restartPrimaryTimer() {
		// The primary (15 s) and secondary (10 s) tasks exclude each other. Each restart method
		// cancels both before posting its own, so these methods leave at most one of them queued.
		Handler handler = getHandler();
		
		if(handler != null) {
			handler.removeCallbacks(secondaryTimerTask);
			handler.removeCallbacks(primaryTimerTask);
			handler.postDelayed(primaryTimerTask, 15000);
			
			primaryTimerPending = false;
		} else {
			primaryTimerPending = true;
		}
	}

	final void refreshIfMenuShown() {
		// Menu actions call this to extend the secondary timer while the full menu is open. On any
		// other screen it does nothing.
		if((GameSession.getGame().getMenuState().getScreen()) == MenuState.MENU_SHOWN) {
			restartSecondaryTimer();
		}			
	}

	private void restartSecondaryTimer() {
		Handler handler = getHandler();
		
		if(handler != null) {
			handler.removeCallbacks(primaryTimerTask);
			handler.removeCallbacks(secondaryTimerTask);
			handler.postDelayed(secondaryTimerTask, 10000);
			
			secondaryTimerPending = false;
		} else {
			secondaryTimerPending = true;
		}
	}
	
	
	private MenuButton createMenuButton(int resource, int label, int color, boolean labelVisible, boolean active, boolean badge) {
		// label and color are resource ids, which are resolved through the context's resources
		// here. When badge is true the same fixed badge drawable is set on every such button.
		MenuButton result = new MenuButton(getContext(), true);
		result.setIconResource(resource);
		result.setLabel(getContext().getResources().getString(label));
		result.setLabelColor(getContext().getResources().getColor(color));
		result.setLabelVisible(labelVisible);
		result.setActive(active);
		
		if(badge) {
			result.setBadgeDrawable(DrawableIds2.p);
		}
		
		return result;
	}

	
	/**
	 * Constructor
	 * @param context The context storing state for this view.
	 */
	public GameMenu(Context context) {
		super(context);

		// initViews creates gestureListener and finds titleTextView, so it must run before the
		// gesture detector is built and the title shadow is added.
		initViews(context);
		initGestureDetector();
		
		ViewLayouts.addTextShadow(titleTextView);
	}

	
	/**
	 * Constructor
	 * @param context The context storing state for this view.
	 * @param attrs The xml attributes associated with this view hierarchy
	 */
	public GameMenu(Context context, AttributeSet attrs) {
		super(context, attrs);		
		
		// Same order as the one-argument constructor; only the superclass call differs.
		initViews(context);
		initGestureDetector();

		ViewLayouts.addTextShadow(titleTextView);
	}

	
	/**
	 * Constructor
	 * @param context The context storing state for this view.
	 * @param attrs The attributes of the view
	 * @param defStyle The style resource id of a view
	 */
	public GameMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Same order as the other constructors.
		initViews(context);
		initGestureDetector();

		ViewLayouts.addTextShadow(titleTextView);
	}

	
	final void animateButtonIn(final int startY, final int stopY, MenuButton cloudView) {
		final AnimationSet animationSet = new AnimationSet(true);
		
		// Starts the slide at the offset stopY − startY and ends at the button's own place.
		// Callers pass the button's Y first and the anchor row's Y second, so the button appears
		// to rise out of the anchor. Example: startY 400 and stopY 720 start it 320 px lower.
		animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, stopY - startY, 0.0f));
		// X scale goes from 0 to 1 around the button's centre while Y stays at 1, so the button
		// unfolds sideways as it rises. Both parts run for 500 ms.
		animationSet.addAnimation(new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
		animationSet.setDuration(500);
		
		// ShowOnAnimationStartListener receives the button, so it can act when the animation
		// begins.
		animationSet.setAnimationListener(new ShowOnAnimationStartListener(this, cloudView));
		
		cloudView.startAnimation(animationSet);
	}

	
	final void animateButtonOut(final int stopY, final int startY, MenuButton cloudView) {
		final AnimationSet animationSet = new AnimationSet(true);
		
		// Mirror of animateButtonIn. Here the first argument is the button's Y and the second the
		// anchor's, so the slide of startY − stopY moves the button down onto the anchor row while
		// its width shrinks to zero.
		animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0, startY - stopY));
		animationSet.addAnimation(new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
		animationSet.setDuration(500);
		
		// HideOnAnimationEndListener receives the button, so it can act once the collapse
		// finishes.
		animationSet.setAnimationListener(new HideOnAnimationEndListener(this, cloudView));
		
		cloudView.startAnimation(animationSet);
	}

	private void showEditTankButtons() {
		// A clear AutoMove flag means the action group is expanded and its four buttons show. A
		// set flag hides them.
		if(!GameSession.getGame().getMenuState().isAutoMoveDisabled()) {
			feedButton.setVisibility(View.VISIBLE);
			renameButton.setVisibility(View.VISIBLE);
			decoButton.setVisibility(View.VISIBLE);
			editTankButton.setVisibility(View.VISIBLE);
		} else {
			hideActionButtons();
		}
		
		updateMenuHighlight(null);
	}

	/**
	 * Field initialisers run before the constructor body, so these tasks, like hideRunnable and
	 * idleRunnable, already exist when initViews posts or restarts them.
	 */
	private Runnable primaryTimerTask = new MenuHideRunnable(this);
	private Runnable secondaryTimerTask = new MenuButtonShowRunnable(this);

	private Runnable autoHideTask = new MenuCloseRunnable(this);

	
	/**
	 * switch to the given fish action, or back to normal if it is already active.
	 * 
	 * @param menu the menu the action was chosen in.
	 * @param action the chosen action.
	 */
	static void toggleFishAction(GameMenu menu, FishAction action) {
		// Choosing the active action again returns to NORMAL; choosing any other action switches
		// to it. The full-menu timer is extended first.
		menu.refreshIfMenuShown();
		
		if(GameSession.getGame().getAppearanceMode() == action) {
			GameSession.getGame().setAppearanceMode(FishAction.NORMAL);
		} else {
			GameSession.getGame().setAppearanceMode(action);
		}
	}
	
	
	/**
	 * expand or collapse the action buttons.
	 */
	static void toggleActionsMenu(GameMenu menu) {
		// The flag is inverted first, and its new value picks the direction. Clear means expanded:
		// the buttons slide up from the main-menu row, with editTank travelling four buttons. Set
		// means collapsed: they slide back down.
		GameSession.getGame().getMenuState().setAutoMoveDisabled(!GameSession.getGame().getMenuState().isAutoMoveDisabled());
		
		if(!GameSession.getGame().getMenuState().isAutoMoveDisabled()) {
			menu.animateButtonIn(menu.editTankY, menu.mainMenuY, menu.editTankButton);
			menu.animateButtonIn(menu.decoY, menu.mainMenuY, menu.decoButton);
			menu.animateButtonIn(menu.renameY, menu.mainMenuY, menu.renameButton);
			menu.animateButtonIn(menu.feedY, menu.mainMenuY, menu.feedButton);
			
			GameSession.getTasks();
			ScreenId actions = ScreenId.actions;
		} else {
			menu.animateButtonOut(menu.editTankY, menu.mainMenuY, menu.editTankButton);
			menu.animateButtonOut(menu.decoY, menu.mainMenuY, menu.decoButton);
			menu.animateButtonOut(menu.renameY, menu.mainMenuY, menu.renameButton);
			menu.animateButtonOut(menu.feedY, menu.mainMenuY, menu.feedButton);
		}
		
		menu.updateMenuHighlight(null);
	}
	
	
	/**
	 * expand or collapse the achievement buttons.
	 */
	static void toggleAchievementsMenu(GameMenu menu) {
		// Same pattern for the achievements pair, anchored at the settings button's row.
		GameSession.getGame().getMenuState().setAutoMove2Disabled(!GameSession.getGame().getMenuState().isAutoMove2Disabled());
		
		if(!GameSession.getGame().getMenuState().isAutoMove2Disabled()) {
			menu.animateButtonIn(menu.achievementsY, menu.settingsY, menu.achievementsButton);
			menu.animateButtonIn(menu.leaderboardY, menu.settingsY, menu.leaderboardButton);
			
			GameSession.getTasks();
			ScreenId achievements = ScreenId.achievements;
		} else {
			menu.animateButtonOut(menu.achievementsY, menu.settingsY, menu.achievementsButton);
			menu.animateButtonOut(menu.leaderboardY, menu.settingsY, menu.leaderboardButton);
		}
		
		menu.updateMenuHighlight(null);
	}
	
	
	/**
	 * expand or collapse the store buttons.
	 */
	static void toggleStoreMenu(GameMenu menu) {
		// Same pattern for the four store buttons, anchored at the actions button's row.
		GameSession.getGame().getMenuState().setSwipeMoveDisabled(!GameSession.getGame().getMenuState().isSwipeMoveDisabled());
		
		if(!GameSession.getGame().getMenuState().isSwipeMoveDisabled()) {
			menu.animateButtonIn(menu.storeY, menu.actionsY, menu.storeButton);
			menu.animateButtonIn(menu.storeFishY, menu.actionsY, menu.storeFishButton);
			menu.animateButtonIn(menu.storeDecoY, menu.actionsY, menu.storeDecoButton);
			menu.animateButtonIn(menu.storeTankY, menu.actionsY, menu.storeTankButton);
			
			GameSession.getTasks();
			ScreenId store = ScreenId.store;
		} else {
			menu.animateButtonOut(menu.storeY, menu.actionsY, menu.storeButton);
			menu.animateButtonOut(menu.storeFishY, menu.actionsY, menu.storeFishButton);
			menu.animateButtonOut(menu.storeDecoY, menu.actionsY, menu.storeDecoButton);
			menu.animateButtonOut(menu.storeTankY, menu.actionsY, menu.storeTankButton);
		}
		
		menu.updateMenuHighlight(null);
	}
	
	
	static void clearPendingHelp(GameMenu menu) {
		// Static so that helper classes holding a GameMenu can reset the package-private flag.
		menu.pendingHelp = false;
	}
	
	
	/**
	 * activate the game visuals.
	 * 
	 * @param tank the tank for which the game should
	 *        be shown.
	 */
	public static void startTankRendering(final Aquarium tank) {
		if(!GameSession.isStopped()) {
			// Only the selected aquarium drives the renderer, compared by identity. Calls for any
			// other tank are ignored.
			if(tank == GameSession.getGame().getSelectedAquarium()) {
				GameSession.getRenderer().resume();
			}
		}
	}
	
	
	/**
	 * deactivate the game visuals.
	 * 
	 * @param tank the tank for which the game should
	 *        no longer be shown.
	 */
	public static void stopTankRendering(final Aquarium tank) {
		if(!GameSession.isStopped()) {
			// Mirror of startTankRendering: only the selected aquarium pauses the renderer.
			if(tank == GameSession.getGame().getSelectedAquarium()) {
				GameSession.getRenderer().pause();
			}

		}
	}
	
	
	/**
	 * request the fish editor while a fish is being edited.
	 */
	public static void requestEditFish() {
		if(!GameSession.isStopped()) {
			// Only sets the upgrade screen to EDIT_FISH, and only in EDIT_FISH mode with a fish
			// selected. openSelectedPopup builds the editor from that screen value.
			if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_FISH) {
				if(GameSession.getGame().getSelectedFish() != null) {
					GameSession.getGame().getUpgrades().setScreen(MenuAction.EDIT_FISH);
				}
			}
		}
	}
	
	
	/**
	 * stop or start the sound effects.
	 */
	public static void toggleBubbleSound() {
		if(!GameSession.isStopped()) {
			// Follows the current sound-effects setting instead of flipping it: when on, the
			// bubbles play; when off, they stop.
			if(GameSession.getGame().isSoundEffectsOn()) {
				GameSession.getWallet().playSound(SoundEffect.BUBBLES);
			} else {
				GameSession.getWallet().stopSound(SoundEffect.BUBBLES);
			}
		}
	}
	
	
	/**
	 * return the pending refund amount.
	 */
	public static void refundPendingCowries() {
		if(!GameSession.isStopped()) {
			// The amount comes from the game at call time. Nothing is done once the session has
			// stopped.
			GameSession.refundCowries(GameSession.getGame().getRefundAmount());
		}
	}
	
	
	/**
	 * charge the pending amount.
	 */
	public static void chargePendingCurrency() {
		if(!GameSession.isStopped()) {
			GameSession.chargeCurrency(GameSession.getGame().getChargeAmount());
		}
	}
	
	
	/**
	 * Empty hooks. refreshContent, refreshLayout and refreshMenu call reserved5, reserved6 and
	 * reserved7 before their own work, so code placed here runs first.
	 */
	public static void reserved1() {
		// empty
	}

	
	public static void reserved2() {
		// empty
	}

	
	public static void reserved3() {
		// empty
	}
	

	public static void reserved4() {
		// empty
	}


	public static void reserved5() {
		// empty
	}


	public static void reserved6() {
		// empty
	}


	public static void reserved7() {
		// empty
	}
	
	
	/* The game state's tasks and listeners, as MainActivityAbstraction registers them. */
	
	/** the selected fish changed. */
	public final void actionM() {
		requestEditFish();
	}
	
	/** the sound effects were switched. */
	public final void actionU() {
		toggleBubbleSound();
	}
	
	/**
	 * Instance forwarder, so a caller holding only the menu can reach the static helper.
	 */
	public final void actionP() {
		refundPendingCowries();
	}
	
	public final void actionQ() {
		chargePendingCurrency();
	}
	
	public final void actionR() {
		reserved1();
	}
	
	public final void actionS() {
		reserved2();
	}
	
	public final void actionT() {
		reserved3();
	}
	
	/** a decoration was added to or removed from a tank. */
	public final void openMenu() {
		reserved4();
	}
	
	/** the volume changed: playing sounds, the looping bubbles too, take the new volume. */
	public static void refreshContent() {
		// The static hook runs before the stopped check, so it runs even after the session has
		// stopped.
		reserved5();
		if(!GameSession.isStopped()) {
			GameSession.getWallet().updateVolumes();
		}
	}
	
	/** the keep-screen-on option changed. */
	public static void refreshLayout() {
		reserved6();
		if(!GameSession.isStopped()) {
			// The keep-screen-on value is read from the game's isShowCoinsSummaryEnabled.
			GameSession.setKeepScreenOn(GameSession.getGame().isShowCoinsSummaryEnabled());
		}
	}
	
	/** the orientation option changed. */
	public static void refreshMenu() {
		reserved7();
		if(!GameSession.isStopped()) {
			// The value passed to setOrientation comes from the game's getFreeSlotOffset.
			GameSession.setOrientation(GameSession.getGame().getFreeSlotOffset());
		}
	}
	
	/** a tank's background changed. */
	public static void selectTank(final Aquarium tank) {
		// Both tank hooks only resume the renderer, and only for the selected aquarium.
		startTankRendering(tank);
	}
	
	/** a tank's gravel changed. */
	public static void showTank(final Aquarium tank) {
		startTankRendering(tank);
	}
	
	/** fish were added to or removed from a tank. */
	public final void addCoins(final Aquarium tank) {
		// Only the counter label of the selected aquarium is updated.
		onTankDataChanged(tank);
	}
	
	/** a tank's size changed. */
	public final void removeCoins(final Aquarium tank) {
		// Updates the counter and also refreshes the renderer, for the selected aquarium only.
		onStatsChanged(tank);
	}
	
	/** a tank's water type changed. */
	public final void refreshTime(final Aquarium tank) {
		// Only the counter label is updated, for the selected aquarium.
		onBalanceChanged(tank);
	}
	
	
	/**
	 * stop all music and sound effects.
	 */
	public static void stopMusic() {
		// Unlike the other sound helpers, this runs without checking whether the session has
		// stopped.
		GameSession.getWallet().stopAll();
	}
	
	
	/**
	 * Each listener is its own class holding this menu. initViews creates all of them before any
	 * button exists, since the buttons and the gesture detector need them.
	 */
	private OnClickListener menuToggleListener;

	private OnClickListener gameMenuShowListener;

	private OnClickListener gameMenuToggleListener;

	private OnClickListener editDecoListener;

	private OnClickListener editFishListener;
	private OnClickListener feedListener;
	private OnClickListener knockListener;
	private OnClickListener leaderboardListener;
	private OnClickListener trophiesMenuListener;
	private OnClickListener menuButtonListener;
	private OnClickListener helpMenuListener;
	private OnClickListener settingsMenuListener;
	private OnClickListener foodTypeListener;
	private OnClickListener convertTankListener;
	private OnClickListener renameTankListener;

	private OnClickListener tankResetListener;

	private OnClickListener tankMaintainListener;

	private OnClickListener buyDialogListener;

	private OnClickListener messageDialogListener;
	OnClickListener closeMenuListener;

	private OnClickListener menuActionListener;
	
	/**
	 * Set from outside through setShopListener. updateCategoryIcon runs it after setting its
	 * label, and a null value skips it.
	 */
	private ActionTask shopListener;

	private OnClickListener buyFishListener;

	private OnClickListener buyDecoListener;
	
	private OnClickListener getMoneyListener;
	
	private OnClickListener buyTankListener;
	private OnClickListener trophiesClickListener;
	
	private OnClickListener swapTanksListener;
	
	private OnClickListener gestureListener;
	
	private OnClickListener extraActionListener;

	private OnClickListener tankListener;

	private void initViews(Context context) {	
		// Order matters in the steps that follow: listeners, then the inflated XML, code-built
		// buttons, views found in the XML, baseSize, click wiring, typefaces, timers, and finally
		// rights-based visibility and label setup. The code-built buttons are not in the tree yet;
		// onMeasure adds them to rootLayout once their positions are known.
		menuToggleListener = new MenuToggleClickListener(this);
		gameMenuShowListener = new GameMenuShowClickListener(this);
		gameMenuToggleListener = new GameMenuToggleClickListener(this);
		editDecoListener = new EditDecoClickListener(this);
		editFishListener = new EditFishClickListener(this);
		feedListener = new FeedClickListener(this);
		knockListener = new KnockClickListener(this);
		leaderboardListener = new GameMenuLeaderboardClickListener(this);
		trophiesMenuListener = new GameMenuTrophiesClickListener(this);
		menuButtonListener = new MenuButtonClickListener(this);
		helpMenuListener = new GameMenuHelpClickListener(this);
		settingsMenuListener = new GameMenuSettingsClickListener(this);
		foodTypeListener = new GameMenuFoodTypeClickListener(this);
		convertTankListener = new GameMenuConvertTankClickListener(this);
		renameTankListener = new GameMenuRenameTankClickListener(this);
		
		tankResetListener = new TankResetClickListener(this);
		
		tankMaintainListener = new TankMaintainClickListener(this);
		
		buyDialogListener = new BuyDialogClickListener(this);
		
		messageDialogListener = new MessageDialogClickListener(this);

		closeMenuListener = new CloseMenuListener(this);
	
		menuActionListener = new MenuActionListener(this);
	
		buyFishListener = new BuyFishClickListener(this);
		buyDecoListener = new BuyDecoClickListener(this);
		
		getMoneyListener = new GetMoneyClickListener(this);
		
		buyTankListener = new BuyTankClickListener(this);
		
		trophiesClickListener = new TrophiesClickListener(this);
		
		swapTanksListener = new SwapTanksClickListener(this);
		
		gestureListener = new MenuOpenClickListener(this);
		
		extraActionListener = new ExtraActionClickListener(this);
		
		tankListener = new BackClickListener(this);
	
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this FrameLayout, so the findViewById calls below search its
		// children.
		layoutInflater.inflate(LayoutIds.e, this);
		
		// The boolean arguments are labelVisible, active and badge. Only the four action buttons
		// are created active and with a badge.
		mainMenuButton = createMenuButton(DrawableIds2.a, StringIds.fm, ColorIds.a, true, false, false);

		feedButton = createMenuButton(DrawableIds2.u, StringIds.fq, ColorIds.a, true, true, true);
		renameButton = createMenuButton(DrawableIds2.G, StringIds.fo, ColorIds.a, true, true, true);
		decoButton = createMenuButton(DrawableIds2.H, StringIds.fn, ColorIds.a, true, true, true);
		editTankButton = createMenuButton(DrawableIds2.m, StringIds.fp, ColorIds.a, true, true, true);		

		settingsButton = createMenuButton(DrawableIds2.w, StringIds.fj, ColorIds.a, true, false, false);

		achievementsButton = createMenuButton(DrawableIds2.v, StringIds.fk, ColorIds.a, false, false, false);
		leaderboardButton = createMenuButton(DrawableIds2.O, StringIds.fl, ColorIds.a, false, false, false);

		actionsButton = createMenuButton(DrawableIds2.M, StringIds.fB, ColorIds.a, true, false, false);

		storeFishButton = createMenuButton(DrawableIds2.k, StringIds.fC, ColorIds.a, false, false, false);
		storeButton = createMenuButton(DrawableIds2.o, StringIds.fD, ColorIds.a, false, false, false);
		storeTankButton = createMenuButton(DrawableIds2.l, StringIds.fE, ColorIds.a, false, false, false);		

		storeDecoButton = createMenuButton(DrawableIds2.b, StringIds.fF, ColorIds.a, false, false, false);
		
		menuButtonHelp = createMenuButton(DrawableIds2.O, StringIds.fH, ColorIds.a, false, false, false);
		
		trophiesButton = createMenuButton(DrawableIds2.J, StringIds.fA, ColorIds.a, false, false, false);

		helpButton = createMenuButton(DrawableIds2.b, StringIds.fG, ColorIds.a, false, false, false);

		swapTankButton = createMenuButton(DrawableIds2.s, StringIds.fy, ColorIds.a, false, false, false);
		
		// backgroundButton is a plain Button rather than a MenuButton, so layoutButtons does not
		// size its text.
		backgroundButton = new Button(getContext());
		backgroundButton.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds2.L));

		moneyButton = createMenuButton(DrawableIds2.B, StringIds.fr, ColorIds.a, true, false, false);
		sellButton = createMenuButton(DrawableIds2.P, StringIds.fs, ColorIds.a, false, false, false);
		rotateButton = createMenuButton(DrawableIds2.B, StringIds.ft, ColorIds.a, true, false, false);		

		exchangeButton = createMenuButton(DrawableIds2.D, StringIds.fv, ColorIds.a, false, false, false);				
		deleteButton = createMenuButton(DrawableIds2.I, StringIds.fw, ColorIds.a, false, false, false);
		
		decoEditButton = createMenuButton(DrawableIds2.B, StringIds.fu, ColorIds.a, true, false, false);
		
		CoinsView coinsView = new CoinsView(getContext());
		// Both currency views use the same text color resource and always show their text.
		coinsView.setTextColor(getContext().getResources().getColor(ColorIds.f));
		coinsView.setTextVisible(true);
		this.coinsView = coinsView;
		
		
		CowriesView cowriesView = new CowriesView(getContext());
		cowriesView.setTextColor(getContext().getResources().getColor(ColorIds.f));
		cowriesView.setTextVisible(true);
		this.cowriesView = cowriesView;
		
		
		expandTankButton = createMenuButton(DrawableIds2.m, StringIds.fx, ColorIds.a, false, false, false);		
		
		// These come from the inflated XML, and the casts assume the layout declares views of
		// these types under the given ids.
		experienceTextView = (ImageTextView)findViewById(ViewIds.cZ);
		categoryTextView = (ImageTextView)findViewById(ViewIds.da);

		tutorialTable = (TableLayout)findViewById(ViewIds.cR);	

		levelTextView = (ImageTextView)findViewById(ViewIds.dc);
		counterTextView = (ImageTextView)findViewById(ViewIds.db);
		
		infoTable = (TableLayout)findViewById(ViewIds.cQ);
		
		getMoneyTextView = (ImageTextView)findViewById(ViewIds.dd);

		experienceIndicator = (ExperienceIndicator)findViewById(ViewIds.bE);
		
		titleTextView = (TextView)findViewById(ViewIds.dg);

		rootLayout = (ViewGroup)findViewById(ViewIds.cN);
		
		
		overlayLayout = new FrameLayout(getContext());
		overlayLayout.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds2.A));

		
		// calculate base size
		
		Rect buttonContentBounds = mainMenuButton.getContentBounds();
		// Example: content bounds of 96×80 give a baseSize of 80.
		int buttonWidth = buttonContentBounds.right - buttonContentBounds.left;
		int buttonHeight = buttonContentBounds.bottom - buttonContentBounds.top;
		baseSize = Math.min(buttonWidth, buttonHeight);
		
		
		// apply listeners
		
		mainMenuButton.setOnClickListener(menuToggleListener);
		// Each button is wired to the listener object shown; the pairing follows the listener
		// classes, so check those classes before renaming or swapping.
		actionsButton.setOnClickListener(gameMenuToggleListener);
		backgroundButton.setOnClickListener(menuButtonListener);
		
		feedButton.setOnClickListener(knockListener);
		editTankButton.setOnClickListener(feedListener);
		decoButton.setOnClickListener(editDecoListener);
		renameButton.setOnClickListener(editFishListener);
		swapTankButton.setOnClickListener(helpMenuListener);
		trophiesButton.setOnClickListener(settingsMenuListener);

		expandTankButton.setOnClickListener(foodTypeListener);
		
		sellButton.setOnClickListener(convertTankListener);
		exchangeButton.setOnClickListener(renameTankListener);

		moneyButton.setOnClickListener(tankResetListener);
		rotateButton.setOnClickListener(tankMaintainListener);
		
		deleteButton.setOnClickListener(messageDialogListener);
		decoEditButton.setOnClickListener(buyDialogListener);
		
		storeButton.setOnClickListener(buyFishListener);
		storeFishButton.setOnClickListener(buyDecoListener);
		storeDecoButton.setOnClickListener(buyTankListener);
		storeTankButton.setOnClickListener(getMoneyListener);
		
		// Listeners are set only on the buttons that stay in play for the rights type, matching
		// the GONE states applied further down.
		if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
			settingsButton.setOnClickListener(gameMenuShowListener);
			achievementsButton.setOnClickListener(leaderboardListener);
			leaderboardButton.setOnClickListener(trophiesMenuListener);
		} else {
			menuButtonHelp.setOnClickListener(trophiesClickListener);
		}
		
		helpButton.setOnClickListener(swapTanksListener);
		
		// Each menu construction registers tankListener as the session's back handler.
		GameSession.setBackListener(tankListener);
		
		// Clicks on the menu's own area go to gestureListener, the same object the gesture
		// detector wraps.
		this.setOnClickListener(gestureListener);
		
		// getMoneyTextView gets a click listener only when the session is paused at construction;
		// otherwise it is set GONE at the end of this method.
		if(GameSession.isPaused()) {
			getMoneyTextView.setOnClickListener(extraActionListener);
		}
		
		/* apply typefaces */
		
		Typeface standardStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
		
		// Every button and info label uses the normal default typeface; only the title is bold.
		decoButton.setTypeface(standardStyle);
		
		
		renameButton.setTypeface(standardStyle);
		editTankButton.setTypeface(standardStyle);
		feedButton.setTypeface(standardStyle);
		mainMenuButton.setTypeface(standardStyle);

		settingsButton.setTypeface(standardStyle);

		achievementsButton.setTypeface(standardStyle);
		leaderboardButton.setTypeface(standardStyle);

		moneyButton.setTypeface(standardStyle);
		sellButton.setTypeface(standardStyle);
		rotateButton.setTypeface(standardStyle);		

		exchangeButton.setTypeface(standardStyle);
				
		deleteButton.setTypeface(standardStyle);
		
		decoEditButton.setTypeface(standardStyle);
		
		
		expandTankButton.setTypeface(standardStyle);		

		expandTankButton.setTypeface(standardStyle);		
				
		swapTankButton.setTypeface(standardStyle);

		trophiesButton.setTypeface(standardStyle);		

		actionsButton.setTypeface(standardStyle);		
		
		storeFishButton.setTypeface(standardStyle);
		storeButton.setTypeface(standardStyle);
		storeTankButton.setTypeface(standardStyle);		
		storeDecoButton.setTypeface(standardStyle);
		
		helpButton.setTypeface(standardStyle);		

		menuButtonHelp.setTypeface(standardStyle);		
		
		experienceTextView.setTypeface(standardStyle);
		categoryTextView.setTypeface(standardStyle);
		levelTextView.setTypeface(standardStyle);
		counterTextView.setTypeface(standardStyle);
		getMoneyTextView.setTypeface(standardStyle);
		
		titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		// configure timers
		rootLayout.postDelayed(hideRunnable, 1);
		// hideRunnable runs 1 ms after construction and idleRunnable after 60 s, both on
		// rootLayout. ReloadRunnable is posted on this view after 3 s, and removeTimers does not
		// cancel it.
		rootLayout.postDelayed(idleRunnable, 60000);
		
		postDelayed(new ReloadRunnable(this), 3000);
		
		
		// With rights other than NONE, menuButtonHelp leaves the layout; with NONE, settings,
		// achievements and leaderboard do. The two sets share the second cell of the bottom row.
		if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
			menuButtonHelp.setVisibility(View.GONE);
		} else {
			settingsButton.setVisibility(View.GONE);
			achievementsButton.setVisibility(View.GONE);
			leaderboardButton.setVisibility(View.GONE);
		}
		
		getMoneyTextView.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.x));
		getMoneyTextView.setMirrored(false);
		getMoneyTextView.setTextValue(GameSession.getActivity().getResources().getString(StringIds.fQ));
		getMoneyTextView.setIconVisible(true);
		getMoneyTextView.setText(GameSession.getActivity().getResources().getString(StringIds.fP));
		getMoneyTextView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.d));
		getMoneyTextView.setGravity(Gravity.LEFT);

		experienceTextView.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.i));
		experienceTextView.setMirrored(true);
		experienceTextView.setTextValue(GameSession.getActivity().getResources().getString(StringIds.fR));
		experienceTextView.setIconVisible(true);
		experienceTextView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.a));
		experienceTextView.setGravity(Gravity.LEFT);

		categoryTextView.setIconDrawable(GameSession.getActivity().getResources().getDrawable(DrawableIds2.j));
		categoryTextView.setMirrored(true);
		categoryTextView.setTextValue(GameSession.getActivity().getResources().getString(StringIds.fT));
		categoryTextView.setIconVisible(true);
		categoryTextView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.a));
		categoryTextView.setGravity(Gravity.LEFT);

		levelTextView.setMirrored(false);
		levelTextView.setTextValue(GameSession.getActivity().getResources().getString(StringIds.fW));
		levelTextView.setIconVisible(false);
		// Placeholder texts, until updateLevelLabel and updateCounterText replace them.
		levelTextView.setText("Level 0");
		levelTextView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.a));
		levelTextView.setGravity(Gravity.RIGHT);

		counterTextView.setMirrored(false);
		counterTextView.setTextValue(GameSession.getActivity().getResources().getString(StringIds.fV));
		counterTextView.setIconVisible(false);
		counterTextView.setText("0 / 10");
		counterTextView.setTextColor(GameSession.getActivity().getResources().getColor(ColorIds.a));
		counterTextView.setGravity(Gravity.RIGHT);
				
		// Paired with the listener wiring above: without a paused session this label takes no
		// space at all.
		if(!GameSession.isPaused()) {
			getMoneyTextView.setVisibility(View.GONE);
		}
	}
	
	
	private void fadeInGroup(ViewGroup group) {
		// A 300 ms fade-in. GameMenuPopInListener receives the group, so it can act on the
		// animation events.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
		animationSet.setDuration(300);
		animationSet.setAnimationListener(new GameMenuPopInListener(this, group));
		group.startAnimation(animationSet);
	}

	private void fadeOutGroup(ViewGroup group) {
		// A 300 ms fade-out. GameMenuPopOutListener receives the group, so it can act once the
		// view is transparent.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		animationSet.setDuration(300);
		animationSet.setAnimationListener(new GameMenuPopOutListener(this, group));
		group.startAnimation(animationSet);
	}
	

	private void animateViewIn(final int startY, final View view) {
		// The false argument gives each child animation its own interpolator. The view slides up
		// from the bottom edge by availableHeight − startY while fading in over 300 ms. Example:
		// height 800 and startY 720 start a bottom-row button 80 px lower.
		AnimationSet animationSet = new AnimationSet(false);
		
		animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, TextLayout.getAvailableHeight() - startY, 0.0f));
		animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
		animationSet.setDuration(300);
		
		// GameMenuFadeInListener receives the view, so it can act on the animation events.
		animationSet.setAnimationListener(new GameMenuFadeInListener(this, view));
		
		view.startAnimation(animationSet);
		
	}
	
	
	private void animateViewOut(final int startY, final View view) {
		AnimationSet animationSet = new AnimationSet(false);
		
		// Mirror of animateViewIn: the view slides down by availableHeight − startY to the bottom
		// edge while fading out, and GameMenuFadeOutListener receives it.
		animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, TextLayout.getAvailableHeight() - startY));
		animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		animationSet.setDuration(300);
		
		animationSet.setAnimationListener(new GameMenuFadeOutListener(this, view));
		
		view.startAnimation(animationSet);
		
	}
		

	/* (non-Javadoc)
	 * @see com.ralmeto.android.androidutilities.infrastructure.StatePersistable#reset()
	 */
	@Override
	public final void reset() {
		// A clear flag means that group is expanded, so its toggle button shows as selected.
		boolean isDeco = !GameSession.getGame().getMenuState().isAutoMoveDisabled();
		boolean isStore = !GameSession.getGame().getMenuState().isSwipeMoveDisabled();
		boolean isTop = !GameSession.getGame().getMenuState().isAutoMove2Disabled();
		
		// The screen is copied from the game and written back through applyMenuState, which does
		// nothing until a Handler exists.
		currentState = GameSession.getGame().getMenuState().getScreen();
		
		applyMenuState();

		mainMenuButton.setSelected(isDeco);
		settingsButton.setSelected(isTop);
		actionsButton.setSelected(isStore);
		
		GameSession.getGameContext().refresh();
		
		// The daily tip is considered only while the orientation option matches the device.
		if(OrientationOptions.isOrientationMatching()) {
			maybeShowDailyReward();
		}
		
		// Ends by asking the session to update its aquariums, after the menu and game context are
		// in sync.
		GameSession.updateAquariums();
	}
	

	/* (non-Javadoc)
	 * @see com.ralmeto.android.androidutilities.infrastructure.StatePersistable#save(android.content.SharedPreferences.Editor)
	 */
	@Override
	public final void save(SharedPreferences.Editor editor) {
		// empty
	}

	
	/* (non-Javadoc)
	 * @see com.ralmeto.android.androidutilities.infrastructure.StatePersistable#load(android.content.SharedPreferences)
	 */
	@Override
	public final void load(SharedPreferences settings) {
		// The preferences are not read; loading only resyncs the view from the game state.
		reset();
	}

	
	/* (non-Javadoc)
	 * @see com.ralmeto.android.androidutilities.infrastructure.StatePersistable#saveDefault(android.content.SharedPreferences.Editor)
	 */
	@Override
	public final void saveDefault(SharedPreferences.Editor editor) {
		// empty
	}

	
	/**
	 * update the title when the shown aquarium changed.
	 * 
	 * @param changedAquarium aquarium for which to update the information.
	 */
	public final void onTankUpdated(final Aquarium changedAquarium) {
		if(!GameSession.isStopped()) {
			// Changes to other aquariums are ignored; only the selected one updates the title.
			if(changedAquarium == GameSession.getGame().getSelectedAquarium()) {
				updateTitleText();
				
				GameSession.getTasks();
				GameSession.getGame().getAppearanceMode();
				GameSession.getGame().getSelectedAquarium().getTankType();
			}
		}
	}

	
	/**
	 * apply the menu animations to reflect the change of
	 * the menu state.
	 * 
	 * @param oldState the previous state
	 * @param newState the state after the change
	 */
	public final void onMenuStateChanged(final MenuState oldState, final MenuState newState) {
		// Called with the old and new screen. Once the session has stopped, the whole transition
		// is skipped.
		if(!GameSession.isStopped()) {

			
			// The switch is on the new state. Entering MENU_SHOWN animates the row in, entering
			// MENUBUTTON_SHOWN from the full menu animates it out, and NOTHING_SHOWN hides
			// everything.
			switch(newState) {
			case MENU_SHOWN:
			{
				// The whole bottom row and its backing overlay rise in together.
				animateViewIn(mainMenuY, mainMenuButton);
				animateViewIn(actionsY, actionsButton);
				animateViewIn(trophiesY, trophiesButton);
				animateViewIn(helpY, helpButton);
				animateViewIn(swapY, swapTankButton);
				
				animateViewIn(overlayY, overlayLayout);
				
				// Only groups whose flag is clear join the animation; collapsed groups stay
				// hidden.
				if(!GameSession.getGame().getMenuState().isAutoMoveDisabled()) {
					animateViewIn(feedY, feedButton);
					animateViewIn(renameY, renameButton);
					animateViewIn(decoY, decoButton);
					animateViewIn(editTankY, editTankButton);
				}
				
				if(!GameSession.getGame().getMenuState().isSwipeMoveDisabled()) {
					animateViewIn(storeFishY, storeFishButton);
					animateViewIn(storeY, storeButton);
					animateViewIn(storeTankY, storeTankButton);
					animateViewIn(storeDecoY, storeDecoButton);
				}
				
				// The rights type decides between settings with its achievements pair and the
				// single menuButtonHelp, as in initViews.
				if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
					animateViewIn(settingsY, settingsButton);
					
					if(!GameSession.getGame().getMenuState().isAutoMove2Disabled()) {
						animateViewIn(achievementsY, achievementsButton);
						animateViewIn(leaderboardY, leaderboardButton);
					}
				} else {
					animateViewIn(menuHelpY, menuButtonHelp);
				}
				
				// After the animations start, these helpers set the final visibilities from the
				// flags. The background button then fades out and the 10 s secondary timer starts.
				showEditTankButtons();
				updateBottomButtons();
				updateTopButtons();
				
				fadeOutButton();
				
				restartSecondaryTimer();
				
				GameSession.getTasks();
				ScreenId main = ScreenId.main;

				updateMenuHighlight(null);
				
				break;
			}
			
			case MENUBUTTON_SHOWN:
			
				// Only a step down from the full menu animates the row out. Coming from
				// NOTHING_SHOWN there is nothing on screen to animate, so everything is hidden at
				// once.
				if(oldState == MenuState.MENU_SHOWN) {
					GameSession.getTasks();
					
					animateViewOut(mainMenuY, mainMenuButton);
					animateViewOut(actionsY, actionsButton);
					animateViewOut(trophiesY, trophiesButton);
					animateViewOut(helpY, helpButton);
					animateViewOut(swapY, swapTankButton);

					animateViewOut(overlayY, overlayLayout);

					if(!GameSession.getGame().getMenuState().isAutoMoveDisabled()) {
						animateViewOut(feedY, feedButton);
						animateViewOut(renameY, renameButton);
						animateViewOut(decoY, decoButton);
						animateViewOut(editTankY, editTankButton);
					}
					
					if(!GameSession.getGame().getMenuState().isSwipeMoveDisabled()) {
						animateViewOut(storeFishY, storeFishButton);
						animateViewOut(storeY, storeButton);
						animateViewOut(storeTankY, storeTankButton);
						animateViewOut(storeDecoY, storeDecoButton);
					}
					
					if(GameSession.getTutorial().rightsType() != RightsType.NONE) {
						animateViewOut(settingsY, settingsButton);
						if(!GameSession.getGame().getMenuState().isAutoMove2Disabled()) {
							animateViewOut(achievementsY, achievementsButton);
							animateViewOut(leaderboardY, leaderboardButton);
						}
					} else {
						animateViewOut(menuHelpY, menuButtonHelp);
					}
					
				} else {
					hideAllMenuButtons();
				}

				
				// In both branches the background button fades in over 300 ms and the 15 s primary
				// timer starts.
				Animation animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(300);
				animation.setAnimationListener(new GameMenuSlideInListener(this, backgroundButton));
				
				backgroundButton.startAnimation(animation);
				
				restartPrimaryTimer();

				GameSession.getTasks();
				ScreenId menuButton = ScreenId.menuButton;
				
				updateMenuHighlight(null);
				
				break;

			case NOTHING_SHOWN:

				// Everything is hidden without animation and the background button fades out; no
				// timer is restarted here.
				hideAllMenuButtons();
				fadeOutButton();
				
				updateMenuHighlight(null);
				
				break;
			}
		}
	}
	
	
	/**
	 * set the listener for visual update events.
	 * 
	 * @param listener listener to update event
	 */
	public final void setAquariumListener(ActionTask listener) {
		// updateTankIcon runs this callback after setting its label; a null value skips it.
		this.aquariumListener = listener;
	}
	
	
	private ActionTask aquariumListener;
	/**
	 * The last highlight applied. updateMenuHighlight compares new values against these, and
	 * because highlightedItems starts null the first call always counts as a change.
	 */
	private MenuScreen lastHighlight = null;
	EnumSet<MenuTab> highlightedItems = null;
	ActionType highlightedAction = null;
	
	
	/**
	 * Update the highlight of the menu.
	 * 
	 * @param actionType type of action in progress.
	 */
	public final void updateMenuHighlight(ActionType actionType) {	
		// Works out three things: the screen (main, menuButton, or null for NOTHING_SHOWN), the
		// set of expanded groups, and the action type, taken from the open upgrade screen when the
		// caller passes null.
		MenuScreen menuScreen = null;
		
		EnumSet<MenuTab> menuTabs = EnumSet.of(MenuTab.achievements, MenuTab.actions, MenuTab.store);

		
		if(GameSession.getGame().getMenuState().getScreen() == MenuState.MENU_SHOWN) {
			menuScreen = MenuScreen.main;
		}
		
		if(GameSession.getGame().getMenuState().getScreen() == MenuState.MENUBUTTON_SHOWN) {
			menuScreen = MenuScreen.menuButton;
		}
			
		
		// A group stays in the set only on the main screen with its flag clear. Example: main
		// screen with AutoMove2 set and the other flags clear gives {actions, store}; any other
		// screen gives an empty set.
		if((menuScreen != MenuScreen.main) || (GameSession.getGame().getMenuState().isAutoMove2Disabled())) {
			menuTabs.remove(MenuTab.achievements);
		}
		
		if((menuScreen != MenuScreen.main) || (GameSession.getGame().getMenuState().isAutoMoveDisabled())) {
			menuTabs.remove(MenuTab.actions);
		}
		
		if((menuScreen != MenuScreen.main) || (GameSession.getGame().getMenuState().isSwipeMoveDisabled())) {
			menuTabs.remove(MenuTab.store);
		}		
		
		if(actionType == null) {
			
			
			if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.EDIT_FISH) {
				actionType = ActionType.editFish;
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.CONVERTAQUARIUM) {
				// CONVERTAQUARIUM yields convertTank only while capture is not skipped; otherwise
				// actionType stays null.
				if(!GameSession.getGame().getUpgrades().isCaptureSkipped()) {
					actionType = ActionType.convertTank;
				}
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.LEADERBOARD) {
				actionType = ActionType.leaderboard;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.TROPHIES) {
				actionType = ActionType.trophies;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.SWAP_TANKS) {
				actionType = ActionType.swap;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.BUY_FISH) {
				actionType = ActionType.storeFish;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.BUY_DECOITEM) {
				actionType = ActionType.storeDeco;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.BUY_EXPAND_TANKS) {
				actionType = ActionType.storeTank;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.FEEDCHANGE) {
				actionType = ActionType.foodType;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.SETTINGS) {
				actionType = ActionType.settings;	
			} else if(GameSession.getGame().getUpgrades().getScreen() == MenuAction.GETMONEY) {
				// GETMONEY maps by browse mode, Buy to buyMoney and Exchange to exchange; any
				// other mode leaves null.
				if(GameSession.getGame().getUpgrades().getBrowseMode() == PurchaseOption.Buy) {
					actionType = ActionType.buyMoney;	
				} else if(GameSession.getGame().getUpgrades().getBrowseMode() == PurchaseOption.Exchange) {
					actionType = ActionType.exchange;
				}
			} else if(GameSession.getGame().getUpgrades().getScreen() != MenuAction.NONE) {
				actionType = ActionType.other;
			}
		}
		
		boolean updateMenu = false;
		
		if(lastHighlight != menuScreen) {
			updateMenu = true;	
		}
		
		if(highlightedItems != null) {
			// Mutual containsAll checks that the two sets have the same members, whatever their
			// order.
			if((!highlightedItems.containsAll(menuTabs)) || (!menuTabs.containsAll(highlightedItems))) {
				updateMenu = true;
			}
		} else {
			updateMenu = true;
		}
		
		if(highlightedAction != actionType) {
			updateMenu = true;
		}
		
		if(updateMenu) {
			// A new set is built on every call, so keeping the reference cannot be changed by
			// later calls.
			lastHighlight = menuScreen;
			highlightedAction = actionType;
			highlightedItems = menuTabs;
			GameSession.getTasks();
		}
	}

	
	/**
	 * reset the menu buttons to the initial state.
	 */
	public final void refreshAll() {
		// Visibility is synced to the three flags before the screen returns to the initial state.
		// The edit buttons are hidden, and the info panels are flagged as shown.
		showEditTankButtons();
		updateBottomButtons();
		updateTopButtons();
		
		GameSession.getGame().getMenuState().setScreen(initialState);

		hideEditButtons();
		
		GameSession.getGame().getMenuState().setInfoPanelsShown(true);
	}

	
	/**
	 * set the listener for the shop button.
	 * 
	 * @param listener the listener to notify.
	 */
	public final void setShopListener(ActionTask listener) {
		this.shopListener = listener;
	}
	
	
	/**
	 * fades the info panels in or out.
	 */
	public final void showInfoPanels() {
		if(!GameSession.isStopped()) {
			// Follows the flag instead of toggling it. Showing also restarts the 10 s auto-hide
			// timer, while hiding leaves any queued timer in place.
			if(GameSession.getGame().getMenuState().isInfoPanelsShown()) {
				fadeInGroup(infoTable);
				fadeInGroup(tutorialTable);
				
				restartAutoHideTimer();
			} else {
				fadeOutGroup(infoTable);
				fadeOutGroup(tutorialTable);
			}
		}
	}
		
	
	/**
	 * updates the category label and notifies the shop listener.
	 */
	public final void updateCategoryIcon() {
		if(!GameSession.isStopped()) {
			// The label takes the wallet's cowrie amount, formatted by formatCoinCount;
			// shopListener runs only after the text is set.
			categoryTextView.setText(TextFormatter.formatCoinCount(GameSession.getGame().currentWallet().getCowries().getAmount()));
			
			if(shopListener != null) {
				GameSession.getGame();
				shopListener.execute();
			}
		}
	}

	
	/**
	 * updates the experience label and notifies the aquarium listener.
	 */
	public final void updateTankIcon() {
		if(!GameSession.isStopped()) {
			// The label takes the wallet's coin amount, formatted by formatCowryCount;
			// aquariumListener runs only after the text is set.
			experienceTextView.setText(TextFormatter.formatCowryCount(GameSession.getGame().currentWallet().getCoins().getAmount()));
			
			if(aquariumListener != null) {
				GameSession.getGame();
				aquariumListener.execute();
			}
		}
	}

	
	/**
	 * update visual information on tank data change.
	 *
	 * @param changedAquarium aquarium for which to update data.
	 */
	public final void onTankDataChanged(final Aquarium changedAquarium) {
		if(!GameSession.isStopped()) {
			// Only the selected aquarium, compared by identity, updates the counter.
			if(changedAquarium == GameSession.getGame().getSelectedAquarium()) {
				updateCounterText();
			}
		}
	}

	
	/**
	 * update visual information on tank statistics change.
	 * 
	 * @param changedAquarium aquarium for which to update the statistics.
	 */
	public final void onStatsChanged(final Aquarium changedAquarium) {
		if(!GameSession.isStopped()) {
			// Besides the counter, a stats change also refreshes the renderer.
			if(changedAquarium == GameSession.getGame().getSelectedAquarium()) {
				updateCounterText();	
				GameSession.getRenderer().refresh();
			}
		}
	}

	
	/**
	 * update the level label.
	 */
	public final void updateLevelLabel() {
		if(!GameSession.isStopped()) {
			// Replaces the "Level 0" placeholder with the formatted string resource filled with
			// the game level.
			levelTextView.setText(String.format(GameSession.getGameContext().getAppContext().getString(StringIds.fN), GameSession.getGame().getLevel()));	
			
			GameSession.getTasks();
			GameSession.getGame().getLevel();
		}
	}

	
	/**
	 * update the counter label on a balance change.
	 * 
	 * @param changedAquarium aquarium for which to update balance.
	 */
	public final void onBalanceChanged(final Aquarium changedAquarium) {
		if(!GameSession.isStopped()) {
			if(changedAquarium == GameSession.getGame().getSelectedAquarium()) {
				updateCounterText();
			}
		}
	}

	
	/**
	 * update player experience information.
	 */
	public final void updateExperience() {
		if(!GameSession.isStopped()) {
			// The indicator takes the game's level progress as given.
			experienceIndicator.setProgress(GameSession.getGame().getLevelProgress());
		}			
	}
	
	
	/**
	 * refresh all listeners for up-to-date information.
	 */
	public final void refreshAllListeners() {
		if(!GameSession.isStopped()) {
			// Replays each per-tank update for the selected aquarium: counter, then a renderer
			// pause around the title update and a resume, then stats with a renderer refresh, then
			// a renderer start.
			GameSession.getGame().getSelectedAquarium();
			onTankDataChanged(GameSession.getGame().getSelectedAquarium());
			
			stopTankRendering(GameSession.getGame().getSelectedAquarium());
			onTankUpdated(GameSession.getGame().getSelectedAquarium());
			startTankRendering(GameSession.getGame().getSelectedAquarium());
			
			onStatsChanged(GameSession.getGame().getSelectedAquarium());
			
			GameSession.getRenderer().start();
			GameSession.getTasks();
			GameSession.getTasks();
			GameSession.getTasks();
		}
	}
	

	/**
	 * update the edit/deco buttons visibility.
	 */
	public final void updateEditDecoButtons() {
		if(!GameSession.isStopped()) {
			// With a non-premium decoration selected in EDIT_DECO mode, the four deco icons give
			// way to delete/edit plus the currency view that matches the sell price. The return
			// keeps hideEditButtons from undoing that. With no decoration, or a premium one, the
			// deco icons come back and the edit buttons are hidden.
			if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_DECO) {
				
				if((GameSession.getGame().getSelectedDecoration() != null) && (!(GameSession.getGame().getSelectedDecoration().getSpecies().isPremium()))) {
					hideDecoButtons();

					deleteButton.setVisibility(View.VISIBLE);
					decoEditButton.setVisibility(View.VISIBLE);
					
					// A COIN price shows coinsView and any other currency shows cowriesView, each
					// with the price amount as text.
					if(GameSession.getGame().getSelectedDecoration().getSpecies().getSellPrice().getCurrency() == CurrencyType.COIN) {
						cowriesView.setVisibility(View.INVISIBLE);
						coinsView.setVisibility(View.VISIBLE);
						coinsView.setText(Strings.intToText(GameSession.getGame().getSelectedDecoration().getSpecies().getSellPrice().getAmount()));
					} else {
						coinsView.setVisibility(View.INVISIBLE);
						cowriesView.setVisibility(View.VISIBLE);
						cowriesView.setText(Strings.intToText(GameSession.getGame().getSelectedDecoration().getSpecies().getSellPrice().getAmount()));
					}
					return;
				} else {
					showDecoButtons();
				}
			}
		
			hideEditButtons();
		}			
	}
		
	
	/**
	 * refresh visuals based on the state of the menu.
	 */
	public final void refreshFromState() {
		if(!GameSession.isStopped()) {
		
			// The decoration selection is cleared first, so delete/edit from an earlier selection
			// never survive a mode change.
			GameSession.getGame().setSelectedDecoration((FishState) null);
			
			boolean isDeco = GameSession.getGame().getAppearanceMode() == FishAction.EDIT_DECO;
			boolean isFish = GameSession.getGame().getAppearanceMode() == FishAction.EDIT_FISH;
			boolean isStore = GameSession.getGame().getAppearanceMode() == FishAction.FEED;
			boolean isTop = GameSession.getGame().getAppearanceMode() == FishAction.KNOCK;
			
			// Each action button is selected while its appearance mode is current, which marks the
			// active mode.
			editTankButton.setSelected(isStore);
			feedButton.setSelected(isTop);
	
			decoButton.setSelected(isDeco);
			renameButton.setSelected(isFish);
			
			
			// expandTankButton shows only in FEED mode.
			if(isStore) {
				expandTankButton.setVisibility(View.VISIBLE);
			} else {
				expandTankButton.setVisibility(View.INVISIBLE);
			}
			
			// Outside EDIT_DECO both the deco icons and the edit buttons are hidden.
			if(isDeco) {
				showDecoButtons();
			} else {
				hideDecoButtons();
				hideEditButtons();
			}
			
			
			updateTitleText();
			
			GameSession.getTasks();
			GameSession.getGame().getAppearanceMode();
			if(GameSession.getGame().getSelectedAquarium() != null) {
				GameSession.getGame().getSelectedAquarium().getTankType();
			}
		}
	}
	
	
	/* (non-Javadoc)
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		// Replays all work deferred while detached: the menu state write, each timer flagged
		// pending, a layout pass for pending help, and the daily tip check.
		super.onAttachedToWindow();
		
		applyMenuState();
		
		if((getHandler() != null) && (primaryTimerPending)) {
			restartPrimaryTimer();
		}
		
		if((getHandler() != null) && (secondaryTimerPending)) {
			restartSecondaryTimer();
		}
		
		if((getHandler() != null) && (autoHidePending)) {
			restartAutoHideTimer();
		}
		
		if(pendingHelp) {
			scheduleLayoutPass();
		}
		
		if(pendingDailyReward) {
			maybeShowDailyReward();
		}
	}
	
	
	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The layout is recomputed only when the spec size changes and the session is running.
		// Each dimension is clamped to the display, and the cell size must fit six cells across
		// and about six rows plus a margin vertically.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
				
		String log = "in on measure: " + measuredWidth + "/" + measuredHeight;		
		
		if(!GameSession.isStopped() && ((this.measuredWidth != measuredWidth) || (this.measuredHeight != measuredHeight))) {
			this.measuredWidth = measuredWidth;
			this.measuredHeight = measuredHeight;

			Display display = GameSession.getActivity().getWindowManager().getDefaultDisplay();
			
			int mw = Math.min(display.getWidth(), this.measuredWidth);
			int mh = Math.min(display.getHeight(), this.measuredHeight);
			
			TextLayout.setItemSpacing(mw);
			TextLayout.setAvailableHeight(mh);
		
			int realItemSpacing = TextLayout.getItemSpacing();
			int realFullHeight = TextLayout.getAvailableHeight(); 
			
			int realWidth = 0;
			
			// Example: item spacing 480 and baseSize 96 give 576 > 480, so realWidth is 480/6 =
			// 80; with spacing 800, realWidth stays at 96.
			if(baseSize*6 > realItemSpacing) {
				realWidth = realItemSpacing / 6;
			} else {
				realWidth = baseSize; 
			}
			
			
			// If six stacked rows plus 20% of realWidth exceed the height, the cell becomes
			// (height − 0.2·realWidth)/6, and the result is capped at realWidth. Example: height
			// 800, base 96, realWidth 80 gives 592 ≤ 800, so min(96, 80) = 80. Example: height
			// 480, realWidth 96 gives 595 > 480, so (480 − 19.2)/6 = 76, and min(76, 96) = 76.
			int preliminaryWidth = Math.min((baseSize + (int)(baseSize * 1.0f)*4 + (int)(baseSize * 1.0f) + (int)(realWidth*0.2f)) > realFullHeight ? (int)((realFullHeight-realWidth*0.2f)/6.0f) : baseSize, realWidth);
			
			
			TextLayout.setAvailableWidth(preliminaryWidth);
			
			
			// buttonSize and iconSize equal the cell and backgroundSize is 80% of it. Example: a
			// cell of 80 gives a background of 64.
			buttonSize = (int)(TextLayout.getAvailableWidth() * 1.0f);
			
			backgroundSize = (int)(TextLayout.getAvailableWidth() * 0.8f);

			iconSize = (int)(TextLayout.getAvailableWidth() * 1.0f);
			
			// Text sizes depend on the new widths, so they are set before the first
			// super.onMeasure measures the children.
			layoutButtons();
			
			// This first pass gives titleTextView a current measured height and the info labels
			// the content bounds read below.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
							
			// The six cells are centred across the width, with leftBorder half the leftover space.
			// Example: spacing 800 and cell 76 give (800 − 456)/2 = 172. centerLeft is the x of
			// the fourth cell and centerRight the x of the second.
			int leftBorder = (TextLayout.getItemSpacing() - TextLayout.getAvailableWidth() * 6) / 2; 
			int centerLeft = TextLayout.getAvailableWidth() * 3 + leftBorder;
			int centerRight = TextLayout.getAvailableWidth() * 1 + leftBorder;
			// Centres a smaller button in its cell; it is 0 while buttonSize equals the cell.
			int buttonOffset = (TextLayout.getAvailableWidth() - buttonSize) / 2;

			
			// Bottom-row cells: mainMenu 0, menuHelp or settings 1, help 2, actions 3, trophies 4,
			// swap 5. The overlay starts at cell 0.
			mainMenuX = leftBorder;
			menuHelpX = TextLayout.getAvailableWidth() + leftBorder;

			settingsX = TextLayout.getAvailableWidth() + leftBorder;
			helpX = TextLayout.getAvailableWidth() * 2 + leftBorder;
			actionsX = TextLayout.getAvailableWidth() * 3 + leftBorder;
			trophiesX = TextLayout.getAvailableWidth() * 4 + leftBorder;
			swapX = TextLayout.getAvailableWidth() * 5 + leftBorder;
			overlayX = leftBorder;
			
			// The bottom row's top edge is one cell above the available height.
			mainMenuY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();

			menuHelpY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();

			settingsY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();
			helpY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();
			actionsY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();
			trophiesY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();
			swapY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();
			overlayY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth();

			// Columns stack upward over their anchor: the actions group over cell 0,
			// achievements/leaderboard over cell 1, the store group over cell 3. Example: height
			// 800 and cell 80 give row 720, feed 640, deco 560, rename 480, editTank 400.
			renameY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*3;
			decoY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*2;
			feedY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*1;

			achievementsY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*2;
			leaderboardY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*1;

			editTankY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*4;
			storeY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*4;
			storeFishY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*3;
			storeDecoY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*2;
			storeTankY = TextLayout.getAvailableHeight() - TextLayout.getAvailableWidth() - buttonSize*1;		


			editTankX = leftBorder + buttonOffset;
			renameX = leftBorder + buttonOffset;
			decoX = leftBorder + buttonOffset;
			feedX = leftBorder + buttonOffset;
			achievementsX = centerRight + buttonOffset;
			leaderboardX = centerRight + buttonOffset;
			storeX = centerLeft + buttonOffset;
			storeFishX = centerLeft + buttonOffset;
			storeDecoX = centerLeft + buttonOffset;
			storeTankX = centerLeft + buttonOffset;		

			backgroundX = 0;
			// The background button sits at the bottom-left corner as a backgroundSize square.
			backgroundY = TextLayout.getAvailableHeight() - backgroundSize;		

			int textHeight = titleTextView.getMeasuredHeight();

			int halfScreenWidth = TextLayout.getItemSpacing() / 2;
			

			int levelWidth = levelTextView.getContentBounds().width();
			int counterWidth = counterTextView.getContentBounds().width();
			
			int maxInfoWidth = Math.max(levelWidth, counterWidth);
			
			int replaceInfoWidth = Math.max(experienceTextView.getContentBounds().width(), categoryTextView.getContentBounds().width());
			
			
			// The four deco icons form one centred row under the title when that row clears the
			// widest left label and the widest right label; otherwise they form a 2×2 block.
			// Example: spacing 480 and icon 80 need the left width ≤ 240 − 160 = 80 and the right
			// width ≤ 480 − 400 = 80.
			if(((TextLayout.getItemSpacing() / 2) - iconSize*2 >= replaceInfoWidth) && ((TextLayout.getItemSpacing() / 2) + iconSize*2 <= TextLayout.getItemSpacing() - maxInfoWidth)) {
				rotateX = halfScreenWidth - iconSize*2;
				moneyX = halfScreenWidth - iconSize*1;
				sellX = halfScreenWidth;
				exchangeX = halfScreenWidth + iconSize*1;
				
				rotateY = textHeight;
				moneyY = textHeight;
				sellY = textHeight;
				exchangeY = textHeight;									
			} else {
				rotateX = halfScreenWidth - iconSize*1;
				moneyX = halfScreenWidth;
				sellX = halfScreenWidth - iconSize*1;
				exchangeX = halfScreenWidth;
				
				rotateY = textHeight + iconSize*1;
				moneyY = textHeight + iconSize*1;
				sellY = textHeight;
				exchangeY = textHeight;					
			}
							

			// The edit and delete icons sit on either side of the centre line, just under the
			// title.
			decoEditX = halfScreenWidth - iconSize*1;
			deleteX = halfScreenWidth;

			decoEditY = textHeight;
			deleteY = textHeight;
			
			// expandTankButton is centred horizontally just under the title.
			expandX = (TextLayout.getItemSpacing() - iconSize) / 2;				
			expandY = textHeight;
			
			infoHeight = Math.max(levelTextView.getContentBounds().height(), counterTextView.getContentBounds().height());
			
			
			// Each child gets its margins, is added through addViewIfMissing and then lays itself
			// out. This runs again on every size change.
			ViewLayouts.setLeftTopMargin(storeButton, storeX, storeY);
			ViewLayouts.addViewIfMissing(storeButton, rootLayout);
			storeButton.applyLayout();

			ViewLayouts.setLeftTopMargin(storeFishButton, storeFishX, storeFishY);
			ViewLayouts.addViewIfMissing(storeFishButton, rootLayout);
			storeFishButton.applyLayout();

			ViewLayouts.setLeftTopMargin(storeDecoButton, storeDecoX, storeDecoY);
			ViewLayouts.addViewIfMissing(storeDecoButton, rootLayout);
			storeDecoButton.applyLayout();

			ViewLayouts.setLeftTopMargin(storeTankButton, storeTankX, storeTankY);
			ViewLayouts.addViewIfMissing(storeTankButton, rootLayout);
			storeTankButton.applyLayout();

			ViewLayouts.setLeftTopMargin(editTankButton, editTankX, editTankY);
			ViewLayouts.addViewIfMissing(editTankButton, rootLayout);
			editTankButton.applyLayout();

			ViewLayouts.setLeftTopMargin(renameButton, renameX, renameY);
			ViewLayouts.addViewIfMissing(renameButton, rootLayout);
			renameButton.applyLayout();

			ViewLayouts.setLeftTopMargin(decoButton, decoX, decoY);
			ViewLayouts.addViewIfMissing(decoButton, rootLayout);
			decoButton.applyLayout();

			ViewLayouts.setLeftTopMargin(feedButton, feedX, feedY);
			ViewLayouts.addViewIfMissing(feedButton, rootLayout);
			feedButton.applyLayout();

			ViewLayouts.setLeftTopMargin(achievementsButton, achievementsX, achievementsY);
			ViewLayouts.addViewIfMissing(achievementsButton, rootLayout);
			achievementsButton.applyLayout();

			ViewLayouts.setLeftTopMargin(leaderboardButton, leaderboardX, leaderboardY);
			ViewLayouts.addViewIfMissing(leaderboardButton, rootLayout);
			leaderboardButton.applyLayout();

			
			ViewLayouts.setLeftTopMargin(moneyButton, moneyX, moneyY);
			ViewLayouts.addViewIfMissing(moneyButton, rootLayout);
			moneyButton.applyLayout();

			ViewLayouts.setLeftTopMargin(sellButton, sellX, sellY);
			ViewLayouts.addViewIfMissing(sellButton, rootLayout);
			sellButton.applyLayout();

			ViewLayouts.setLeftTopMargin(rotateButton, rotateX, rotateY);
			ViewLayouts.addViewIfMissing(rotateButton, rootLayout);
			rotateButton.applyLayout();

			ViewLayouts.setLeftTopMargin(exchangeButton, exchangeX, exchangeY);
			ViewLayouts.addViewIfMissing(exchangeButton, rootLayout);
			exchangeButton.applyLayout();

			ViewLayouts.setLeftTopMargin(deleteButton, deleteX, deleteY);
			ViewLayouts.addViewIfMissing(deleteButton, rootLayout);
			deleteButton.applyLayout();

			
			ViewLayouts.setLeftTopMargin(decoEditButton, decoEditX, decoEditY);
			ViewLayouts.addViewIfMissing(decoEditButton, rootLayout);
			decoEditButton.applyLayout();
			
			// coinsView sits right of the delete icon and is centred on it vertically: deleteY +
			// iconSize/2 − half its measured height. cowriesView sits one icon below the delete
			// icon.
			ViewLayouts.setLeftTopMargin(coinsView, halfScreenWidth + iconSize*1, deleteY + iconSize/2 - coinsView.getMeasuredHeight()/2);
			ViewLayouts.addViewIfMissing(coinsView, rootLayout);

			ViewLayouts.setLeftTopMargin(cowriesView, halfScreenWidth, deleteY + iconSize*1);
			ViewLayouts.addViewIfMissing(cowriesView, rootLayout);
			
			ViewLayouts.setLeftTopMargin(expandTankButton, expandX, expandY);
			ViewLayouts.addViewIfMissing(expandTankButton, rootLayout);
			expandTankButton.applyLayout();

			ViewLayouts.setLeftTopMargin(overlayLayout, overlayX, overlayY);
			// The overlay spans all six cells and is one cell high, behind the bottom row.
			ViewLayouts.setViewSize(overlayLayout, TextLayout.getAvailableWidth() * 6, TextLayout.getAvailableWidth());
			ViewLayouts.addViewIfMissing(overlayLayout, rootLayout);
			
			
			ViewLayouts.setLeftTopMargin(mainMenuButton, mainMenuX, mainMenuY);
			ViewLayouts.addViewIfMissing(mainMenuButton, rootLayout);
			mainMenuButton.applyLayout();

			ViewLayouts.setLeftTopMargin(menuButtonHelp, menuHelpX, menuHelpY);
			ViewLayouts.addViewIfMissing(menuButtonHelp, rootLayout);
			menuButtonHelp.applyLayout();				

			ViewLayouts.setLeftTopMargin(settingsButton, settingsX, settingsY);
			ViewLayouts.addViewIfMissing(settingsButton, rootLayout);
			settingsButton.applyLayout();

			ViewLayouts.setLeftTopMargin(helpButton, helpX, helpY);
			ViewLayouts.addViewIfMissing(helpButton, rootLayout);
			helpButton.applyLayout();

			ViewLayouts.setLeftTopMargin(actionsButton, actionsX, actionsY);
			ViewLayouts.addViewIfMissing(actionsButton, rootLayout);
			actionsButton.applyLayout();

			ViewLayouts.setLeftTopMargin(trophiesButton, trophiesX, trophiesY);
			ViewLayouts.addViewIfMissing(trophiesButton, rootLayout);
			trophiesButton.applyLayout();

			ViewLayouts.setLeftTopMargin(swapTankButton, swapX, swapY);
			ViewLayouts.addViewIfMissing(swapTankButton, rootLayout);
			swapTankButton.applyLayout();

			
			ViewLayouts.setLeftTopMargin(backgroundButton, backgroundX, backgroundY);
			ViewLayouts.addViewIfMissing(backgroundButton, rootLayout);
			
			
			// Sizes are set after the margins: a full cell for the bottom row, buttonSize for the
			// column buttons, iconSize for the deco/edit icons.
			ViewLayouts.setViewSize(mainMenuButton, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(settingsButton, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(menuButtonHelp, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(helpButton, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(actionsButton, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(trophiesButton, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(swapTankButton, TextLayout.getAvailableWidth(), TextLayout.getAvailableWidth());
			ViewLayouts.setViewSize(editTankButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(renameButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(decoButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(feedButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(achievementsButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(leaderboardButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(storeButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(storeFishButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(storeDecoButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(storeTankButton, buttonSize, buttonSize);
			ViewLayouts.setViewSize(moneyButton, iconSize, iconSize);
			ViewLayouts.setViewSize(sellButton, iconSize, iconSize);
			ViewLayouts.setViewSize(rotateButton, iconSize, iconSize);
			ViewLayouts.setViewSize(exchangeButton, iconSize, iconSize);
			ViewLayouts.setViewSize(deleteButton, iconSize, iconSize);
			ViewLayouts.setViewSize(decoEditButton, iconSize, iconSize);
			ViewLayouts.setViewSize(expandTankButton, iconSize, iconSize);
			ViewLayouts.setViewSize(backgroundButton, backgroundSize, backgroundSize);

			
			// The indicator gets the average width of the level and counter labels and the taller
			// of their two heights.
			experienceIndicator.layoutContent((levelTextView.getContentBounds().width() + counterTextView.getContentBounds().width()) / 2, infoHeight);
			
			
			// A second super.onMeasure measures the children with their new sizes and margins. A
			// layout pass is then posted 50 ms later.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				
			scheduleLayoutPass();
		} else {
			// With an unchanged size or a stopped session, only the normal measure runs and the
			// stored positions stay.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);				
		}
	}
	

	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		
		// The result is exactly what the gesture detector reports; FrameLayout's own touch
		// handling is never called.
		boolean eventHandled = false;
		
		try {
			eventHandled = gestureDetector.onTouchEvent(event);
		} catch(ArrayIndexOutOfBoundsException e) {
			// ignored, the event is reported as not handled
		}
		
		return eventHandled;
	}	
		
	
	public final void openSelectedPopup() {
		// Opens the popup that matches the upgrade screen. Each popup gets this menu and
		// closeMenuListener, except the fish editor, which gets menuActionListener. Screens
		// without a case do nothing.
		if(!GameSession.isStopped()) {
			if(GameSession.getMenu() == this) {
				// Without a window the popup cannot be shown, so pendingHelp is set and
				// onAttachedToWindow schedules a layout pass.
				if(getWindowToken() == null) {
					pendingHelp = true;
				} else {
					switch(GameSession.getGame().getUpgrades().getScreen()) {
	
					case NONE:
						
						// With no screen open, the upgrade's selected fish and capture flag are
						// cleared.
						GameSession.getGame().getUpgrades().setSelectedFish((Fish) null);
						GameSession.getGame().getUpgrades().setCaptureSkipped(false);
						
						updateMenuHighlight(null);
						break;
						
					case HELP:
					{
						// Web databases are cleared before each help popup is built.
						PopupHelp.clearWebDatabases(getContext());
						
						PopupHelp popupHelp;
						
						// If the first construction throws, it is tried once more; a second
						// failure propagates to the caller.
						try {
							popupHelp = new PopupHelp(GameSession.getRootContext());
						} catch(Throwable t) {
							popupHelp = new PopupHelp(GameSession.getRootContext());
						}
						
						PopupPresenter popupPresenter = new PopupPresenter(GameSession.getRootContext(), this, popupHelp, closeMenuListener);
						popupPresenter.show();
						
						updateMenuHighlight(null);
						
						GameSession.getTasks();
						PanelState shown = PanelState.shown;
						break;
					}
					
					case SETTINGS:
					{
						PopupSettings popupSettings = new PopupSettings(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupSettings, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
	
					case FEEDCHANGE:
					{
						PopupSelectFood popupFoodType = new PopupSelectFood(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupFoodType, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
	
					case CONVERTAQUARIUM:
					{
						PopupConvertAquarium popupConvert = new PopupConvertAquarium(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupConvert, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
					
					case RENAMETANK:
					{
						PopupRenameTank popupRenameTank = new PopupRenameTank(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupRenameTank, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
	
					case BUY_FISH:
					{
						PopupBuyFish popupBuyFish = new PopupBuyFish(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupBuyFish, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
	
					case BUY_DECOITEM:
					{
						PopupBuyDecoItem popupBuyDecoItem = new PopupBuyDecoItem(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupBuyDecoItem, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
					
					case TROPHIES:
					{
						PopupTrophies popupTrophies = new PopupTrophies(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupTrophies, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}	
	
					case BUY_EXPAND_TANKS:
					{
						PopupTanksBuyExpand popupTanksBuyExpand = new PopupTanksBuyExpand(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupTanksBuyExpand, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
					
					case EDIT_FISH:
					{
						// The editor is built for the game's selected fish, which requestEditFish
						// requires before setting this screen.
						FishEditView fishEditView = new FishEditView(GameSession.getGame().getSelectedFish(), GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, fishEditView, menuActionListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
					
					case SWAP_TANKS:
					{
						PopupTanksOverviewSwapTank popupTanksOverview = new PopupTanksOverviewSwapTank(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupTanksOverview, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						
						break;
					}
					
					case RENAMEFISH:
					{
						// The rename popup is built for the upgrades' selected fish, which the
						// NONE case clears.
						FishNameInputView renameFishPopup = new FishNameInputView(GameSession.getGame().getUpgrades().getSelectedFish(), GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, renameFishPopup, closeMenuListener);
						popupPresenter2.show();
						updateMenuHighlight(null);
						break;
					}
					
					case GETMONEY: {
						PopupGetMoney popupGetMoney = new PopupGetMoney(GameSession.getRootContext());
						PopupPresenter popupPresenter2 = new PopupPresenter(GameSession.getRootContext(), this, popupGetMoney, closeMenuListener);
						popupPresenter2.show();
						
						break;
					}

					case LEADERBOARD: {
						GameSession.getTutorial();
						GameSession.getRootContext();
						// No popup opens here; the screen returns to NONE straight away.
						GameSession.getGame().getUpgrades().setScreen(MenuAction.NONE);

						
						break;
					}
	
					}
				}
			}
		}
	}
	

	public final void removeTimers() {
		// Cancels the two rootLayout tasks and nulls the fields. The Handler timers and
		// ReloadRunnable are not covered here.
		rootLayout.removeCallbacks(hideRunnable);
		rootLayout.removeCallbacks(idleRunnable);

		hideRunnable = null;
		idleRunnable = null;
	}

	
	public final void refreshMenuSelection() {
		// Public entry that recomputes the highlight with the action type taken from the open
		// screen.
		updateMenuHighlight(null);
	}
	
	
	/** The tip on show, set by GameMenuTipTask. */
	MessagePopup tipPopup;
	
	/**
	 * hide the tip if one is showing.
	 */
	final void hideTip() {
		// The field is cleared after dismissal, so a second call does nothing.
		if(tipPopup != null) {
			tipPopup.dismiss();
			tipPopup = null;
		}
	}
}
