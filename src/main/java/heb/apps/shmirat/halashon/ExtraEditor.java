/*
 * Stores string arrays in the private "data" preferences as one string joined by "|".
 */
package heb.apps.shmirat.halashon;

import android.content.Context;
import android.content.SharedPreferences;

public class ExtraEditor {
	public SharedPreferences secure;

	public ExtraEditor(Context context) {
		secure = context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}
	
	/**
	 * values must be non-empty and contain no "|". For example, {"a","b"} becomes "a|b|", and the
	 * trailing separator is then cut to give "a|b".
	 */
	public void putArrayString(String key , String[] values)
	{
		String valuesStr = "";
		for (int i =0 ; i<values.length; i++)
			valuesStr+= values[i]+"|";
		valuesStr = valuesStr.substring(0,valuesStr.length()-1); 
		secure.edit().putString(key, valuesStr).commit();
	}
	
	public String[] getArrayString(String key)
	{
		// Returns null when the key was never stored.
		String valuesStr = secure.getString(key, null);
		if (valuesStr != null)
			return valuesStr.split("\\|");
		else
			return null;
	}
	
	
}
