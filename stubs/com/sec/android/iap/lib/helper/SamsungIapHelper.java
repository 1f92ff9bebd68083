package com.sec.android.iap.lib.helper;

/**
 * Stand-in for Samsung's in-app purchase helper, a billing service: each payment answers unpaid,
 * unless a test has called answerPaid.
 */
public class SamsungIapHelper
{
	public static final int IAP_ERROR_NONE = 0;
	public static final int IAP_PAYMENT_IS_CANCELED = 1;

	private boolean paid = false;

	/** Only tests call it: the payments after it answer paid. */
	public void answerPaid()
	{
		paid = true;
	}

	public void startPayment(String itemGroupId, String itemId, boolean showSuccessDialog, OnPaymentListener listener)
	{
		listener.onPayment(new ErrorVo(paid ? IAP_ERROR_NONE : IAP_PAYMENT_IS_CANCELED), paid ? new PurchaseVo(itemId) : null);
	}

	public interface OnPaymentListener
	{
		void onPayment(ErrorVo error, PurchaseVo purchase);
	}

	public static class ErrorVo
	{
		private final int errorCode;

		ErrorVo(int errorCode)
		{
			this.errorCode = errorCode;
		}

		public int getErrorCode()
		{
			return errorCode;
		}
	}

	public static class PurchaseVo
	{
		private final String itemId;

		PurchaseVo(String itemId)
		{
			this.itemId = itemId;
		}

		public String getItemId()
		{
			return itemId;
		}
	}
}
