/*
 * Drives the AR mode's three screens under Robolectric. These are the player screen with its intro
 * overlay and buttons, the gallery that moves new photos from the app's files folder into
 * Pictures/EWEArena and lists them, and the detail screen that shows, shares and deletes one
 * photo. Helpers give the pictures folder, look views up by id name, and build the detail screen
 * for a photo name with chosen packages marked installed. The image decoder is replaced for the
 * whole class, so files set on image views decode into drawables.
 */
package de.syromex.ewearena.unity;

import static de.syromex.ewearena.AppTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowImageDecoder;

/** The AR mode's screens: the Unity player screen, the photo gallery and the photo details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArScreensTest.ShadowFileImageDecoder.class)
public class ArScreensTest {

	/**
	 * Robolectric's graphics on every machine decode no image from a file descriptor, as
	 * ImageView.setImageURI does for a file: this reads the file as a stream, as a device does.
	 */
	@Implements(ImageDecoder.class)
	public static class ShadowFileImageDecoder extends ShadowImageDecoder {
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
			// Opens the decoder on a stream over the same descriptor with a 16384-byte read
			// buffer; a stream source has no use for length or preferAnimation.
			return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16384], src);
		}
	}

	/**
	 * The folder the gallery moves photos into and the detail screen reads them from.
	 */
	private static File pictures() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EWEArena");
	}

	private static View view(Activity activity, String id) {
		return activity.findViewById(UnityPlayerActivity.getResourceId("id." + id));
	}

	private static GalleryDetailsActivity details(String foto, String... installed) {
		// Packages are marked installed before the activity is built, since the detail screen sets
		// each share button's look when it is set up, as the alpha checks in the last test show.
		for (String packageName : installed) {
			PackageInfo info = new PackageInfo();
			info.packageName = packageName;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		Intent intent = new Intent().putExtra("FOTO", foto);
		return Robolectric.buildActivity(GalleryDetailsActivity.class, intent).setup().get();
	}

	@Test
	public void sampleSizeHalvesWhileBothHalvesStayLargeEnough() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 4000;
		options.outHeight = 3000;
		// Worked case, by the rule in the test name: half of 4000x3000 is 2000x1500. Divided by 1
		// and then by 2 it stays at or above 1000x750, so the size doubles twice to 4; divided by
		// 4 it is 500x375, and the loop stops. Half of 80x60 is 40x30, already under 100x100, so
		// the result is 1.
		assertEquals(4, UnityPlayerActivity.calculateInSampleSize(options, 1000, 750));
		options.outWidth = 80;
		options.outHeight = 60;
		assertEquals(1, UnityPlayerActivity.calculateInSampleSize(options, 100, 100));
	}

	@Test
	public void playerScreenShowsIntroThenPlayerAndQuitsOnCloseOrBack() {
		Intent intent = new Intent().putExtra("CONTENT", "<p>Hallo</p>");
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();

		WebView intro = (WebView) view(activity, "intro");
		// The intro HTML gets the asset folder as its base URL, so relative links in it resolve
		// against the app's assets, and the CONTENT extra is wrapped in a padded div.
		assertEquals("file:///android_asset/", shadowOf(intro).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<div style=\"padding:10px;\"> <p>Hallo</p> </div>"));

		view(activity, "confirmButton").performClick();
		// Confirming hides the start overlay; the player is then the container's first child.
		assertEquals(View.GONE, view(activity, "startOverlay").getVisibility());

		FrameLayout container = (FrameLayout) view(activity, "unityContainer");
		assertTrue(container.getChildAt(0) instanceof UnityPlayer);

		view(activity, "galleryButton").performClick();
		assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		view(activity, "closeButton").performClick();
		assertTrue(activity.isFinishing());
		// Closing finishes the activity and quits the player, and quit takes the player's view out
		// of the container, so the count drops to 0.
		assertEquals(0, container.getChildCount());

		UnityPlayerActivity back = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
		assertEquals(0, ((FrameLayout) view(back, "unityContainer")).getChildCount());
	}

	@Test
	public void galleryMovesNewPhotosShowsThemAndOpensOne() throws Exception {
		// The app's external files folder, where new photos arrive; on setup the gallery moves the
		// files out of it and leaves subfolders in place.
		File files = new File(Environment.getExternalStorageDirectory(), "Android/data/de.syromex.ewearena/files");
		File photo = png(new File(files, "photo.png"), 400, 300);
		new File(files, "sub").mkdirs();

		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		assertFalse(photo.exists());
		assertTrue(new File(files, "sub").isDirectory());
		File moved = new File(pictures(), "photo.png");
		assertTrue(moved.isFile());
		// Each moved photo is also inserted into the media store with its new path as _data, so
		// one photo gives one insert.
		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(gallery.getContentResolver()).getInsertStatements();
		assertEquals(1, inserts.size());
		ContentValues values = inserts.get(0).getContentValues();
		assertEquals(moved.getAbsolutePath(), values.getAsString("_data"));

		// Runs the tasks posted to the main looper; only after this is the grid expected to hold
		// the thumbnail.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) view(gallery, "gridView");
		assertEquals(1, grid.getCount());
		// The cell itself is cast to ImageView, so the item layout's root is the image view, which
		// findViewById in the adapter also returns.
		assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(GalleryDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("photo.png", opened.getStringExtra("FOTO"));
		// Opening a photo passes its file name as FOTO and finishes the gallery.
		assertTrue(gallery.isFinishing());

		// A photo whose copy fails, here onto a folder of its name, stays where it is.
		File kept = png(new File(files, "kept.png"), 40, 30);
		new File(pictures(), "kept.png").mkdirs();
		GalleryActivity closed = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		assertTrue(kept.isFile());
		view(closed, "overlay_close_button").performClick();
		assertTrue(closed.isFinishing());
	}

	@Test
	public void detailsShowThePhotoToggleTheOverlaysAndDelete() throws Exception {
		File photo = png(new File(pictures(), "photo.png"), 400, 300);
		GalleryDetailsActivity activity = details("photo.png");
		assertNotNull(((ImageView) view(activity, "imageView")).getDrawable());
		assertNotNull(((ImageView) view(activity, "imageThumb")).getDrawable());

		View shareButton = view(activity, "shareButton");
		View shareOverlay = view(activity, "shareOverlay");
		// The share overlay starts hidden and swaps visibility with the share button: opening it
		// hides the button, and closing it brings the button back.
		assertEquals(View.GONE, shareOverlay.getVisibility());
		shareButton.performClick();
		assertEquals(View.VISIBLE, shareOverlay.getVisibility());
		assertEquals(View.GONE, shareButton.getVisibility());
		view(activity, "shareOverlayClose").performClick();
		assertEquals(View.GONE, shareOverlay.getVisibility());
		assertEquals(View.VISIBLE, shareButton.getVisibility());

		view(activity, "deleteButton").performClick();
		// Delete removes the file from Pictures/EWEArena and closes the screen; with a missing
		// photo it does neither, as the last test shows.
		assertFalse(photo.exists());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharingSendsThePhotoToTheTappedApp() throws Exception {
		File photo = png(new File(pictures(), "photo.png"), 400, 300);
		// Each row holds the button's id name, the target package, the expected EXTRA_TEXT (null
		// where none is sent) and a word the confirm message must contain.
		String[][] services = { { "shareFacebook", "com.facebook.katana", null, "Facebook" },
				{ "shareTwitter", "com.twitter.android", "#GIGANTENburg", "Twitter" },
				{ "shareInstagram", "com.instagram.android", "#GIGANTENburg", "Instagram" } };
		GalleryDetailsActivity activity = details("photo.png", "com.facebook.katana", "com.twitter.android", "com.instagram.android");
		View messageOverlay = view(activity, "shareMessageOverlay");
		assertEquals(View.GONE, messageOverlay.getVisibility());

		for (String[] service : services) {
			view(activity, service[0]).performClick();
			assertEquals(View.VISIBLE, messageOverlay.getVisibility());
			// A tap only opens the message overlay; the send intent starts on confirm, which also
			// hides the overlay.
			assertTrue(((TextView) view(activity, "shareMessage")).getText().toString().contains(service[3]));
			view(activity, "shareConfirm").performClick();
			assertEquals(View.GONE, messageOverlay.getVisibility());

			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals("image/*", sent.getType());
			assertEquals(service[1], sent.getPackage());
			// The photo goes as a file URI in EXTRA_STREAM, and the intent is addressed to the
			// target's package.
			assertEquals(Uri.fromFile(photo), sent.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(service[2], sent.getStringExtra(Intent.EXTRA_TEXT));
		}

		view(activity, "shareTwitter").performClick();
		view(activity, "shareCancel").performClick();
		assertEquals(View.GONE, messageOverlay.getVisibility());
	}

	@Test
	public void missingAppsAndAMissingPhotoLeaveTheScreenAsItIs() {
		GalleryDetailsActivity activity = details("missing.png", "com.twitter.android");
		// An installed target keeps full opacity, a missing one shows at half, and tapping a
		// missing one opens no message.
		assertEquals(1f, view(activity, "shareTwitter").getAlpha(), 0f);
		for (String service : new String[] { "shareFacebook", "shareInstagram" }) {
			assertEquals(0.5f, view(activity, service).getAlpha(), 0f);
			view(activity, service).performClick();
			assertEquals(View.GONE, view(activity, "shareMessageOverlay").getVisibility());
		}
		view(activity, "deleteButton").performClick();
		// With no such photo file, delete leaves the screen open.
		assertFalse(activity.isFinishing());
	}
}
