/*
 * Shows one photo from Pictures/EWEArena, named by the "FOTO" extra, with a full view and a 100 dp
 * thumbnail, and lets the user delete it or share it to one of three apps. On create it checks
 * which of the three app packages are installed, dims the buttons of missing ones and keeps the
 * result in flags that the click handlers test. Choosing an app fills the shared message overlay
 * with that app's text and rebinds the single confirm button. The confirm handler sends the photo
 * to that package with ACTION_SEND.
 */
package de.syromex.ewearena.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.appcelerator.kroll.common.Log;

public class GalleryDetailsActivity extends Activity {

	private static final String TAG = "GalleryDetails";
	private GridView gridView;
	private ImageGridAdapter gridAdapter;
	private View closeButton;
	private String fotoKategorie;
	private String mFoto = null;
	private File fotoFile = null;
	/**
	 * These start true and are cleared in onCreate for each package isAppInstalled can't find; a
	 * cleared flag makes that button's tap do nothing.
	 */
	private boolean facebookInstalled = true;
	private boolean twitterInstalled = true;
	private boolean instagramInstalled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate");
		Log.d(TAG, "onCreate");

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout and every view id here are resolved by name through
		// UnityPlayerActivity.getResourceId.
		setContentView(UnityPlayerActivity.getResourceId("layout.activity_gallerydetails"));
		closeButton = findViewById(UnityPlayerActivity.getResourceId("id.closeButton"));

		final OnClickListener closeClick = new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};
		closeButton.setOnClickListener(closeClick);

		// The name comes from GalleryActivity's grid tap; the file is looked up in the same public
		// folder that screen lists.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mFoto = extras.getString("FOTO");
		}

		System.out.println("FOTO: " + mFoto);

		fotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "EWEArena" + File.separator + mFoto);

		ImageView imageView = (ImageView) findViewById(UnityPlayerActivity.getResourceId("id.imageView"));
		// The large view is given the file URI directly, without the sampling used for the
		// thumbnail below.
		imageView.setImageURI(Uri.fromFile(fotoFile));

		ImageView imageThumb = (ImageView) findViewById(UnityPlayerActivity.getResourceId("id.imageThumb"));

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A bounds-only pass comes first, then the real decode with the sample size; at 320 dpi
		// the target is 100 dp = 200 px square.
		BitmapFactory.decodeFile(fotoFile.getAbsolutePath(), options);

		// Calculate inSampleSize
		int sizeWidth = dpToPixel(100);
		options.inSampleSize = UnityPlayerActivity.calculateInSampleSize(options, sizeWidth, sizeWidth);
		System.out.println("options.inSampleSize: " + options.inSampleSize);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap fotoThumbBitmap = BitmapFactory.decodeFile(fotoFile.getAbsolutePath(), options);

		imageThumb.setImageBitmap(fotoThumbBitmap);

		final View shareButton = findViewById(UnityPlayerActivity.getResourceId("id.shareButton"));
		// The share and message overlays are separate views: the three app buttons live in
		// shareOverlay, and cancel and confirm live in shareMessageOverlay.
		final View shareOverlay = findViewById(UnityPlayerActivity.getResourceId("id.shareOverlay"));
		final View shareOverlayClose = shareOverlay.findViewById(UnityPlayerActivity.getResourceId("id.shareOverlayClose"));
		final View shareFacebook = shareOverlay.findViewById(UnityPlayerActivity.getResourceId("id.shareFacebook"));

		final View shareMessageOverlay = findViewById(UnityPlayerActivity.getResourceId("id.shareMessageOverlay"));
		final View shareCancel = shareMessageOverlay.findViewById(UnityPlayerActivity.getResourceId("id.shareCancel"));
		final View shareConfirm = shareMessageOverlay.findViewById(UnityPlayerActivity.getResourceId("id.shareConfirm"));

		final View shareTwitter = shareOverlay.findViewById(UnityPlayerActivity.getResourceId("id.shareTwitter"));
		final View shareInstagram = shareOverlay.findViewById(UnityPlayerActivity.getResourceId("id.shareInstagram"));

		View deleteFoto = findViewById(UnityPlayerActivity.getResourceId("id.deleteButton"));

		// Half alpha marks a missing app; the button stays clickable, and its flag makes the tap a
		// no-op.
		if (!isAppInstalled("com.twitter.android")) {
			twitterInstalled = false;
			shareTwitter.setAlpha(0.5f);
		}

		if (!isAppInstalled("com.instagram.android")) {
			instagramInstalled = false;
			shareInstagram.setAlpha(0.5f);
		}

		if (!isAppInstalled("com.facebook.katana")) {
			facebookInstalled = false;
			shareFacebook.setAlpha(0.5f);
		}

		deleteFoto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The screen closes only when the file was actually deleted; otherwise it stays
				// open. The file's media store entry goes with it.
				if (fotoFile.delete()) {
					getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { fotoFile.getAbsolutePath() });
					finish();
				}
			}
		});

		// The share button and its overlay swap visibility, so only one of them shows at a time;
		// the overlay's close button swaps them back.
		shareButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				shareOverlay.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.GONE);
			}
		});

		shareOverlayClose.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				shareOverlay.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
			}
		});

		// Cancel only hides the message overlay; the confirm listener set by the last app tap
		// stays bound.
		shareCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				shareMessageOverlay.setVisibility(View.GONE);
			}
		});

		shareFacebook.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (facebookInstalled) {
					TextView shareMessage = (TextView) findViewById(UnityPlayerActivity.getResourceId("id.shareMessage"));
					// The message text differs per app only in where to post; one TextView and one
					// overlay serve all three apps.
					shareMessage.setText(Html.fromHtml("Wie freuen uns, das du ein Teil von #GIGANTENburg wirst. Tippe im n\u00e4chsten Schritt den Hashtag <b>#GIGANTENburg</b> ein, poste dein Bild auf unserer Lumenwerk Facebook Seite und sichere dir bis zum 30.11.2017 deine Gewinnchance auf ein Samsung Galaxy S8. Mehr Infos dazu auch auf<br> www.lumenwerk.example/gigantenburg"));

					shareMessageOverlay.setVisibility(View.VISIBLE);
					// setOnClickListener replaces the previous listener, so confirm always shares
					// to the app tapped last.
					shareConfirm.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							System.out.println("FACEBOOK SHARE");
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("image/*");
							Uri smallImage = Uri.fromFile(fotoFile);
							// The photo goes as a file URI in EXTRA_STREAM; unlike the other two
							// packages, no EXTRA_TEXT is added here.
							shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, smallImage);

							// direct share to facebook
							shareIntent.setPackage("com.facebook.katana");
							startActivity(shareIntent);
							// Only the message overlay is hidden after the share starts; the share
							// overlay stays open behind it.
							shareMessageOverlay.setVisibility(View.GONE);
						}
					});

				}
			}
		});

		shareTwitter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (twitterInstalled) {
					System.out.println("TWITTER SHARE");
					TextView shareMessage = (TextView) findViewById(UnityPlayerActivity.getResourceId("id.shareMessage"));
					shareMessage.setText(Html.fromHtml("Wie freuen uns, das du ein Teil von #GIGANTENburg wirst. Tippe im n\u00e4chsten Schritt den Hashtag <b>#GIGANTENburg</b> ein, poste dein Bild <b>\u00f6ffentlich</b> auf Twitter und sichere dir bis zum 30.11.2017 deine Gewinnchance auf ein Samsung Galaxy S8. Mehr Infos dazu auch auf<br> www.lumenwerk.example/gigantenburg"));

					shareMessageOverlay.setVisibility(View.VISIBLE);
					shareConfirm.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("image/*");
							Uri smallImage = Uri.fromFile(fotoFile);
							shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, smallImage);

							// put a text with the share:
							shareIntent.putExtra(Intent.EXTRA_TEXT, "#GIGANTENburg");
							// direct share to twitter
							shareIntent.setPackage("com.twitter.android");
							startActivity(shareIntent);
							shareMessageOverlay.setVisibility(View.GONE);
						}
					});

				}
			}
		});

		shareInstagram.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (instagramInstalled) {
					System.out.println("INSTAGRAM SHARE");
					TextView shareMessage = (TextView) findViewById(UnityPlayerActivity.getResourceId("id.shareMessage"));
					shareMessage.setText(Html.fromHtml("Wie freuen uns, das du ein Teil von #GIGANTENburg wirst. Tippe im n\u00e4chsten Schritt den Hashtag <b>#GIGANTENburg</b> ein, poste dein Bild <b>\u00f6ffentlich</b> auf Instagram und sichere dir bis zum 30.11.2017 deine Gewinnchance auf ein Samsung Galaxy S8. Mehr Infos dazu auch auf<br> www.lumenwerk.example/gigantenburg"));

					shareMessageOverlay.setVisibility(View.VISIBLE);
					shareConfirm.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("image/*");
							Uri smallImage = Uri.fromFile(fotoFile);
							shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, smallImage);

							// put a text with the share:
							shareIntent.putExtra(Intent.EXTRA_TEXT, "#GIGANTENburg");
							// direct share to instagram
							shareIntent.setPackage("com.instagram.android");
							startActivity(shareIntent);
							shareMessageOverlay.setVisibility(View.GONE);
						}
					});

				}
			}
		});

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package not on the device, which is the
	 * only way this returns false; GET_ACTIVITIES just asks for the activity list too.
	 */
	private boolean isAppInstalled(String packageName) {
		PackageManager pm = this.getPackageManager();
		boolean installed = false;

		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		return installed;
	}

	/**
	 * This uses the same dp-to-pixel scaling as GalleryActivity: dp times densityDpi over 160,
	 * truncated, so 100 dp at 480 dpi gives 300 px.
	 */
	private int dpToPixel(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int displayDensity = displayMetrics.densityDpi;
		int pixels = (int) (dp * (displayDensity / (float) DisplayMetrics.DENSITY_DEFAULT));

		return pixels;
	}
}
