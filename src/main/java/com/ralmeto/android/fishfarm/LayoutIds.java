package com.ralmeto.android.fishfarm;

/**
 * Layout ids gathered as named constants.
 */
public final class LayoutIds
{

	/**
	 * These are layout ids for inflating views. They change whenever resources are rebuilt, so
	 * pass them around at run time only and never persist them. Renaming a layout file breaks this
	 * class at compile time.
	 */
	public static final int DECO_ITEM_ROW = R.layout.deco_item_row;

	public static final int FISH_ITEM_ROW = R.layout.fish_item_row;

	public static final int POPUP_BUY_DECO_ITEM = R.layout.popup_buy_deco_item;

	public static final int POPUP_BUY_FISH = R.layout.popup_buy_fish;

	public static final int POPUP_CONVERT_AQUARIUM = R.layout.popup_convert_aquarium;

	public static final int blank = R.layout.blank;

	public static final int buyDecoIndividual = R.layout.buy_deco_individual;

	public static final int buyFishIndividual = R.layout.buy_fish_individual;

	public static final int coins_cowry_view = R.layout.coins_cowry_view;

	public static final int e = R.layout.e;

	public static final int experience_indicator = R.layout.experience_indicator;

	public static final int farm_stats_view = R.layout.farm_stats_view;

	public static final int fishEdit = R.layout.fish_edit;

	public static final int fishItem = R.layout.fish_item;

	public static final int free_money_view = R.layout.free_money_view;

	public static final int gameLayout = R.layout.game_layout;

	public static final int getMoneyBuy = R.layout.get_money_buy;

	public static final int getMoneyExchange = R.layout.get_money_exchange;

	public static final int image_text_view = R.layout.image_text_view;

	public static final int popupGetMoney = R.layout.popup_get_money;

	public static final int popupSelectFood = R.layout.popup_select_food;

	public static final int popupSettings = R.layout.popup_settings;

	public static final int popupTanksBuyExpand = R.layout.popup_tanks_buy_expand;

	public static final int popupTrophies = R.layout.popup_trophies;

	public static final int sortable_tanks_list = R.layout.sortable_tanks_list;

	public static final int tankBuyActionItem = R.layout.tank_buy_action_item;

	public static final int tankSwapItem = R.layout.tank_swap_item;

	public static final int tanksIndividual = R.layout.tanks_individual;

	public static final int tanks_list_item = R.layout.tanks_list_item;

	public static final int textInput = R.layout.text_input;

	public static final int trophiesIndividual = R.layout.trophies_individual;

	public static final int trophiesView = R.layout.trophies_view;

	public static final int trophy_detail = R.layout.trophy_detail;

}
