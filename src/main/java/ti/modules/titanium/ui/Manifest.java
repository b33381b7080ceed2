package ti.modules.titanium.ui;

/** Container class for static constants. */
public final class Manifest
{
	/** Permissions. */
	public static final class permission
	{
		/**
		 * Permission name scoped to the application package for C2D messages.
		 */
		public static final String C2D_MESSAGE = "de.syromex.ewearena.permission.C2D_MESSAGE";
	}
}
