package com.ralmeto.android.fishfarm;

/**
 * View ids gathered as named constants.
 */
public final class ViewIds
{

	/**
	 * Each constant copies the R.id field of the same name. A layout id that is renamed or removed
	 * therefore fails to compile here, not at run time.
	 */
	public static final int BOTTOM_LABEL = R.id.BOTTOM_LABEL;

	public static final int BUY_BUTTON = R.id.BUY_BUTTON;

	public static final int COLUMN1 = R.id.COLUMN1;

	public static final int COLUMN2 = R.id.COLUMN2;

	public static final int COLUMN3 = R.id.COLUMN3;

	public static final int DECO_LIST = R.id.DECO_LIST;

	public static final int FIRST_ICON = R.id.FIRST_ICON;

	public static final int FIRST_VALUE = R.id.FIRST_VALUE;

	public static final int FISH_LIST = R.id.FISH_LIST;

	public static final int FOOTER_ROW = R.id.FOOTER_ROW;

	public static final int HEADER_TEXT = R.id.HEADER_TEXT;

	public static final int ROW_TEXT = R.id.ROW_TEXT;

	public static final int SECOND_ICON = R.id.SECOND_ICON;

	public static final int SECOND_VALUE = R.id.SECOND_VALUE;

	public static final int THIRD_ICON = R.id.THIRD_ICON;

	public static final int THIRD_VALUE = R.id.THIRD_VALUE;

	public static final int TOP_LABEL = R.id.TOP_LABEL;

	public static final int accountHintText = R.id.accountHintText;

	public static final int accountLabel = R.id.accountLabel;

	public static final int accountStatusText = R.id.accountStatusText;

	public static final int achievementsContainer = R.id.achievementsContainer;

	/**
	 * Named as in R.id. Renaming a constant here does not rename the layout id.
	 */
	public static final int bE = R.id.bE;

	public static final int balanceText = R.id.balanceText;

	public static final int buyButton1 = R.id.buyButton1;

	public static final int buyButton2 = R.id.buyButton2;

	public static final int buyButton3 = R.id.buyButton3;

	public static final int buyButton4 = R.id.buyButton4;

	public static final int buyButton5 = R.id.buyButton5;

	public static final int buyButton6 = R.id.buyButton6;

	public static final int buyButton7 = R.id.buyButton7;

	public static final int buyButton8 = R.id.buyButton8;

	public static final int buyFirstRow = R.id.buyFirstRow;

	public static final int buyFishButton = R.id.buyFishButton;

	public static final int buyFishCoins = R.id.buyFishCoins;

	public static final int buyFishCowries = R.id.buyFishCowries;

	public static final int buyFishDescription = R.id.buyFishDescription;

	public static final int buyFishExtra = R.id.buyFishExtra;

	public static final int buyFishFullPriceCoins = R.id.buyFishFullPriceCoins;

	public static final int buyFishFullPriceCowries = R.id.buyFishFullPriceCowries;

	public static final int buyFishGrowTime = R.id.buyFishGrowTime;

	public static final int buyFishHint = R.id.buyFishHint;

	public static final int buyFishImage = R.id.buyFishImage;

	public static final int buyFishLevel = R.id.buyFishLevel;

	public static final int buyFishStatus = R.id.buyFishStatus;

	public static final int buyFishTitle = R.id.buyFishTitle;

	public static final int buyFishTrophies = R.id.buyFishTrophies;

	public static final int buyLabel = R.id.buyLabel;

	public static final int buyRow = R.id.buyRow;

	public static final int buySecondRow = R.id.buySecondRow;

	/**
	 * Named as in R.id, like the other one- and two-letter constants in this class.
	 */
	public static final int cN = R.id.cN;

	public static final int cQ = R.id.cQ;

	public static final int cR = R.id.cR;

	public static final int cZ = R.id.cZ;

	public static final int clickArea = R.id.clickArea;

	public static final int coins10000Button = R.id.coins10000Button;

	public static final int coins10000Label = R.id.coins10000Label;

	public static final int coins150000Button = R.id.coins150000Button;

	public static final int coins150000Label = R.id.coins150000Label;

	public static final int coins25000Button = R.id.coins25000Button;

	public static final int coins25000Label = R.id.coins25000Label;

	public static final int coins60000Button = R.id.coins60000Button;

	public static final int coins60000Label = R.id.coins60000Label;

	public static final int coinsView1 = R.id.coinsView1;

	public static final int coinsView10000 = R.id.coinsView10000;

	public static final int coinsView150000 = R.id.coinsView150000;

	public static final int coinsView2 = R.id.coinsView2;

	public static final int coinsView25000 = R.id.coinsView25000;

	public static final int coinsView3 = R.id.coinsView3;

	public static final int coinsView4 = R.id.coinsView4;

	public static final int coinsView5 = R.id.coinsView5;

	public static final int coinsView6 = R.id.coinsView6;

	public static final int coinsView60000 = R.id.coinsView60000;

	public static final int coinsView7 = R.id.coinsView7;

	public static final int coinsView8 = R.id.coinsView8;

	public static final int coins_cowry_icon = R.id.coins_cowry_icon;

	public static final int coins_cowry_text = R.id.coins_cowry_text;

	public static final int contentPanel1 = R.id.contentPanel1;

	public static final int contentPanel2 = R.id.contentPanel2;

	public static final int contentPanel3 = R.id.contentPanel3;

	public static final int contentPanel4 = R.id.contentPanel4;

	public static final int content_container = R.id.content_container;

	public static final int cowries1000Button = R.id.cowries1000Button;

	public static final int cowries1000Label = R.id.cowries1000Label;

	public static final int cowries15000Button = R.id.cowries15000Button;

	public static final int cowries15000Label = R.id.cowries15000Label;

	public static final int cowries2500Button = R.id.cowries2500Button;

	public static final int cowries2500Label = R.id.cowries2500Label;

	public static final int cowries6000Button = R.id.cowries6000Button;

	public static final int cowries6000Label = R.id.cowries6000Label;

	public static final int cowriesView1 = R.id.cowriesView1;

	public static final int cowriesView1000 = R.id.cowriesView1000;

	public static final int cowriesView15000 = R.id.cowriesView15000;

	public static final int cowriesView2 = R.id.cowriesView2;

	public static final int cowriesView2500 = R.id.cowriesView2500;

	public static final int cowriesView3 = R.id.cowriesView3;

	public static final int cowriesView4 = R.id.cowriesView4;

	public static final int cowriesView5 = R.id.cowriesView5;

	public static final int cowriesView6 = R.id.cowriesView6;

	public static final int cowriesView6000 = R.id.cowriesView6000;

	public static final int cowriesView7 = R.id.cowriesView7;

	public static final int cowriesView8 = R.id.cowriesView8;

	public static final int da = R.id.da;

	public static final int db = R.id.db;

	public static final int dc = R.id.dc;

	public static final int dd = R.id.dd;

	public static final int decoBuyButton = R.id.decoBuyButton;

	public static final int decoDescription = R.id.decoDescription;

	public static final int decoExtra = R.id.decoExtra;

	public static final int decoImage = R.id.decoImage;

	public static final int decoLevel = R.id.decoLevel;

	public static final int decoPriceCoins = R.id.decoPriceCoins;

	public static final int decoPriceCowries = R.id.decoPriceCowries;

	public static final int decoSection = R.id.decoSection;

	public static final int decoSellCoins = R.id.decoSellCoins;

	public static final int decoSellCowries = R.id.decoSellCowries;

	public static final int decoStatus = R.id.decoStatus;

	public static final int decoSubtitle = R.id.decoSubtitle;

	public static final int decoTitle = R.id.decoTitle;

	public static final int decoTrophies = R.id.decoTrophies;

	public static final int descriptionText = R.id.descriptionText;

	public static final int dg = R.id.dg;

	public static final int exchangeButton = R.id.exchangeButton;

	public static final int exchangeRowA = R.id.exchangeRowA;

	public static final int exchangeRowB = R.id.exchangeRowB;

	public static final int exchangeRowC = R.id.exchangeRowC;

	public static final int exchangeRowD = R.id.exchangeRowD;

	public static final int experience_progress = R.id.experience_progress;

	public static final int facebookButton = R.id.facebookButton;

	public static final int facebookDescription = R.id.facebookDescription;

	public static final int facebookLabel = R.id.facebookLabel;

	public static final int facebookRow = R.id.facebookRow;

	public static final int filterDescription = R.id.filterDescription;

	public static final int filterSection = R.id.filterSection;

	public static final int filterToggle = R.id.filterToggle;

	public static final int fishEditBreedLabel = R.id.fishEditBreedLabel;

	public static final int fishEditCoins = R.id.fishEditCoins;

	public static final int fishEditColorLabel = R.id.fishEditColorLabel;

	public static final int fishEditCowries = R.id.fishEditCowries;

	public static final int fishEditDetailView = R.id.fishEditDetailView;

	public static final int fishEditDialogButton = R.id.fishEditDialogButton;

	public static final int fishEditEditButton = R.id.fishEditEditButton;

	public static final int fishEditExtraLabel = R.id.fishEditExtraLabel;

	public static final int fishEditFishImage = R.id.fishEditFishImage;

	public static final int fishEditGenderLabel = R.id.fishEditGenderLabel;

	public static final int fishEditInfoButton = R.id.fishEditInfoButton;

	public static final int fishEditInfoLabel = R.id.fishEditInfoLabel;

	public static final int fishEditNameField = R.id.fishEditNameField;

	public static final int fishEditNameLabel = R.id.fishEditNameLabel;

	public static final int fishEditOwnerLabel = R.id.fishEditOwnerLabel;

	public static final int fishEditPopupAnchor = R.id.fishEditPopupAnchor;

	public static final int fishEditPopupContainer = R.id.fishEditPopupContainer;

	public static final int fishEditPriceLabel = R.id.fishEditPriceLabel;

	public static final int fishEditProgress1 = R.id.fishEditProgress1;

	public static final int fishEditProgress2 = R.id.fishEditProgress2;

	public static final int fishEditProgress3 = R.id.fishEditProgress3;

	public static final int fishEditReleaseButton = R.id.fishEditReleaseButton;

	public static final int fishEditRenameButton = R.id.fishEditRenameButton;

	public static final int fishEditRow1 = R.id.fishEditRow1;

	public static final int fishEditRow2 = R.id.fishEditRow2;

	public static final int fishEditRow3 = R.id.fishEditRow3;

	public static final int fishEditRow4 = R.id.fishEditRow4;

	public static final int fishEditRow5 = R.id.fishEditRow5;

	public static final int fishEditRow6 = R.id.fishEditRow6;

	public static final int fishEditRow7 = R.id.fishEditRow7;

	public static final int fishEditSecondCoins = R.id.fishEditSecondCoins;

	public static final int fishEditSecondCowries = R.id.fishEditSecondCowries;

	public static final int fishEditSizeLabel = R.id.fishEditSizeLabel;

	public static final int fishEditStatusLabel = R.id.fishEditStatusLabel;

	public static final int fishEditSummaryLabel = R.id.fishEditSummaryLabel;

	public static final int fishEditValueLabel = R.id.fishEditValueLabel;

	public static final int fourthRow = R.id.fourthRow;

	public static final int free_money_button = R.id.free_money_button;

	public static final int gameMenu = R.id.gameMenu;

	public static final int getMoneyBuyPanel = R.id.getMoneyBuyPanel;

	public static final int getMoneyCoinPrice = R.id.getMoneyCoinPrice;

	public static final int getMoneyConfirmButton = R.id.getMoneyConfirmButton;

	public static final int getMoneyCowriePrice = R.id.getMoneyCowriePrice;

	public static final int getMoneyExchangePanel = R.id.getMoneyExchangePanel;

	public static final int getMoneyFirstTab = R.id.getMoneyFirstTab;

	public static final int getMoneySecondTab = R.id.getMoneySecondTab;

	public static final int getMoneyThirdTab = R.id.getMoneyThirdTab;

	public static final int getMoneyTitle = R.id.getMoneyTitle;

	public static final int halfPanel1 = R.id.halfPanel1;

	public static final int halfPanel2 = R.id.halfPanel2;

	public static final int halfPanel3 = R.id.halfPanel3;

	public static final int halfPanel4 = R.id.halfPanel4;

	public static final int heaterSection = R.id.heaterSection;

	public static final int heaterToggle = R.id.heaterToggle;

	public static final int hiddenRow = R.id.hiddenRow;

	public static final int hintText = R.id.hintText;

	public static final int icon1 = R.id.icon1;

	public static final int icon2 = R.id.icon2;

	public static final int icon3 = R.id.icon3;

	public static final int icon4 = R.id.icon4;

	public static final int icon5 = R.id.icon5;

	public static final int icon6 = R.id.icon6;

	public static final int icon7 = R.id.icon7;

	public static final int icon8 = R.id.icon8;

	public static final int image_text_icon = R.id.image_text_icon;

	public static final int image_text_label = R.id.image_text_label;

	public static final int inputIcon = R.id.inputIcon;

	public static final int inputText = R.id.inputText;

	public static final int inputTitle = R.id.inputTitle;

	public static final int itemIcon1 = R.id.itemIcon1;

	public static final int itemIcon2 = R.id.itemIcon2;

	public static final int itemIcon3 = R.id.itemIcon3;

	public static final int itemIcon4 = R.id.itemIcon4;

	public static final int itemIcon5 = R.id.itemIcon5;

	public static final int itemIcon6 = R.id.itemIcon6;

	public static final int itemIcon7 = R.id.itemIcon7;

	public static final int itemIcon8 = R.id.itemIcon8;

	public static final int itemImage = R.id.itemImage;

	public static final int languageDescription = R.id.languageDescription;

	public static final int languageLabel = R.id.languageLabel;

	public static final int languageRow = R.id.languageRow;

	public static final int languageSpinner = R.id.languageSpinner;

	public static final int levelLockedToggle = R.id.levelLockedToggle;

	public static final int levelRequirementText = R.id.levelRequirementText;

	public static final int lightDescription = R.id.lightDescription;

	public static final int lightSection = R.id.lightSection;

	public static final int lightToggle = R.id.lightToggle;

	public static final int logoutButton = R.id.logoutButton;

	public static final int logoutDescription = R.id.logoutDescription;

	public static final int logoutLabel = R.id.logoutLabel;

	public static final int logoutRow = R.id.logoutRow;

	public static final int menuHintGroup = R.id.menuHintGroup;

	public static final int modeDescription = R.id.modeDescription;

	public static final int modeLabel = R.id.modeLabel;

	public static final int modeRow = R.id.modeRow;

	public static final int modeSpinner = R.id.modeSpinner;

	public static final int nameText = R.id.nameText;

	public static final int notificationDescription = R.id.notificationDescription;

	public static final int notificationLabel = R.id.notificationLabel;

	public static final int notificationRow = R.id.notificationRow;

	public static final int notificationToggle = R.id.notificationToggle;

	public static final int openLinkButton = R.id.openLinkButton;

	public static final int openLinkDescription = R.id.openLinkDescription;

	public static final int openLinkLabel = R.id.openLinkLabel;

	public static final int openLinkRow = R.id.openLinkRow;

	public static final int openMenuButton = R.id.openMenuButton;

	public static final int orientationRow = R.id.orientationRow;

	public static final int overlay = R.id.overlay;

	public static final int progress_track = R.id.progress_track;

	public static final int resetButton = R.id.resetButton;

	public static final int resetDescription = R.id.resetDescription;

	public static final int resetLabel = R.id.resetLabel;

	public static final int resetRow = R.id.resetRow;

	public static final int resumeRow = R.id.resumeRow;

	public static final int selectFoodBasicColumn = R.id.selectFoodBasicColumn;

	public static final int selectFoodBasicIcon = R.id.selectFoodBasicIcon;

	public static final int selectFoodIconRow = R.id.selectFoodIconRow;

	public static final int selectFoodLabelRow = R.id.selectFoodLabelRow;

	public static final int selectFoodPremiumColumn = R.id.selectFoodPremiumColumn;

	public static final int selectFoodPremiumIcon = R.id.selectFoodPremiumIcon;

	public static final int selectFoodSubtitle = R.id.selectFoodSubtitle;

	public static final int selectFoodSuperPremiumColumn = R.id.selectFoodSuperPremiumColumn;

	public static final int selectFoodSuperPremiumIcon = R.id.selectFoodSuperPremiumIcon;

	public static final int selectFoodTitle = R.id.selectFoodTitle;

	public static final int sessionDivider = R.id.sessionDivider;

	public static final int sessionFooter = R.id.sessionFooter;

	public static final int sessionRow = R.id.sessionRow;

	public static final int setupRow = R.id.setupRow;

	public static final int soundDescription = R.id.soundDescription;

	public static final int soundLabel = R.id.soundLabel;

	public static final int soundRow = R.id.soundRow;

	public static final int soundToggle = R.id.soundToggle;

	public static final int statsText = R.id.statsText;

	public static final int stats_container = R.id.stats_container;

	public static final int stats_description = R.id.stats_description;

	public static final int stats_fish_type_count = R.id.stats_fish_type_count;

	public static final int stats_hint = R.id.stats_hint;

	public static final int stats_icon = R.id.stats_icon;

	public static final int stats_level = R.id.stats_level;

	public static final int stats_species_count = R.id.stats_species_count;

	public static final int stats_title = R.id.stats_title;

	public static final int statusText = R.id.statusText;

	public static final int tankButton = R.id.tankButton;

	public static final int tankBuyActionText = R.id.tankBuyActionText;

	public static final int tankCapacity = R.id.tankCapacity;

	public static final int tankCoins = R.id.tankCoins;

	public static final int tankCowries = R.id.tankCowries;

	public static final int tankIcon = R.id.tankIcon;

	public static final int tankPriceLabel = R.id.tankPriceLabel;

	public static final int tankPriceText = R.id.tankPriceText;

	public static final int tankSubtitle = R.id.tankSubtitle;

	public static final int tankSwapText = R.id.tankSwapText;

	public static final int tankTitle = R.id.tankTitle;

	public static final int tanksBuyExpandList = R.id.tanksBuyExpandList;

	public static final int tanks_container = R.id.tanks_container;

	public static final int tanks_list = R.id.tanks_list;

	public static final int tanks_list_item_text = R.id.tanks_list_item_text;

	public static final int tanks_sort_button = R.id.tanks_sort_button;

	public static final int tasksRow = R.id.tasksRow;

	public static final int thirdRow = R.id.thirdRow;

	public static final int titleText = R.id.titleText;

	public static final int trophiesIcon = R.id.trophiesIcon;

	public static final int trophiesLabel = R.id.trophiesLabel;

	public static final int trophyDescription = R.id.trophyDescription;

	public static final int trophyIcon = R.id.trophyIcon;

	public static final int trophyList = R.id.trophyList;

	public static final int trophyLocked = R.id.trophyLocked;

	public static final int trophyStatus = R.id.trophyStatus;

	public static final int trophyTitle = R.id.trophyTitle;

	public static final int trophy_detail_content = R.id.trophy_detail_content;

	public static final int trophy_detail_count = R.id.trophy_detail_count;

	public static final int trophy_detail_description = R.id.trophy_detail_description;

	public static final int trophy_detail_image = R.id.trophy_detail_image;

	public static final int trophy_detail_info = R.id.trophy_detail_info;

	public static final int trophy_detail_name = R.id.trophy_detail_name;

	public static final int trophy_detail_quantity = R.id.trophy_detail_quantity;

	public static final int trophy_detail_title = R.id.trophy_detail_title;

	public static final int trophy_detail_type = R.id.trophy_detail_type;

	public static final int upgradeRowA = R.id.upgradeRowA;

	public static final int upgradeRowB = R.id.upgradeRowB;

	public static final int upgradeRowC = R.id.upgradeRowC;

	public static final int upgradeRowD = R.id.upgradeRowD;

	public static final int vibrationDescription = R.id.vibrationDescription;

	public static final int vibrationLabel = R.id.vibrationLabel;

	public static final int vibrationRow = R.id.vibrationRow;

	public static final int vibrationToggle = R.id.vibrationToggle;

	public static final int volumeLabel = R.id.volumeLabel;

	public static final int volumeSeekBar = R.id.volumeSeekBar;

	public static final int warningText = R.id.warningText;

	public static final int waterDescription = R.id.waterDescription;

	public static final int waterSection = R.id.waterSection;

	public static final int waterToggle = R.id.waterToggle;

	public static final int weightText = R.id.weightText;

}
