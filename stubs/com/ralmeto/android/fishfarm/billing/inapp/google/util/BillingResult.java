package com.ralmeto.android.fishfarm.billing.inapp.google.util;

/**
 * Stand-in for the in-app billing helper's result: a response code (0 is success) and a message.
 */
public final class BillingResult
{
	private final int response;

	private final String message;

	BillingResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess()
	{
		return response == BillingHelper.RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	public int getResponse()
	{
		return response;
	}

	public String getMessage()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return "BillingResult: " + message + " (" + response + ")";
	}
}
