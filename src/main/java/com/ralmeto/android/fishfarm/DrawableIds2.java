package com.ralmeto.android.fishfarm;

/**
 * Drawable ids gathered as named constants.
 */
public final class DrawableIds2
{

	/**
	 * Each value is the id the Android build gives the named drawable. It is fixed only within one
	 * build, so store the drawable's name rather than this number. Renaming or deleting the
	 * drawable stops this class from compiling.
	 */
	public static final int A = R.drawable.ui_a;

	public static final int B = R.drawable.ui_b;

	public static final int BOTTOM_ICON = R.drawable.ui_bottom_icon;

	public static final int D = R.drawable.ui_d;

	public static final int G = R.drawable.ui_g;

	public static final int H = R.drawable.ui_h;

	public static final int I = R.drawable.ui_i;

	public static final int J = R.drawable.ui_j;

	public static final int L = R.drawable.ui_l;

	public static final int M = R.drawable.ui_m;

	public static final int O = R.drawable.ui_o;

	public static final int P = R.drawable.ui_p;

	public static final int TOP_ICON = R.drawable.ui_top_icon;

	/**
	 * Java names are case-sensitive, so this lower-case a is a separate field from A and points at
	 * ui_a_2, not ui_a. The same split holds for b, i, j, l, m, o and p below. Merging a pair
	 * changes which image is shown.
	 */
	public static final int a = R.drawable.ui_a_2;

	public static final int achievementBackup = R.drawable.ui_achievement_backup;

	public static final int achievementExchange = R.drawable.ui_achievement_exchange;

	public static final int achievementHappy = R.drawable.ui_achievement_happy;

	public static final int achievementMultipleTanks = R.drawable.ui_achievement_multiple_tanks;

	public static final int achievementNemo = R.drawable.ui_achievement_nemo;

	public static final int achievementSeahorseBreeder = R.drawable.ui_achievement_seahorse_breeder;

	public static final int achievementSharkBreeder = R.drawable.ui_achievement_shark_breeder;

	public static final int alertIcon = R.drawable.ui_alert_icon;

	public static final int b = R.drawable.ui_b_2;

	public static final int buttonConfirm = R.drawable.ui_button_confirm;

	public static final int buttonGetCowries = R.drawable.ui_button_get_cowries;

	public static final int button_lower_border = R.drawable.ui_button_lower_border;

	public static final int buyButton = R.drawable.ui_buy_button;

	public static final int buyCowriesButton = R.drawable.ui_buy_cowries_button;

	public static final int buyWithCowriesButton = R.drawable.ui_buy_with_cowries_button;

	public static final int buy_failed_icon = R.drawable.ui_buy_failed_icon;

	public static final int coinIcon = R.drawable.ui_coin_icon;

	/**
	 * coin_icon and coinIcon point at two different drawables, ui_coin_icon_2 and ui_coin_icon, so
	 * using one in place of the other changes the picture.
	 */
	public static final int coin_icon = R.drawable.ui_coin_icon_2;

	public static final int cowrieIcon = R.drawable.ui_cowrie_icon;

	/**
	 * cowry_icon and cowrieIcon are likewise separate drawables with separate ids, despite the
	 * similar names.
	 */
	public static final int cowry_icon = R.drawable.ui_cowry_icon;

	public static final int dialog_icon = R.drawable.ui_dialog_icon;

	public static final int fishEditDialogIcon = R.drawable.ui_fish_edit_dialog_icon;

	public static final int fishEditEditIcon = R.drawable.ui_fish_edit_edit_icon;

	public static final int fishEditInfoIcon = R.drawable.ui_fish_edit_info_icon;

	public static final int fishEditReleaseIcon = R.drawable.ui_fish_edit_release_icon;

	public static final int fishEditRenameIcon = R.drawable.ui_fish_edit_rename_icon;

	public static final int i = R.drawable.ui_i_2;

	public static final int j = R.drawable.ui_j_2;

	public static final int k = R.drawable.ui_k;

	public static final int l = R.drawable.ui_l_2;

	public static final int m = R.drawable.ui_m_2;

	public static final int o = R.drawable.ui_o_2;

	public static final int p = R.drawable.ui_p_2;

	public static final int panel_background = R.drawable.ui_panel_background;

	public static final int s = R.drawable.ui_s;

	public static final int tankBuy = R.drawable.ui_tank_buy;

	public static final int tankUpgrade = R.drawable.ui_tank_upgrade;

	public static final int u = R.drawable.ui_u;

	public static final int v = R.drawable.ui_v;

	public static final int w = R.drawable.ui_w;

	public static final int x = R.drawable.ui_x;

}
