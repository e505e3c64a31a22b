/*
 * A scrollable settings panel: the constructor inflates the popup layout into itself and looks up
 * every row, label, toggle, spinner and button. It then seeds those controls from the current game
 * session, applies text sizes and attaches one listener object per control, each given this panel.
 * Those listeners can reach the package-private listener, spinner and accountFound fields. The
 * panel's ItemListener arrives later through setListener. Layout happens in onMeasure, which, only
 * when the offered size changes, stretches rows to half the panel width and equalises their
 * heights group by group before the normal ScrollView pass.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.backup.AccountPicker;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.OrientationOptions;
import com.ralmeto.android.fishfarm.ui.FadeAnimations;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;
import com.ralmeto.android.util.Strings;

import java.util.Arrays;
import java.util.List;

public class PopupSettings extends ScrollView implements ListenerHolder {
		/**
		 * viewWidth and viewHeight hold the size from the latest measure spec, while lastWidth and
		 * lastHeight hold the size the row sizing last ran for, starting at zero.
		 */
		private int viewWidth;
		private int viewHeight;
		private int lastWidth;
		private int lastHeight;
		/**
		 * Half the measured panel width, used for every row, and that half minus twice the text
		 * padding, used for descriptions; both are recomputed in onMeasure whenever the size
		 * changes.
		 */
		private int halfWidth = 0;
		private int textWidth = 0;
		
		private ViewGroup languageRow;
		private ViewGroup modeRow;
		private ViewGroup notificationRow;
		private ViewGroup soundRow;
		private ViewGroup vibrationRow;
		private ViewGroup resetRow;
		private ViewGroup openLinkRow;
		private ViewGroup buyRow;
		private ViewGroup buyFirstRow;
		private ViewGroup buySecondRow;
		private ViewGroup logoutRow;
		private ViewGroup facebookRow;
		private ViewGroup waterSection;
		private ViewGroup filterSection;
		private ViewGroup thirdRow;
		private ViewGroup lightSection;
		private ViewGroup fourthRow;
		private ViewGroup decoSection;
		private ViewGroup heaterSection;
		
		private TextView modeDescription;
		private TextView languageDescription;
		private TextView soundDescription;
		private TextView logoutDescription;
		private TextView resetDescription;
		private TextView notificationDescription;
		private TextView openLinkDescription;
		private TextView vibrationDescription;
		private TextView facebookDescription;
		private TextView levelRequirementText;
		private TextView decoDescription;
		private TextView accountHintText;
		private TextView accountStatusText;
		private TextView waterDescription;
		private TextView filterDescription;
		private TextView lightDescription;
		
		private TextView modeLabel;
		private TextView soundLabel;
		private TextView openLinkLabel;
		private TextView vibrationLabel;
		private TextView languageLabel;
		private TextView notificationLabel;
		private TextView logoutLabel;
		private TextView buyLabel;
		private TextView resetLabel;
		private TextView facebookLabel;
		private TextView accountLabel;
		private TextView titleText;
		private TextView volumeLabel;
		
		private ToggleButton soundToggle;
		private ToggleButton notificationToggle;
		private ToggleButton vibrationToggle;
		private ToggleButton levelLockedToggle;
		private ToggleButton lightToggle;
		private ToggleButton heaterToggle;
		private ToggleButton waterToggle;
		private ToggleButton filterToggle;
		
		private Button facebookButton;
		private Button resetButton;
		private Button openLinkButton;
		private Button openMenuButton;
		private Button logoutButton;
		
		/**
		 * Tallest heights seen so far for each row group. Starting at Integer.MIN_VALUE lets the
		 * first Math.max take any measured height. They are never reset, so they can only grow
		 * across size changes.
		 */
		private int rowHeight = Integer.MIN_VALUE;
		private int sectionHeight = Integer.MIN_VALUE;
		private int waterHeight = Integer.MIN_VALUE;
		private int filterHeight = Integer.MIN_VALUE;
		private int lightHeight = Integer.MIN_VALUE;
		
		/**
		 * Package-private, so the listener classes in this package that receive this panel can
		 * reach them.
		 */
		Spinner languageSpinner;
		Spinner modeSpinner;

		/**
		 * Its range becomes 0 to 100 once initViews sets the maximum.
		 */
		private SeekBar volumeSeekBar;
		
		/**
		 * Each constructor runs initViews once and, on OutOfMemoryError, requests a garbage
		 * collection and tries a single time more; a second failure propagates out of the
		 * constructor. This one-argument form is package-private, so only code in this package can
		 * build the panel this way.
		 */
		PopupSettings(Context context) {
			super(context);

	        try {
	        	initViews(context);
	        } catch (OutOfMemoryError ex) {
	    	    System.gc();
	    	    
	    	    initViews(context);
	        }
		}

		/**
		 * Same single-retry initialisation as the one-argument constructor.
		 */
		public PopupSettings(Context context, AttributeSet attrs) {
			super(context, attrs);

	        try {
	        	initViews(context);
	        } catch (OutOfMemoryError ex) {
	    	    System.gc();
	    	    
	    	    initViews(context);
	        }
		}

		/**
		 * Same single-retry initialisation, passing the default style through to ScrollView.
		 */
		public PopupSettings(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);

	        try {
	        	initViews(context);
	        } catch (OutOfMemoryError ex) {
	    	    System.gc();
	    	    
	    	    initViews(context);
	        }
		}
		
		/**
		 * Must complete before any measure pass, since onMeasure reads every view fetched here.
		 * Each lookup is cast to its expected type, so an ID that points at a different view type
		 * in the layout fails with ClassCastException.
		 */
		private void initViews(Context context) { 
			LayoutInflater linflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with this as the root attaches the layout's views as children of this
			// ScrollView.
			linflater.inflate(LayoutIds.popupSettings, this);
			
	        languageRow = (ViewGroup)findViewById(ViewIds.languageRow);
	        modeRow = (ViewGroup)findViewById(ViewIds.modeRow);
	        notificationRow = (ViewGroup)findViewById(ViewIds.notificationRow);
	        soundRow = (ViewGroup)findViewById(ViewIds.soundRow);
	        vibrationRow = (ViewGroup)findViewById(ViewIds.vibrationRow);
	        openLinkRow = (ViewGroup)findViewById(ViewIds.openLinkRow);
	        buyRow = (ViewGroup)findViewById(ViewIds.buyRow);
	        logoutRow = (ViewGroup)findViewById(ViewIds.logoutRow);
	        facebookRow = (ViewGroup)findViewById(ViewIds.facebookRow);
	        resetRow = (ViewGroup)findViewById(ViewIds.resetRow);
	        buyFirstRow = (ViewGroup)findViewById(ViewIds.buyFirstRow);
	        buySecondRow = (ViewGroup)findViewById(ViewIds.buySecondRow);
	        waterSection = (ViewGroup)findViewById(ViewIds.waterSection);
	        filterSection = (ViewGroup)findViewById(ViewIds.filterSection);
	        thirdRow = (ViewGroup)findViewById(ViewIds.thirdRow);
	        lightSection = (ViewGroup)findViewById(ViewIds.lightSection);
	        fourthRow = (ViewGroup)findViewById(ViewIds.fourthRow);
	        decoSection = (ViewGroup)findViewById(ViewIds.decoSection);
	        heaterSection = (ViewGroup)findViewById(ViewIds.heaterSection);
	        
	        modeDescription = (TextView)findViewById(ViewIds.modeDescription);
	        languageDescription = (TextView)findViewById(ViewIds.languageDescription);
	        soundDescription = (TextView)findViewById(ViewIds.soundDescription);
	        logoutDescription = (TextView)findViewById(ViewIds.logoutDescription);
	        notificationDescription = (TextView)findViewById(ViewIds.notificationDescription);
	        resetDescription = (TextView)findViewById(ViewIds.resetDescription);
	        vibrationDescription = (TextView)findViewById(ViewIds.vibrationDescription);
	        facebookDescription = (TextView)findViewById(ViewIds.facebookDescription);
	        openLinkDescription = (TextView)findViewById(ViewIds.openLinkDescription);
	        levelRequirementText = (TextView)findViewById(ViewIds.levelRequirementText);
	        decoDescription = (TextView)findViewById(ViewIds.decoDescription);
	        accountHintText = (TextView)findViewById(ViewIds.accountHintText);
	        accountStatusText = (TextView)findViewById(ViewIds.accountStatusText);
	        waterDescription = (TextView)findViewById(ViewIds.waterDescription);
	        lightDescription = (TextView)findViewById(ViewIds.lightDescription);
	        filterDescription = (TextView)findViewById(ViewIds.filterDescription);

	        languageLabel = (TextView)findViewById(ViewIds.languageLabel);
	        modeLabel = (TextView)findViewById(ViewIds.modeLabel);
	        notificationLabel = (TextView)findViewById(ViewIds.notificationLabel);
	        soundLabel = (TextView)findViewById(ViewIds.soundLabel);
	        vibrationLabel = (TextView)findViewById(ViewIds.vibrationLabel);
	        openLinkLabel = (TextView)findViewById(ViewIds.openLinkLabel);
	        buyLabel = (TextView)findViewById(ViewIds.buyLabel);
	        logoutLabel = (TextView)findViewById(ViewIds.logoutLabel);
	        facebookLabel = (TextView)findViewById(ViewIds.facebookLabel);
	        resetLabel = (TextView)findViewById(ViewIds.resetLabel);
	        accountLabel = (TextView)findViewById(ViewIds.accountLabel);
	        
	        soundToggle = (ToggleButton)findViewById(ViewIds.soundToggle);
			notificationToggle = (ToggleButton)findViewById(ViewIds.notificationToggle);
			vibrationToggle = (ToggleButton)findViewById(ViewIds.vibrationToggle);
			lightToggle = (ToggleButton)findViewById(ViewIds.lightToggle);
			heaterToggle = (ToggleButton)findViewById(ViewIds.heaterToggle);
			levelLockedToggle = (ToggleButton)findViewById(ViewIds.levelLockedToggle);
			waterToggle = (ToggleButton)findViewById(ViewIds.waterToggle);
			filterToggle = (ToggleButton)findViewById(ViewIds.filterToggle);

			languageSpinner = (Spinner)findViewById(ViewIds.languageSpinner);
			modeSpinner = (Spinner)findViewById(ViewIds.modeSpinner);
			
			facebookButton = (Button)findViewById(ViewIds.facebookButton);
			openLinkButton = (Button)findViewById(ViewIds.openLinkButton);
			resetButton = (Button)findViewById(ViewIds.resetButton);
			openMenuButton = (Button)findViewById(ViewIds.openMenuButton);
			logoutButton = (Button)findViewById(ViewIds.logoutButton);
			
			titleText = (TextView)findViewById(ViewIds.titleText);
			volumeLabel = (TextView)findViewById(ViewIds.volumeLabel);
			volumeSeekBar = (SeekBar)findViewById(ViewIds.volumeSeekBar);
			// Progress is limited to 0 to 100, so SeekBar clamps the session volume set below into
			// that range.
			volumeSeekBar.setMax(100);
			
			// GONE removes the hidden row from layout entirely, so it takes no space.
			findViewById(ViewIds.hiddenRow).setVisibility(GONE);
			
			// set initial toggle states
			soundToggle.setChecked(GameSession.getGame().isSoundEffectsOn());
			// Each toggle mirrors the session flag read here. The listeners are attached only at
			// the end of this method, so these seed values do not fire change callbacks.
			notificationToggle.setChecked(GameSession.getGame().isMusicOn());
			vibrationToggle.setChecked(GameSession.getGame().isVibrationOn());
			waterToggle.setChecked(GameSession.getGame().isSocialOn());
			filterToggle.setChecked(GameSession.getGame().isSendRecordUpdates());
			
			lightToggle.setChecked(GameSession.getGame().isShowCoinsSummary());
			heaterToggle.setChecked(GameSession.getGame().isFullNotifications());
			levelLockedToggle.setChecked(GameSession.getGame().isTutorialOn());
			volumeSeekBar.setProgress(GameSession.getGame().getVolume());
			
			// Stored accounts shown by the language spinner; this may be replaced below by a
			// one-element list holding the device ID or the social account ID.
			List<String> usernames = GameSession.getAssets().listAccounts();
			
			// Default spinner selection, overridden by the social account ID when that ID is
			// non-empty.
			String selection = GameSession.getGame().getAccountId();
			
			String username = GameSession.getGame().getSocialAccountId();
			
			// fall back to the device account when no usable stored account exists
			if (GameSession.getGame().prefersDeviceAccount() || usernames.size() == 0
					&& (Strings.isEmpty(username) || !GameSession.getAssets().listAccounts().contains(username))) {
				GameSession.getAssets();

				// Reached when prefersDeviceAccount is true, or when the stored list is empty and
				// the social ID is empty or not stored, because && binds tighter than ||. A
				// non-empty device ID replaces the list with just that ID and switches the account
				// texts. An empty one leaves the list as it was.
				String deviceAccount = AccountPicker.getDeviceId();
				if (!Strings.isEmpty(deviceAccount)) {
					usernames = Arrays.asList(deviceAccount);

					accountStatusText.setText(StringIds.deviceAccountStatus);
					accountStatusText.setTextColor(getResources().getColor(ColorIds.accountHighlight));
					accountLabel.setText(StringIds.deviceAccountLabel);
					accountHintText.setText(StringIds.deviceAccountHint);
					// This is the only place that sets the flag true, so it records that the
					// device account was used.
					accountFound = true;
				}
			}

			// With no accounts and no social ID, both buy rows are dimmed to half opacity and
			// their buttons made unclickable. The isClickable checks near the end then skip their
			// click listeners, since setting a click listener would make a view clickable again.
			if (usernames.size() == 0 && Strings.isEmpty(username)) {
				FadeAnimations.fadeView(buyFirstRow, 0.5f);
				facebookButton.setClickable(false);
				FadeAnimations.fadeView(buySecondRow, 0.5f);
				openLinkButton.setClickable(false);
			} else {
				// A non-empty social ID wins over the stored list: for the list [a, b] and social
				// ID c, the spinner shows only c, selected at position 0.
				if (!Strings.isEmpty(username)) {
					usernames = Arrays.asList(username);
					selection = username;
				}
				
				ArrayAdapter<String> adapter = new SettingsLanguageAdapter(this, getContext(), usernames);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
				languageSpinner.setAdapter(adapter);
				// Selects the entry equal to selection; an ID absent from the adapter's list gives
				// position -1.
				languageSpinner.setSelection(adapter.getPosition(selection));
			}
			
			{
			// The braces keep this second adapter variable separate from the account adapter
			// above. The orientation spinner lists the options held by the game context's
			// orientation settings.
			ArrayAdapter<String> adapter = new SettingsSpinnerAdapter(this, getContext(), GameSession.getGameContext().getOrientationOptions().options);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			modeSpinner.setAdapter(adapter);
			
			OrientationOptions orientationOptions = GameSession.getGameContext().getOrientationOptions();
			// The stored value picks the option: 2 selects the landscape entry, 1 the portrait
			// entry, and any other value, such as 0, the auto entry.
			int mode = GameSession.getGame().getFreeSlotOffset();
			String currentOption = null;
			switch (mode) {
				case 2:
					currentOption = orientationOptions.landscapeOption;
					break;
				case 1:
					currentOption = orientationOptions.portraitOption;
					break;
				default:
					currentOption = orientationOptions.autoOption;
					break;
			}
			
			
			// The position is looked up by the option string, so the chosen option field has to
			// equal one of the strings handed to the adapter to be found.
			modeSpinner.setSelection(adapter.getPosition(currentOption));
			}
			
			// Below level 4 the row is dimmed to half opacity and its toggle made unclickable,
			// with 4 formatted into the requirement text. For example, level 3 is locked and level
			// 4 is not.
			if (GameSession.getGame().getLevel() < 4) {
				FadeAnimations.fadeView(buyRow, 0.5f);
				levelRequirementText.setText(String.format(GameSession.getGameContext().getResources().getString(StringIds.levelRequired), 4));
				levelLockedToggle.setClickable(false);
			}
			
			// Rows tied to session state are removed with GONE, taking no space when the session
			// is not started, orientation is disabled, or it is not initialised or not resumed.
			if (!GameSession.isStarted()) {
				findViewById(ViewIds.sessionRow).setVisibility(GONE);
				findViewById(ViewIds.sessionDivider).setVisibility(GONE);
				findViewById(ViewIds.sessionFooter).setVisibility(GONE);
			}
			
			if (!GameSession.isOrientationEnabled()) {
				findViewById(ViewIds.orientationRow).setVisibility(GONE);
			}
			
			if (!GameSession.isInitialized()) {
				findViewById(ViewIds.setupRow).setVisibility(GONE);
			}
			
			if (!GameSession.isResumed()) {
				findViewById(ViewIds.resumeRow).setVisibility(GONE);
			}
			
			GameSession.getTasks();
			// The tasks row is hidden regardless of session state.
			findViewById(ViewIds.tasksRow).setVisibility(GONE);
			
			// Titles and buttons share the base text size and descriptions use the body size,
			// while the title alone is bold at the title size. Both typefaces here are the default
			// normal style.
			float normalSize = TextStyles.getBaseTextSize();
			Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);

			float bigSize = TextStyles.getBodyTextSize();
			Typeface bigTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			
			TextView[] titleViews = new TextView[] {
					volumeLabel,
					soundLabel, modeLabel, logoutLabel, openLinkLabel, buyLabel, vibrationLabel, languageLabel, accountLabel, facebookLabel, resetLabel, notificationLabel
			};

			// ToggleButton extends Button, so the toggles join the plain buttons in this array and
			// get the same styling.
			Button[] buttonViews = new Button[] {
					notificationToggle, vibrationToggle, waterToggle, lightToggle, heaterToggle, levelLockedToggle, facebookButton, openLinkButton, filterToggle, resetButton, openMenuButton, logoutButton, soundToggle
			};

			TextView[] bodyViews = new TextView[] {
					languageDescription, modeDescription, openLinkDescription, notificationDescription, soundDescription, logoutDescription, levelRequirementText, decoDescription, accountHintText, accountStatusText, resetDescription, vibrationDescription, waterDescription, filterDescription, lightDescription
			};

			for (TextView v : titleViews) {
				v.setTextSize(normalSize);
				v.setTypeface(normalTypeface);
			}

			for (Button v : buttonViews) {
				v.setTextSize(normalSize);
				v.setTypeface(normalTypeface);
			}

			for (TextView v : bodyViews) {
				v.setTextSize(bigSize);
				v.setTypeface(bigTypeface);
			}
			
			titleText.setTextSize(TextStyles.getTitleTextSize());
			titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

			// Each listener object receives this panel rather than a single view, giving it access
			// to the panel's package-private state.
			notificationToggle.setOnCheckedChangeListener(new SettingsNotificationToggleListener(this));
			soundToggle.setOnCheckedChangeListener(new SettingsSoundToggleListener(this));			
			vibrationToggle.setOnCheckedChangeListener(new SettingsVibrationToggleListener(this));
			waterToggle.setOnCheckedChangeListener(new SettingsWaterToggleListener(this));
			filterToggle.setOnCheckedChangeListener(new SettingsFilterToggleListener(this));
			lightToggle.setOnCheckedChangeListener(new SettingsLightToggleListener(this));
			heaterToggle.setOnCheckedChangeListener(new SettingsCheckedListener(this));
			levelLockedToggle.setOnCheckedChangeListener(new SettingsToggleListener(this));
			volumeSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this));
			if (facebookButton.isClickable())
				facebookButton.setOnClickListener(new SettingsFacebookClickListener(this));
			if (openLinkButton.isClickable())
				openLinkButton.setOnClickListener(new SettingsOpenLinkClickListener(this));
			resetButton.setOnClickListener(new SettingsResetClickListener(this));
			openMenuButton.setOnClickListener(new SettingsOpenMenuClickListener(this));
			logoutButton.setOnClickListener(new SettingsLogoutClickListener(this));
			languageSpinner.setOnItemSelectedListener(new SettingsLanguageSelectedListener(this));
			modeSpinner.setOnItemSelectedListener(new SettingsModeSelectedListener(this));

			// Turns off the ScrollView's faded top and bottom edges.
			this.setVerticalFadingEdgeEnabled(false);
		}
		
		/**
		 * Target for item events; it stays null until setListener is called.
		 */
		ItemListener listener;

		/**
		 * Final, so subclasses cannot change how the listener is stored; calling it again replaces
		 * the previous listener.
		 */
		@Override
		public final void setListener(ItemListener listener) {
			this.listener = listener;
		}
		
		/**
		 * True only after initViews switched the account display to the device account.
		 */
		boolean accountFound = false;

		/**
		 * When the size changes, this measures in two passes. The first super.onMeasure gives each
		 * row its natural height, then the code fixes widths and heights on rows and descriptions,
		 * and the closing super.onMeasure measures again with those sizes. When the size matches
		 * the last one, only the closing pass runs. On the first call lastWidth and lastHeight are
		 * zero, so a zero-by-zero spec skips the sizing work.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			viewWidth = MeasureSpec.getSize(widthMeasureSpec);
			viewHeight = MeasureSpec.getSize(heightMeasureSpec);
			
			if (!(lastWidth == viewWidth && lastHeight == viewHeight)) {
				lastWidth = viewWidth;
				lastHeight = viewHeight;
				
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				halfWidth = getMeasuredWidth() / 2;
				// For example, a 720-pixel measured width with 8-pixel text padding gives
				// halfWidth 360 and textWidth 360 - 16 = 344.
				textWidth = getMeasuredWidth() / 2 - getResources().getDimensionPixelSize(DimenIds.textPadding) * 2;

				// These rows share one height: the tallest of the rows themselves and, further
				// down, of their descriptions measured at textWidth.
				ViewGroup[] mRow = new ViewGroup[] {
						languageRow, modeRow, notificationRow, soundRow, logoutRow, facebookRow, fourthRow, resetRow, vibrationRow, openLinkRow
				};

				for (ViewGroup r : mRow) {
					rowHeight = Math.max(rowHeight, r.getMeasuredHeight());
				}
				
				// The deco, heater and third rows form a second group with its own shared
				// sectionHeight.
				ViewGroup[] mSection = new ViewGroup[] {
						decoSection, heaterSection, thirdRow
				};

				for (ViewGroup r : mSection) {
					sectionHeight = Math.max(sectionHeight, r.getMeasuredHeight());
				}
				
				// Each of these three keeps its own maximum, which is combined further down with
				// the height of one description.
				waterHeight = Math.max(waterHeight, waterSection.getMeasuredHeight());
				filterHeight = Math.max(filterHeight, lightSection.getMeasuredHeight());
				lightHeight = Math.max(lightHeight, filterSection.getMeasuredHeight());
				
				TextView[] mTexts1 = new TextView[] {
						languageDescription, modeDescription, notificationDescription, soundDescription, logoutDescription, facebookDescription, levelRequirementText, resetDescription, vibrationDescription, openLinkDescription
				};

				for (TextView t : mTexts1) {
					// AT_MOST lets the text wrap within textWidth and grow up to the panel's
					// measured height, so a long description yields a taller row. For example, if
					// a row measures 32 pixels and its wrapped description 40, rowHeight becomes
					// 40.
					t.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
					rowHeight = Math.max(rowHeight, t.getMeasuredHeight());
				}
				
				TextView[] mTexts2 = new TextView[] {
						decoDescription, accountHintText, accountStatusText
				};

				for (TextView t : mTexts2) {
					t.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
					sectionHeight = Math.max(sectionHeight, t.getMeasuredHeight());
				}

				TextView[] mTexts3 = new TextView[] {
						waterDescription
				};

				for (TextView t : mTexts3) {
					t.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
					waterHeight = Math.max(waterHeight, t.getMeasuredHeight());
				}

				TextView[] mTexts4 = new TextView[] {
						lightDescription
				};

				for (TextView t : mTexts4) {
					t.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
					filterHeight = Math.max(filterHeight, t.getMeasuredHeight());
				}

				TextView[] mTexts5 = new TextView[] {
						filterDescription
				};

				for (TextView t : mTexts5) {
					t.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
					lightHeight = Math.max(lightHeight, t.getMeasuredHeight());
				}
				
				// Applies the shared height, with rows at halfWidth and their descriptions at
				// textWidth, so every member of the group lines up at the same height.
				for (ViewGroup r : mRow) {
					ViewLayouts.setViewSize(r, halfWidth, rowHeight);
				}
				
				for (TextView t : mTexts1) {
					ViewLayouts.setViewSize(t, textWidth, rowHeight);
				}
				
				// water
				ViewLayouts.setViewSize(waterSection, halfWidth, waterHeight);
				ViewLayouts.setViewSize(waterDescription, textWidth, waterHeight);
				
				// light
				ViewLayouts.setViewSize(lightSection, halfWidth, filterHeight);
				ViewLayouts.setViewSize(lightDescription, textWidth, filterHeight);

				// filter
				ViewLayouts.setViewSize(filterSection, halfWidth, lightHeight);
				ViewLayouts.setViewSize(filterDescription, textWidth, lightHeight);
				
				// The second group gets the same treatment, with sectionHeight as its shared
				// height.
				for (ViewGroup r : mSection) {
					ViewLayouts.setViewSize(r, halfWidth, sectionHeight);
				}

				for (TextView t : mTexts2) {
					ViewLayouts.setViewSize(t, textWidth, sectionHeight);
				}
				
				// The spinner widths compared against this minimum come from the first
				// super.onMeasure pass above.
				int minimumSpinnerWidth = GameSession.getGameContext().getResources().getDimensionPixelOffset(DimenIds.minimumSpinnerWidth);

		    	// A spinner narrower than the minimum has its RIGHT_OF rule rewritten, and
		    	// setLayoutParams then requests a new layout so the change applies. The cast
		    	// requires the spinner's parent to be a RelativeLayout.
		    	if (modeSpinner.getMeasuredWidth() < minimumSpinnerWidth) {
		            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)modeSpinner.getLayoutParams();
		            // Skipped when the spinner carries no layout params.
		            if (layoutParams != null) {
		            	layoutParams.addRule(RelativeLayout.RIGHT_OF, -1);
		                
		                modeSpinner.setLayoutParams(layoutParams);
		            }
		    	}
		    	
		    	// Same narrow-width handling for the account spinner.
		    	if (languageSpinner.getMeasuredWidth() < minimumSpinnerWidth) {
		            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)languageSpinner.getLayoutParams();
		            if (layoutParams != null) {
		            	layoutParams.addRule(RelativeLayout.RIGHT_OF, -1);
		                
		                languageSpinner.setLayoutParams(layoutParams);
		            }
		    	}
			}
			
			// Always runs, so the ScrollView measures with any sizes set above, or with the
			// unchanged ones when the size repeats.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
