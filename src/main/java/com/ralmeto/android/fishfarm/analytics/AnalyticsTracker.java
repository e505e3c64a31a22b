/*
 * Static entry point that hands game events to the imported analytics tracking package: session
 * start and end for the current activity, level and tank milestones, in-app purchase steps, and
 * server backup or restore. Each forwarding call sits in a try block that catches Throwable, so an
 * analytics failure never reaches the game. Level and tank events pass through fixed milestone
 * sets filled at class load, so only the listed values are sent.
 */
package com.ralmeto.android.fishfarm.analytics;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.aq;
import com.google.analytics.tracking.android.as;
import com.google.analytics.tracking.android.n;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;

import java.util.Arrays;
import java.util.HashSet;

public final class AnalyticsTracker
{

	/**
	 * A set gives trackLevel a direct membership check; the static block fills it from the array
	 * below.
	 */
	private static HashSet<Integer> levelMilestones = new HashSet<Integer>();
	private static Integer[] levelMilestoneValues =
	{ 1, 2, 5, 10, 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };
	/**
	 * Filled the same way for trackTank from the tank values.
	 */
	private static HashSet<Integer> tankMilestones = new HashSet<Integer>();
	private static Integer[] tankMilestoneValues =
	{ 2, 3, 5, 10, 15, 20 };

	/**
	 * Runs once when the class loads, so the sets are full before any tracking method checks them.
	 */
	static
	{
		levelMilestones.addAll(Arrays.asList(levelMilestoneValues));
		tankMilestones.addAll(Arrays.asList(tankMilestoneValues));
	}

	public static void startSession()
	{
		try
		{
			n.a().a(GameSession.getActivity());
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void dispatch()
	{

	}

	public static void logScreen()
	{

	}

	public static void trackScreen()
	{
	}

	public static void shutdown()
	{

	}

	public static void trackFishBought()
	{
	}

	public static void trackDecorationBought()
	{
	}

	public static void trackLevel(int level)
	{
		try
		{
			// Only milestone levels go out: trackLevel(5) sends "5" as text, while trackLevel(6)
			// sends nothing.
			if (levelMilestones.contains(level))
			{
				n.b().a("progress", "level", "" + level, 0L);
			}
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void trackTank(int tankLevel)
	{
		try
		{
			// Tank counts are filtered the same way: trackTank(3) is sent, and trackTank(4) is
			// not.
			if (tankMilestones.contains(tankLevel))
			{
				n.b().a("progress", "tanks", "" + tankLevel, 0L);
			}
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void trackPurchaseStart(ShopItem shopItem)
	{
		try
		{
			// A null shopItem throws inside the try block and is swallowed, so nothing is sent.
			n.b().a("inAppPurchase", "initiate", shopItem.getName(), 0l);
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void trackCheat(String skuCode)
	{
		try
		{
			n.b().a("inAppPurchase", "cheat", skuCode, 0l);
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void trackPurchase(String orderId, ShopItem shopItem)
	{
		try
		{
			// Built from the order id and a fixed store label; one more object, made from the
			// item's name and the enum name of its type, is added before the result is passed on.
			ap transaction = new aq(orderId).a("In-App Store").a();
			transaction.a(new as(shopItem.getName(), shopItem.getType().name()).a());

			n.b().a(transaction);
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void endSession()
	{
		try
		{
			// Uses the same GameSession activity that startSession passes.
			n.a().b(GameSession.getActivity());
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void trackBackup()
	{
		try
		{
			n.b().a("server", "backup", "backup", 0l);
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

	public static void trackRestore()
	{
		try
		{
			n.b().a("server", "restore", "restore", 0l);
		}
		catch (Throwable e)
		{
			// never mind
		}
	}

}
