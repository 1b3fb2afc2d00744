package com.valrevan.bface.free;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 이미지 필터 클릭 리스너 
 *
 */
public class FilterClickListener implements AdapterView.OnItemClickListener {
	
	private final StudioActivity studioActivity;
	/** 원본 이미지 */
	private Bitmap bitmap_;
	/** 미리보기 이미지를 보여주는 뷰 */
	private ImageView imageViewer_;
	/** 선택된 필터의 이름을 보여주는 텍스트 뷰 */
	private TextView filterName_;
	
	private FilterDescription lastFilterDescription_;

	/**
	 * @param studioActivity
	 * @param bitmap
	 * @param viewer
	 */
	public FilterClickListener(StudioActivity studioActivity, Bitmap bitmap, ImageView viewer) {
		this.studioActivity = studioActivity;
		bitmap_ = bitmap;
		imageViewer_ = viewer;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// Every gallery item view must carry a FilterDescription as its tag, or this cast fails.
		lastFilterDescription_ = (FilterDescription) v.getTag();
		
		// Each click filters a mutable copy of bitmap_, never the last result, so effects do not
		// stack.
		imageViewer_.setImageBitmap(lastFilterDescription_.getFilter().apply(
				bitmap_.copy(bitmap_.getConfig(), true)));

		// setTextLabelView must be called before the first click, or filterName_ is null here.
		filterName_.setText(lastFilterDescription_.getFilterName());
	}

	public FilterDescription getLastSelectedFilterDescription() {
		return lastFilterDescription_;
	}

	public void setTextLabelView(TextView filterName) {
		filterName_ = filterName;
	}

}
