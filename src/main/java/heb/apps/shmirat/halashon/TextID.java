/*
 * Identifies a text asset by two directory numbers and a file number, plus a scroll offset. It
 * converts to and from a four-part comma string, so "1,2,3,0" gives the path text/1/2/3.txt and
 * scroll 0.
 */
package heb.apps.shmirat.halashon;

public class TextID
{
	public int dir1, dir2,numFile, scrollY;
	
	public TextID(int dir1, int dir2, int numFile, int scrollY)
	{
		this.dir1 = dir1;
		this.dir2 = dir2;
		this.numFile = numFile;
		this.scrollY = scrollY;
	}
	
	public TextID(String values)
	{
		String[] s = values.split(",");
		dir1 = Integer.valueOf(s[0]);
		dir2 = Integer.valueOf(s[1]);
		numFile = Integer.valueOf(s[2]);
		scrollY = Integer.valueOf(s[3]);
	}
	
	public String toStringFormat()
	{
		return String.valueOf(dir1) + "," + String.valueOf(dir2) + "," + 
				String.valueOf(numFile) + "," + String.valueOf(scrollY);
	}
	
	public String getPath()
	{
		return "text/"+  String.valueOf(dir1)  +   "/"+  String.valueOf(dir2)  +   "/"+  String.valueOf(numFile)  + ".txt";
	}
}
