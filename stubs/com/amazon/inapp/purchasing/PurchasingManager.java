package com.amazon.inapp.purchasing;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Amazon's in-app purchasing, a billing service: it takes each request and sells nothing. */
public class PurchasingManager
{
	/** The skus asked for, in order. */
	public static final List<String> requests = new ArrayList<String>();

	public static void initiatePurchaseRequest(String sku)
	{
		requests.add(sku);
	}
}
