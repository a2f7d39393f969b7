/*
 * Carries one adverb-pattern record as eleven mutable fields, each reached through a plain getter
 * and setter. There is no constructor beyond the default one, so a new instance starts with every
 * String null and every int at 0. No setter checks or converts its value.
 */
package rsn.analysis.vo;

public class AnaAdverbVo {
	private int pat_seq;
	private String word_nm;
	private String pattern_word;
	private String pattern;
	private String pat_position;
	private String pat_expression;
	/**
	 * pat_distance, like pat_seq and gram, is a primitive int, so a value that was never set reads
	 * as 0 and cannot be told apart from an explicit zero.
	 */
	private int pat_distance;
	/**
	 * pat_date is held as a plain String; nothing here parses it or checks its format.
	 */
	private String pat_date;
	private int gram;
	private String pat_lang;
	private String gu_yn;
	
	public String getGu_yn() {
		return gu_yn;
	}
	/**
	 * Like every setter in this class, this stores the argument as given, null included, with no
	 * trimming or validation.
	 */
	public void setGu_yn(String gu_yn) {
		this.gu_yn = gu_yn;
	}
	public String getPat_lang() {
		return pat_lang;
	}
	public void setPat_lang(String pat_lang) {
		this.pat_lang = pat_lang;
	}
	public int getGram() {
		return gram;
	}
	public void setGram(int gram) {
		this.gram = gram;
	}
	public int getPat_seq() {
		return pat_seq;
	}
	public void setPat_seq(int pat_seq) {
		this.pat_seq = pat_seq;
	}
	public String getWord_nm() {
		return word_nm;
	}
	public void setWord_nm(String word_nm) {
		this.word_nm = word_nm;
	}
	public String getPattern_word() {
		return pattern_word;
	}
	public void setPattern_word(String pattern_word) {
		this.pattern_word = pattern_word;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getPat_position() {
		return pat_position;
	}
	public void setPat_position(String pat_position) {
		this.pat_position = pat_position;
	}
	public String getPat_expression() {
		return pat_expression;
	}
	public void setPat_expression(String pat_expression) {
		this.pat_expression = pat_expression;
	}
	public int getPat_distance() {
		return pat_distance;
	}
	public void setPat_distance(int pat_distance) {
		this.pat_distance = pat_distance;
	}
	public String getPat_date() {
		return pat_date;
	}
	public void setPat_date(String pat_date) {
		this.pat_date = pat_date;
	}
}
