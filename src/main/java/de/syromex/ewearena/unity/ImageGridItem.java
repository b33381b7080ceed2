package de.syromex.ewearena.unity;

import android.graphics.Bitmap;

/**
 * One photo of the gallery grid: its thumbnail and its file name in Pictures/EWEArena.
 */
public class ImageGridItem {

	private Bitmap image;
	private String name;

	public ImageGridItem(Bitmap image, String name) {
		this.image = image;
		this.name = name;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getName() {
		return name;
	}
}
