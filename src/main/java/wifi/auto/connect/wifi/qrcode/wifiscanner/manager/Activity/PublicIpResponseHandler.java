/*
 * Handles the outcome of a Volley request for the public IP lookup screen, acting as both the
 * success listener and the error listener. On success it reads the "ip" field from the JSON reply,
 * hides the keyboard tied to the current-IP text view and passes the address to the activity's
 * lookUp. On failure it shows a short toast. The type code chosen at construction does not change
 * the result, because each branch runs the same steps.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class PublicIpResponseHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Selects a switch branch in both callbacks; every value, including values no case names,
     * reaches a branch with the same effect.
     */
    public final int type;
    public final PublicIpLookupActivity activity;
    
    /**
     * Public constructor for the PublicIpResponseHandler class
     *
     * @param activity The PublicIpLookupActivity instance
     * @param type     An integer indicating the type of the listener
     */
    public PublicIpResponseHandler(PublicIpLookupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    /**
     * Override method for the onErrorResponse event of the Response.ErrorListener
     *
     * @param volleyError The error that occurred
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        PublicIpLookupActivity lookupActivity;
        // Type 1 and any other value show the same fixed toast; nothing from the VolleyError is
        // displayed.
        switch (this.type) {
            case 1: {
                lookupActivity = this.activity;
                Intrinsics.checkNotNullParameter(lookupActivity, "this$0");
                Toast.makeText(lookupActivity, "Fail to get response", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                lookupActivity = this.activity;
                Intrinsics.checkNotNullParameter(lookupActivity, "this$0");
                Toast.makeText(lookupActivity, "Fail to get response", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
    
    /**
     * Override method for the onResponse event of the Response.Listener
     *
     * @param response The response received
     */
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject;
        int type = this.type;
        PublicIpLookupActivity publicIpLookupActivity = this.activity;
        switch (type) {
            case 0: {
                // The cast sits outside the try block, so a response that is not a JSONObject
                // throws a ClassCastException instead of being caught and printed.
                jsonObject = (JSONObject) response;
                Intrinsics.checkNotNullParameter(publicIpLookupActivity, "this$0");
                // The keyboard is hidden before the field is read. If the reply has no "ip" key,
                // getString throws, the exception is caught and printed, and lookUp is not called,
                // although the keyboard has already been hidden.
                try {
                    TextView textView = (TextView) publicIpLookupActivity.getBinding().tvLookupCurrentIp;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvLookupCurrentIp");
                    publicIpLookupActivity.hideKeyboard(textView);
                    String string = jsonObject.getString("ip");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    publicIpLookupActivity.lookUp(string);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            default: {
                jsonObject = (JSONObject) response;
                Intrinsics.checkNotNullParameter(publicIpLookupActivity, "this$0");
                try {
                    TextView textView = (TextView) publicIpLookupActivity.getBinding().tvLookupCurrentIp;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvLookupCurrentIp");
                    publicIpLookupActivity.hideKeyboard(textView);
                    String string2 = jsonObject.getString("ip");
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    publicIpLookupActivity.lookUp(string2);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
