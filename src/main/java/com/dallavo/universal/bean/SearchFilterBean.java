/*
 * Keeps the selection state of five search filter lists: category, brand, grade, bit rate and
 * format. Each FilterBean carries an id and a select flag. The reset methods rewrite those flags
 * for one list or for all of them. resetFilter then copies the id of the first selected entry in
 * each list into a SearchFilterBody request. replaceAllbrand swaps in a fresh brand list while
 * keeping the selections made on the old one.
 */
package com.dallavo.universal.bean;

import java.util.List;

public class SearchFilterBean extends BaseBean{

	private List<FilterBean> category;
	private List<FilterBean> brand;
	private List<FilterBean> grade;
	private List<FilterBean> bitRate;
	private List<FilterBean> format;

	/**
	 * Copies the select flag from each old brand entry to every new entry with an equal id, then
	 * replaces the list. The old list must be non-null and its ids non-null, or the loop throws.
	 * New ids absent from the old list keep their own flag. Example: old [a selected, b] and new
	 * [b, a, c] leave a selected, b set to false and c unchanged.
	 */
	public void replaceAllbrand(List<FilterBean> brands){
		for(FilterBean oldBand : brand){
			for(FilterBean newBand : brands){
				if(oldBand.getId().equals(newBand.getId())){
					newBand.setSelect(oldBand.isSelect);
				}
			}
		}
		this.brand = brands;
	}

	/**
	 * Selects index 0 in every list and clears all other entries.
	 */
	public void reset(){
		resetCategory(true,0);
		resetBitRate(true,0);
		resetbrand(true,0);
		resetFormat(true,0);
		resetGrade(true,0);
	}

	public void resetCategory(boolean isSetSelect,int position){
		initSelect(category,position,isSetSelect);
	}

	public void resetBitRate(boolean isSetSelect,int position){
		initSelect(bitRate,position,isSetSelect);
	}

	public void resetGrade(boolean isSetSelect,int position){
		initSelect(grade,position,isSetSelect);
	}

	public void resetbrand(boolean isSetSelect,int position){
		initSelect(brand,position,isSetSelect);
	}

	public void resetFormat(boolean isSetSelect,int position){
		initSelect(format,position,isSetSelect);
	}

	/**
	 * Sets the entry at position to isSetSelect and clears all the others. When isSetSelect is
	 * false, entry 0 is then selected, so the list still has a choice. Example: three entries,
	 * position 2 and false leave only entry 0 selected. A position outside the list with true
	 * leaves nothing selected, and a null list is skipped.
	 */
	private void initSelect(List<FilterBean> filterBeans,int position,boolean isSetSelect){
		if(filterBeans != null){
			for(int i=0;i<filterBeans.size();i++){
				FilterBean filterBean = filterBeans.get(i);
				if(position == i){
					filterBean.setSelect(isSetSelect);
				}else{
					filterBean.setSelect(false);
				}
			}
			if(!isSetSelect && filterBeans.size() > 0){
				filterBeans.get(0).setSelect(true);
			}
		}
	}

	/**
	 * For each non-null list, writes the id of the first selected entry into body and stops there.
	 * A list with no selected entry leaves its body field as it was. Brand ids go to
	 * setCorporationId and category ids go to setTypeId.
	 */
	public void resetFilter(SearchFilterBody body){
		if(bitRate != null){
			for(FilterBean filterBean : bitRate){
				if(filterBean.isSelect){
					body.setBitRate(filterBean.getId());
					break;
				}
			}
		}
		if(grade != null){
			for(FilterBean filterBean : grade){
				if(filterBean.isSelect){
					body.setGrade(filterBean.getId());
					break;
				}
			}
		}
		if(brand != null){
			for(FilterBean filterBean : brand){
				if(filterBean.isSelect){
					body.setCorporationId(filterBean.getId());
					break;
				}
			}
		}
		if(format != null){
			for(FilterBean filterBean : format){
				if(filterBean.isSelect){
					body.setFormat(filterBean.getId());
					break;
				}
			}
		}
		if(category != null){
			for(FilterBean filterBean : category){
				if(filterBean.isSelect){
					body.setTypeId(filterBean.getId());
					break;
				}
			}
		}
	}

	public List<FilterBean> getBitRate() {
		return bitRate;
	}

	public void setBitRate(List<FilterBean> bitRate) {
		this.bitRate = bitRate;
	}

	public List<FilterBean> getGrade() {
		return grade;
	}

	public void setGrade(List<FilterBean> grade) {
		this.grade = grade;
	}

	public List<FilterBean> getBrand() {
		return brand;
	}

	public void setBrand(List<FilterBean> brand) {
		this.brand = brand;
	}

	public List<FilterBean> getFormat() {
		return format;
	}

	public void setFormat(List<FilterBean> format) {
		this.format = format;
	}

	public List<FilterBean> getCategory() {
		return category;
	}

	public void setCategory(List<FilterBean> category) {
		this.category = category;
	}

	/**
	 * One filter option. isSelect starts false, and the outer class reads the field directly.
	 */
	public class FilterBean{
		String id;
		String name;
		private boolean isSelect = false;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
