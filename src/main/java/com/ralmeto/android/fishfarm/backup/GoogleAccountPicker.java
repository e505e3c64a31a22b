/*
 * Lists the device's Google accounts by name and checks emails loosely, requiring only a non-empty
 * string that contains an @.
 */
package com.ralmeto.android.fishfarm.backup;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.util.Strings;

import java.util.Arrays;
import java.util.List;

public final class GoogleAccountPicker extends AccountPicker
{

	@Override
	public final List<String> listAccounts()
	{
		AccountManager accountManager = AccountManager.get(GameSession.getActivityContext());
		Account accounts[];
		try
		{
			// Any Throwable from the account lookup gives an empty list instead of reaching the
			// caller.
			accounts = accountManager.getAccountsByType("com.google");
		}
		catch (Throwable ex)
		{
			accounts = new Account[0];
		}
		String names[] = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++)
		{
			names[i] = accounts[i].name;
		}
		// The returned list has a fixed size and is backed by the names array.
		return Arrays.asList(names);
	}

	@Override
	public final boolean isValidEmail(String email)
	{
		// For example, "a@" passes and "abc" fails; a null or empty value fails through the
		// Strings.isEmpty check.
		return !Strings.isEmpty(email) && email.indexOf("@") != -1;
	}

}
