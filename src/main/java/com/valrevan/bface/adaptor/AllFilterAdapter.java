/*
 * Feeds a gallery with one thumbnail per available filter, eleven in all, the first being the
 * unfiltered original. Each view carries its FilterDescription as its tag, so whatever handles a
 * selection can read the filter straight from the clicked view. Positions map one to one onto the
 * order of the filters array.
 */
package com.valrevan.bface.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valrevan.bface.filters.BeautyEffectOverayFilter;
import com.valrevan.bface.filters.BeautyEffectScreenFilter;
import com.valrevan.bface.filters.EffectApplyFilter;
import com.valrevan.bface.filters.VoidFilter;
import com.valrevan.bface.free.FilterDescription;
import com.valrevan.bface.free.R;
import com.valrevan.bface.utils.Util;

public class AllFilterAdapter extends BaseAdapter {
	private Context cont;
    int GalItemBg;
    private FilterDescription[] filters;
    public AllFilterAdapter(Context c) 
    {
        cont = c;
        // Array order is gallery order; each effect filter is built here from the context's
        // resources and its own overlay drawable id.
        filters = new FilterDescription[]{
        		new FilterDescription("Original",R.drawable.filter0,new VoidFilter()),
        		
		        new FilterDescription("Shiny Lv.1",R.drawable.filter1,new BeautyEffectScreenFilter(1)),
		        new FilterDescription("Shiny Lv.2",R.drawable.filter2,new BeautyEffectScreenFilter(2)),
		        new FilterDescription("Moody Lv.1",R.drawable.filter3,new BeautyEffectOverayFilter(1)),
		        new FilterDescription("Moody Lv.2",R.drawable.filter4,new BeautyEffectOverayFilter(2)),
        		new FilterDescription("Bubbles",R.drawable.filter_bubble1,new EffectApplyFilter(cont.getResources(),R.drawable.effect_type1)),
        		new FilterDescription("Noel",R.drawable.filter_bubble2,new EffectApplyFilter(cont.getResources(),R.drawable.effect_type2)),
        		new FilterDescription("Brightness",R.drawable.filter_bubble3,new EffectApplyFilter(cont.getResources(),R.drawable.effect_type3)),
        		new FilterDescription("Feel so good!",R.drawable.filter_bubble4,new EffectApplyFilter(cont.getResources(),R.drawable.effect_type4)),
        		new FilterDescription("Vinet",R.drawable.filter_bubble5,new EffectApplyFilter(cont.getResources(),R.drawable.effect_type5)),
        		new FilterDescription("Vinet Scratch",R.drawable.filter_bubble6,new EffectApplyFilter(cont.getResources(),R.drawable.effect_type6)),
        		
        		};
    }

    public int getCount() 
    {
        return filters.length;
    }

    public Object getItem(int position) 
    {
        // Returns the position itself rather than the description; the filter is reached through
        // the view tag instead.
        return position;
    }

    public long getItemId(int position) 
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // convertView is ignored, so every call builds a fresh ImageView.
        ImageView imgView = new ImageView(cont);
        imgView.setImageResource(filters[position].getFilterImage());
        imgView.setTag(filters[position]);
        // 100 and 64 are passed to Util.DP with the display metrics, and the results serve as
        // width and height in pixels for the layout params.
        int sizex =  Util.DP(100, cont.getResources().getDisplayMetrics());
        int sizey =  Util.DP(64, cont.getResources().getDisplayMetrics());
        Gallery.LayoutParams param = new Gallery.LayoutParams(sizex, sizey);
        imgView.setLayoutParams(param);
        // FIT_XY stretches the thumbnail to fill that box, ignoring its aspect ratio.
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imgView;
    }
    
}
