package com.google.biling.util;

import android.app.Activity;

/**
 * Stand-in for Google Play's in-app billing helper, a billing service: each purchase answers
 * unpaid, unless a test has called answerPaid.
 */
public class IabHelper
{
	private boolean paid = false;

	/** Only tests call it: the purchases after it answer paid. */
	public void answerPaid()
	{
		paid = true;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
	{
		listener.onIabPurchaseFinished(new IabResult(paid), paid ? new Purchase(sku) : null);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public static class IabResult
	{
		private final boolean success;

		IabResult(boolean success)
		{
			this.success = success;
		}

		public boolean isSuccess()
		{
			return success;
		}
	}

	public static class Purchase
	{
		private final String sku;

		Purchase(String sku)
		{
			this.sku = sku;
		}

		public String getSku()
		{
			return sku;
		}
	}
}
