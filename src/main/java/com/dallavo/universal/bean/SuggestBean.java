/*
 * Holds an array of suggestion strings; the getter returns the stored array itself.
 */
package com.dallavo.universal.bean;

public class SuggestBean extends BaseBean {

	String suggest[];

	public String[] getSuggest() {
		return suggest;
	}

	public void setSuggest(String[] suggest) {
		this.suggest = suggest;
	}


}
