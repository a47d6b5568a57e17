/*
 * A horizontally scrolling adapter view. When the data changes, onLayout asks the adapter for
 * every item and measures each at its own width and the list's height. It then places the children
 * side by side, shifted left by mOffsetX. Scroll gestures move mOffsetX within the content width
 * and request a new layout, and a tap finds the child under the finger and reports it as an item
 * click.
 */
package com.fenvetix.cnbabynames.util.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向滚动的列表：条目由adapter提供，左右滑动，点击条目回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mOffsetX = 0; // 已向左滚动的距离
	private boolean mDataChanged = false;
	private GestureDetector mGesture;

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			requestLayout();
		}
	};

	private GestureDetector.SimpleOnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true on down lets the detector go on to deliver scroll and tap events.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is positive when the finger moves left, which raises the offset and brings
			// later items into view.
			scrollToX(mOffsetX + (int) distanceX);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The child index equals the adapter position because every item is added as a child,
			// in order.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
					performItemClick(child, i, mAdapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, mOnGesture);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataObserver);
		mOffsetX = 0;
		mDataChanged = true;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null; // 没有选中状态，选中的高亮由adapter处理
	}

	@Override
	public void setSelection(int position) {
		// position is used as a child index. Scrolling by its left edge's distance from the first
		// child puts it at the list's left, as far as the clamp in scrollToX allows.
		View child = getChildAt(position);
		if (child != null) {
			scrollToX(child.getLeft() - getChildAt(0).getLeft());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}

	private void scrollToX(int x) {
		// 最多滚到最后一项的右边与列表右边对齐
		int max = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() - getChildAt(0).getLeft() - getWidth();
		mOffsetX = Math.max(0, Math.min(x, max));
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		int height = bottom - top;
		if (mDataChanged) {
			// 重新取得全部条目，原有的View交给adapter复用
			View[] old = new View[getChildCount()];
			for (int i = 0; i < old.length; i++) {
				old[i] = getChildAt(i);
			}
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// A WRAP_CONTENT width against an unspecified spec lets the child pick its own
				// width, and a MATCH_PARENT height becomes exactly the list height. Children are
				// measured only here, so later layouts reuse these sizes until the data changes.
				child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
						getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
			}
			mDataChanged = false;
		}
		// 横向依次排开，减去滚动距离
		int x = -mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}
}
