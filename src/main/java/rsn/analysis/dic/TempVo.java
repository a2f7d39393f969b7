/*
 * Holds one record for the dic package's analysis code. Depending on the constructor it carries a
 * data row (d_seq, title, text, code), a code with its name, or a word count with percent and
 * name. It also holds three code and word pairs that TempAnalysisDao.patternUpdate writes back.
 * Fields the chosen constructor leaves unset stay 0 or null.
 */
package rsn.analysis.dic;

public class TempVo {

	private int d_seq;
	private String title;
	private String text;
	private int code;
	
	private String code_nm;
	private String words;
	private int count;
	private int percent;
	
	/**
	 * These are public and also reached through accessors; patternUpdate reads them through the
	 * getters.
	 */
	public String new_code1;
	public String new_code1_word;
	public String new_code2;
	public String new_code2_word;
	public String new_code3;
	public String new_code3_word;
	
	public TempVo() {
	
	}
	/**
	 * Used by getCodeList; d_seq, title and text keep their defaults.
	 */
	public TempVo(int code, String code_nm) {
		this.code = code;
		this.code_nm = code_nm;
	}
	public TempVo(int d_seq, String title, String text, int code) {
		this.d_seq = d_seq;
		this.title = title;
		this.text = text;
		this.code = code;
	}
	public TempVo(int code, String words, int count, int percent, String code_nm) {
		this.code = code;
		this.words = words;
		this.count = count;
		this.percent = percent;
		this.code_nm = code_nm;
		}
	
	public String getNew_code1() {
		return new_code1;
	}
	public void setNew_code1(String new_code1) {
		this.new_code1 = new_code1;
	}
	public String getNew_code1_word() {
		return new_code1_word;
	}
	public void setNew_code1_word(String new_code1_word) {
		this.new_code1_word = new_code1_word;
	}
	public String getNew_code2() {
		return new_code2;
	}
	public void setNew_code2(String new_code2) {
		this.new_code2 = new_code2;
	}
	public String getNew_code2_word() {
		return new_code2_word;
	}
	public void setNew_code2_word(String new_code2_word) {
		this.new_code2_word = new_code2_word;
	}
	public String getNew_code3() {
		return new_code3;
	}
	public void setNew_code3(String new_code3) {
		this.new_code3 = new_code3;
	}
	public String getNew_code3_word() {
		return new_code3_word;
	}
	public void setNew_code3_word(String new_code3_word) {
		this.new_code3_word = new_code3_word;
	}
	public String getCode_nm() {
		return code_nm;
	}
	public void setCode_nm(String code_nm) {
		this.code_nm = code_nm;
	}
	
	public String getWords() {
		return words;
	}
	public void setWords(String words) {
		this.words = words;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getPercent() {
		return percent;
	}
	public void setPercent(int percent) {
		this.percent = percent;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}

	public int getD_seq() {
		return d_seq;
	}
	public void setD_seq(int d_seq) {
		this.d_seq = d_seq;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Orders by count ascending: a count of 3 against 7 gives -4. The class does not implement
	 * Comparable, so sorting needs a comparator that calls this method.
	 */
	public int compareTo(TempVo other) {
		return count - other.getCount();
	}
	
	
}
