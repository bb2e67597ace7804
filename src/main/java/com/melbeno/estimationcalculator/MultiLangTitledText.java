package com.melbeno.estimationcalculator;

class MultiLangTitledText implements MultiText {

	private String eng;
	private String arb;
	private String engT;
	private String arbT;
	
	/**
	 * Each text is "title_message"; with no underscore the index access throws and all four fields
	 * stay null, not just the titles.
	 */
	public MultiLangTitledText(String eng, String arb) {
		try {
			String[] coENG = eng.split("_");
			engT = coENG[0];
			this.eng = coENG[1];
			
			String[] coARB = arb.split("_");
			arbT = coARB[0];
			this.arb = coARB[1];
		} catch (Exception e) {
			//When it isn't splittable then it doesn't have a title and this is okay
		}
	}
	
	@Override
	public String getMessage() {
		return MainApplication.loader.getLanguage() ? eng : arb;
	}

	@Override
	public String getTitle() {
		return MainApplication.loader.getLanguage() ? engT : arbT;
	}

}
