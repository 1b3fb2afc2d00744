/*
 * Holds a filter's display name, an image id and the IFilter to run, set once by the constructor
 * and exposed only through getters.
 */
package com.valrevan.bface.free;

import com.valrevan.bface.filters.IFilter;

public class FilterDescription {
	private String filterName_;
	private int filterImage_;
	private IFilter filter_;
	
	public FilterDescription (String filterName, int idFilterImage, IFilter filter){
		filterName_= filterName;
		filterImage_ = idFilterImage;
		filter_=filter;
	}
	public int getFilterImage(){
		return filterImage_;
	}
	
	public String getFilterName() {
		return filterName_;
	}
	public IFilter getFilter() {
		return filter_;
	}
	
}
