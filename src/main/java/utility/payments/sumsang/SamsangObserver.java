package utility.payments.sumsang;

import com.drararen.util.Utility;
import com.easyndk.classes.AndroidNDKHelper;
import com.sec.android.iap.lib.helper.SamsungIapHelper;
import com.sec.android.iap.lib.helper.SamsungIapHelper.ErrorVo;
import com.sec.android.iap.lib.helper.SamsungIapHelper.PurchaseVo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to Samsung payments and sends the outcome to the native side as "buy". In console status
 * the item ID is the game's sku itself; else it is mapped back through IDS_2_ITEMS.
 */
public class SamsangObserver implements SamsungIapHelper.OnPaymentListener
{
	private Cocos2dxActivity _activity;
	private Utility _utility;
	private boolean _consoleStatus;

	public SamsangObserver(Cocos2dxActivity activity, Utility uti, boolean consoleStatus)
	{
		_activity = activity;
		_utility = uti;
		_consoleStatus = consoleStatus;
	}

	public boolean getConsoleStatus()
	{
		return _consoleStatus;
	}

	@Override
	public void onPayment(ErrorVo error, PurchaseVo purchase)
	{
		String sku = null;
		if( purchase != null )
		{
			sku = _consoleStatus ? purchase.getItemId() : _utility.IDS_2_ITEMS.get(purchase.getItemId());
		}
		sendBuy(_activity, error.getErrorCode() == SamsungIapHelper.IAP_ERROR_NONE, sku);
	}

	/**
	 * Sends "buy" {status, sku} from the GL thread, for every store; a null sku leaves its key out.
	 */
	public static void sendBuy(Cocos2dxActivity activity, final boolean paid, final String sku)
	{
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run(){
				JSONObject prms = new JSONObject();
				try {
					prms.put("status", paid);
					prms.put("sku", sku);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AndroidNDKHelper.SendMessageWithParameters("buy", prms);
			}
		});
	}
}
