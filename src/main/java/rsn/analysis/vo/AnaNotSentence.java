/*
 * Keeps a sentence with its language and, optionally, a comma-separated source type. The
 * three-argument constructor also splits that source type into sourceList.
 */
package rsn.analysis.vo;

import java.util.ArrayList;

public class AnaNotSentence {

	private String n_sentence;
	private String source_type;
	private String lan;
	private ArrayList<String> sourceList;
	/**
	 * This form leaves source_type and sourceList null.
	 */
	public AnaNotSentence(String n_sentence, String lan) {
		this.n_sentence = n_sentence;
		this.lan = lan;
	}
	
	public AnaNotSentence(String n_sentence, String source_type, String lan) {
		
		this.n_sentence = n_sentence;
		this.source_type = source_type;
		this.lan = lan;
		
		// String.split drops trailing empty parts and keeps spaces. For example, "a, b,," gives
		// ["a", " b"]. A null source_type throws NullPointerException here.
		String[] sourceTypes = source_type.split(",");
		ArrayList<String> sourceList = new ArrayList<String>();
		// ArrayList 구성.
		for (String sourceType : sourceTypes) {
			sourceList.add(sourceType);
		}
		this.sourceList = sourceList;
	}
	
	public String getN_sentence() {
		return n_sentence;
	}
	public void setN_sentence(String n_sentence) {
		this.n_sentence = n_sentence;
	}
	public String getSource_type() {
		return source_type;
	}
	/**
	 * Setting source_type does not rebuild sourceList, and setSourceList does not change
	 * source_type, so the class does not keep the two in step.
	 */
	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}
	public String getLan() {
		return lan;
	}
	public void setLan(String lan) {
		this.lan = lan;
	}
	public ArrayList<String> getSourceList() {
		return sourceList;
	}
	public void setSourceList(ArrayList<String> sourceList) {
		this.sourceList = sourceList;
	}
	
}
