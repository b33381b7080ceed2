// Stand-in for the Titanium SDK's TiCompositeLayout: lays its children out one over the other
// (DEFAULT), one below the other (VERTICAL) or side by side (HORIZONTAL).
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TiCompositeLayout extends ViewGroup
{
	public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		public boolean autoFillsWidth, autoFillsHeight;

		public LayoutParams()
		{
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement)
	{
		super(context);
		this.arrangement = arrangement;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
			getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * Ignores the children's layout params, autoFills flags included, and stacks children from the
	 * top-left, unlike Titanium, which places and sizes each child by those params.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int x = 0, y = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			if (arrangement == LayoutArrangement.HORIZONTAL) {
				x += child.getMeasuredWidth();
			} else if (arrangement == LayoutArrangement.VERTICAL) {
				y += child.getMeasuredHeight();
			}
		}
	}
}
