/*
 * Loads a whole asset file into one String, decoding it as UTF-8; any read failure is printed and
 * yields an empty string.
 */
package heb.apps.shmirat.halashon;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFile {
	/**
	 * Read a text file from the assets (UTF-8)
	 */
	public static String readAssetFile(Context context, String path) {
		try {
			InputStream is = context.getAssets().open(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1)
				bos.write(buffer, 0, len);
			is.close();
			// Decoding runs only after all bytes are collected, so a multi-byte character split
			// across two 4096-byte chunks stays intact.
			return bos.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
