// Stand-in for the swipe layout library, which can't be had here: only its listener is used.
package com.cobi.lib.ui.layouts;

public class HorizontalSwipeLayout {

	public interface OnHorizontalSwipeListener {
		void onHorizontalSwipePerformed(int edge);
	}
}
