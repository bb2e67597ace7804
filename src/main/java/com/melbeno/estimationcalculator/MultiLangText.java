/*
 * Two-language message: getMessage returns eng when the loader's language flag is true, else arb,
 * and the title is always null.
 */
package com.melbeno.estimationcalculator;

class MultiLangText implements MultiText {

	private String eng;
	private String arb;
	
	public MultiLangText(String eng, String arb) {
		this.eng = eng;
		this.arb = arb;
	}
	
	@Override
	public String getMessage() {
		return MainApplication.loader.getLanguage() ? eng : arb;
	}	

	@Override
	public String getTitle() {
		return null;
	}

}
