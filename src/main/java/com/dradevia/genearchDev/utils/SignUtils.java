/*
 * Signs a JSON request in place. It collects the object's key/value pairs plus sign_type=RSA,
 * sorts them by key ignoring case, and joins the non-empty ones as key=value pairs separated by
 * "&". That string is signed with RSAUtil using the given private key, and "sign" and "sign_type"
 * are written back into the same object, which is returned.
 */
package com.dradevia.genearchDev.utils;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtils {
	private static final String TAG = "SignUtils";

    public static final String SIGN_TYPE_RSA = "RSA";

    private static final String PARAM_AND = "&";
    private static final String PARAM_EQUAL = "=";
    /**
     * RSA签名
     */
	public static JSONObject addSignatrueRSA(JSONObject json, String RSA_PRIVATE) {
		if (json == null) {
			return null;
		}
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		Iterator<String> iter  = json.keys();
		while(iter.hasNext()) {
			String key = iter.next();
			// Non-string values are turned into their string form.
			String value = json.optString(key, "");
			params.add(new Pair<String, String>(key, value));
		}

		// Added before sorting so sign_type is part of the signed string.
		params.add(new Pair<String, String>("sign_type", SIGN_TYPE_RSA));
        Collections.sort(params, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> lhs, Pair<String, String> rhs) {
                return lhs.first.compareToIgnoreCase(rhs.first);
            }
        });
        String str = "";
        StringBuffer buffer = new StringBuffer();
        int length = params.size();
        for (int i = 0; i < length; i++)
        {
            Pair<String, String> p = params.get(i);
            // Pairs with empty values are left out of the signed string entirely.
            if (TextUtils.isEmpty(p.second)) {
                continue;
            }
            buffer.append(p.first)
                    .append(PARAM_EQUAL)
                    .append(p.second)
                    .append(PARAM_AND);
        }
        // Removes the trailing "&". The buffer is never empty here because sign_type always has a
        // value. For example {b:"2", a:"1"} yields "a=1&b=2&sign_type=RSA".
        buffer.deleteCharAt(buffer.length() - 1);

        Log.d("HttpRequest", "商户待签名串: " + buffer.toString());
        // sign
        try{
        	// If signing throws, str stays "" and an empty "sign" is still written.
        	str = RSAUtil.sign(RSA_PRIVATE, buffer.toString());
        }catch(Exception e){
        	Log.e(TAG, e.getMessage(), e);
        }
        try {
            json.put("sign", str);
            json.put("sign_type", SIGN_TYPE_RSA);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return json;
	}
}
