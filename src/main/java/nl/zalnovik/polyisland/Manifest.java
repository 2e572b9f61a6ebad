/*
 * Holds the app's custom permission name as a string constant.
 */
package nl.zalnovik.polyisland;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "nl.zalnovik.polyisland.permission.C2D_MESSAGE";
	}
}
