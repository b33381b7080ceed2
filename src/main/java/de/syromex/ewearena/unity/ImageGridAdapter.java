/*
 * Binds gallery items to grid cells: each cell is inflated from the layout given at construction,
 * or reused when the grid hands back an old one, and the image view in it, found by the id looked
 * up once from the name "id.image", gets the item's bitmap.
 */
package de.syromex.ewearena.unity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each item's thumbnail in the grid item layout, whose image view is found by name.
 */
public class ImageGridAdapter extends ArrayAdapter<ImageGridItem> {

	private int layoutResourceId;
	private int imageId;

	public ImageGridAdapter(Context context, int layoutResourceId, ArrayList<ImageGridItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		// Looked up once here rather than per cell, so every getView call reuses the same id.
		this.imageId = UnityPlayerActivity.getResourceId("id.image");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ImageView image = (ImageView) row.findViewById(imageId);
		image.setImageBitmap(getItem(position).getImage());
		return row;
	}
}
