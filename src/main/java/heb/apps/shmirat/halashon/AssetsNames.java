/*
 * Maps the numeric parts of a TextID to display names held in string-array resources: dir_names
 * for top folders, dir_N_names for subfolders and dir_N_M_names for files. Folder and file numbers
 * are 1-based, and getFullName joins the top folder name and the file name with " - ".
 */
package heb.apps.shmirat.halashon;

import android.content.res.Resources;

public class AssetsNames {
	public static String[] getDir1Names(Resources resources) { // שמות התיקיות
																// הראשיות
		return resources.getStringArray(R.array.dir_names);
	}

	public static String[] getDir2Names(Resources resources, int dir1) { // שמות
																			// תת-תיקיות
																			// מתת-תיקיה
																			// 1-3
		String[] ss;
		// Any dir1 other than 1 or 2 selects the third folder's subfolder names.
		if (dir1 == 1)
			ss = resources.getStringArray(R.array.dir_1_names);
		else if (dir1 == 2)
			ss = resources.getStringArray(R.array.dir_2_names);
		else
			ss = resources.getStringArray(R.array.dir_3_names);
		return ss;
	}

	/**
	 * List of the files names in one specific directory
	 * 
	 * @param dir1
	 *            First directory parameter
	 * @param dir2
	 *            Second directory parameter
	 * @return {dir1[dir2]}
	 */
	public static String[] getFilesNames(Resources resources, int dir1, int dir2) {
		String[] ss = null;
		// dir1 values other than 1 and 2 fall to the third folder, the only one with a fourth
		// subfolder. A dir2 with no matching case leaves the result null.
		if (dir1 == 2) {
			switch (dir2) {
			case 1:
				ss = resources.getStringArray(R.array.dir_2_1_names);
				break;
			case 2:
				ss = resources.getStringArray(R.array.dir_2_2_names);
				break;
			case 3:
				ss = resources.getStringArray(R.array.dir_2_3_names);
				break;
			}
		} else if (dir1 == 1)
			switch (dir2) {
			case 1:
				ss = resources.getStringArray(R.array.dir_1_1_names);
				break;
			case 2:
				ss = resources.getStringArray(R.array.dir_1_2_names);
				break;
			case 3:
				ss = resources.getStringArray(R.array.dir_1_3_names);
				break;
			}
		else
			switch (dir2) {
			case 1:
				ss = resources.getStringArray(R.array.dir_3_1_names);
				break;
			case 2:
				ss = resources.getStringArray(R.array.dir_3_2_names);
				break;
			case 3:
				ss = resources.getStringArray(R.array.dir_3_3_names);
				break;
			case 4:
				ss = resources.getStringArray(R.array.dir_3_4_names);
				break;
			}
		return ss;
	}

	/**
	 * Get file's name (without parent foldername)
	 */
	public static String getName(Resources resources, TextID textID) {
		// numFile is 1-based: dir1 2, dir2 3 and numFile 5 return element 4 of dir_2_3_names.
		return getFilesNames(resources, textID.dir1, textID.dir2)[textID.numFile - 1];
	}

	/**
	 * Get file's name (with parent foldername)
	 */
	public static String getFullName(Resources resources, TextID textID) {
		// For dir1 2 this prefixes the second entry of dir_names.
		return getDir1Names(resources)[textID.dir1 - 1] + " - "
				+ getName(resources, textID);
	}
}
