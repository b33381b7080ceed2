/*
 * Shows a grid of thumbnails for the photos in the public Pictures/EWEArena folder and opens the
 * detail screen for a tapped one. On create it first moves every plain file from the app's
 * external files folder into that folder, copying, then deleting and registering each in the media
 * store. onResume rebuilds the adapter from getData each time the screen comes back, decoding each
 * photo downsampled to about 100 dp. dpToPixel and copyFile serve these two steps.
 */
package de.syromex.ewearena.unity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.appcelerator.kroll.common.Log;

public class GalleryActivity extends Activity {

	private static final String TAG = "Gallery";
	private GridView gridView;
	private RelativeLayout closeButton;
	private String fotoKategorie;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate");
		Log.d(TAG, "onCreate");

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(UnityPlayerActivity.getResourceId("layout.activity_gallery"));
		closeButton = (RelativeLayout) findViewById(UnityPlayerActivity.getResourceId("id.overlay_close_button"));

		final OnClickListener closeClick = new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};

		closeButton.setOnClickListener(closeClick);

		// Runs before the grid is filled in onResume, so freshly moved photos already appear on
		// first display.
		movePhotosToGallery();

		gridView = (GridView) findViewById(UnityPlayerActivity.getResourceId("id.gridView"));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Open the selected photo in GalleryDetailsActivity
				ImageGridItem item = (ImageGridItem) parent.getItemAtPosition(position);

				Intent intent = new Intent(GalleryActivity.this, GalleryDetailsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("FOTO", item.getName());
				startActivity(intent);
				// The grid closes itself, so leaving the detail screen doesn't return to this grid
				// but to whatever was below it.
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Create and set adapter

		ImageGridAdapter gridAdapter = new ImageGridAdapter(GalleryActivity.this, UnityPlayerActivity.getResourceId("layout.element_fotoubersicht_grid_item"), getData());

		gridView.setAdapter(gridAdapter);

	}

	private void movePhotosToGallery() {
		// Source folder: the app's files folder on external storage, addressed by a fixed path.
		File eweFilesDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/de.syromex.ewearena/files/");
		
		File gigantenburgStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "EWEArena" + File.separator);
		
		// list() gives null when the folder doesn't exist or can't be read; then nothing is moved.
		String[] fileList = eweFilesDir.list();
		if (fileList!= null) {
			for (int i = 0; i < fileList.length; i++) {
				System.out.println("move File: " + fileList[i]);

				File fotoFile = new File(eweFilesDir, fileList[i]);
				// A photo whose copy fails stays in the files folder and is tried again next time.
				if (!fotoFile.isDirectory() && copyFile(eweFilesDir.getAbsolutePath(), fotoFile.getName(), gigantenburgStorageDir.getAbsolutePath())) {
					File newFotoFile = new File(gigantenburgStorageDir, fotoFile.getName());

					System.out.println("delete File: " + fileList[i]);
					// The original is removed only after copyFile reports success, so a file is
					// never gone from both folders.
					fotoFile.delete();

					ContentValues cv = new ContentValues();
					cv.put(MediaStore.Images.ImageColumns.TITLE, "GIGANTENburg");
					cv.put(MediaStore.Images.ImageColumns.DESCRIPTION, "GIGANTENburg");
					// The date taken is the copy's last-modified time, set when copyFile wrote it,
					// not the original's.
					cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN, newFotoFile.lastModified());
					// The bucket is the folder: its id is the hash of the folder's lower-cased path,
					// using German locale rules.
					cv.put(MediaStore.Images.ImageColumns.BUCKET_ID, gigantenburgStorageDir.toString().toLowerCase(Locale.GERMANY).hashCode());
					cv.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, gigantenburgStorageDir.getName().toLowerCase(Locale.GERMANY));
					// The "_data" column holds the file path; GalleryDetailsActivity deletes the
					// entry by matching this same path.
					cv.put("_data", newFotoFile.getAbsolutePath());

					ContentResolver c = getContentResolver();
					c.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
				}
			}
		} 
	}

	/**
	 * Builds one grid item per plain file in Pictures/EWEArena, holding its downsampled bitmap and
	 * file name; an empty or missing folder gives an empty list.
	 */
	private ArrayList<ImageGridItem> getData() {
		System.out.println("getData");
		Log.d(TAG, "getData");

		final ArrayList<ImageGridItem> imageItems = new ArrayList<ImageGridItem>();

		File gigantenburgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "EWEArena" + File.separator);
		Log.w(TAG, gigantenburgDir.getAbsolutePath());

		String[] fotoList = gigantenburgDir.list();

		if (fotoList != null) {
			for (int i = 0; i < fotoList.length; i++) {
				System.out.println("File: " + fotoList[i]);
				File fotoFile = new File(gigantenburgDir, fotoList[i]);
				if (!fotoFile.isDirectory()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// The first pass reads only the image's width and height into options, without
					// allocating pixels, so the sample size can be worked out.
					BitmapFactory.decodeFile(fotoFile.getAbsolutePath(), options);

					// Calculate inSampleSize
					int sizeWidth = dpToPixel(100);
					// For example, on a 480 dpi screen 100 dp is 300 px, so the target passed is
					// 300 by 300 px.
					options.inSampleSize = UnityPlayerActivity.calculateInSampleSize(options, sizeWidth, sizeWidth);
					System.out.println("options.inSampleSize: " + options.inSampleSize);
					// Decode bitmap with inSampleSize set
					options.inJustDecodeBounds = false;
					Bitmap fotoBitmap = BitmapFactory.decodeFile(fotoFile.getAbsolutePath(), options);

					imageItems.add(new ImageGridItem(fotoBitmap, fotoList[i]));
				}
			}
		} 

		return imageItems;
	}

	/**
	 * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline and truncating:
	 * 100 dp at 240 dpi is 100 * 1.5 = 150 px, and at 420 dpi 100 * 2.625 = 262.5, giving 262.
	 */
	private int dpToPixel(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int displayDensity = displayMetrics.densityDpi;
		int pixels = (int) (dp * (displayDensity / (float) DisplayMetrics.DENSITY_DEFAULT));

		return pixels;
	}

	/**
	 * Copies inputPath/inputFile to outputPath/inputFile with a 1 KB buffer, creating outputPath
	 * first. Gives whether the copy was made; errors are logged and give false.
	 */
	private boolean copyFile(String inputPath, String inputFile, String outputPath) {

		InputStream in = null;
		OutputStream out = null;

		try {

			// create output directory if it doesn't exist
			File dir = new File(outputPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			in = new FileInputStream(inputPath + File.separator + inputFile);
			out = new FileOutputStream(outputPath + File.separator + inputFile);

			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			in = null;

			// write the output file
			out.flush();
			out.close();
			out = null;
			// true is reached only when every byte was read and written; any exception falls
			// through to the return false below.
			return true;

		} catch (FileNotFoundException fnfe1) {
			Log.e("tag", fnfe1.getMessage());
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		} finally {
			// Streams left open by an error are closed here.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				Log.e("tag", e.getMessage());
			}
		}
		return false;
	}
}
