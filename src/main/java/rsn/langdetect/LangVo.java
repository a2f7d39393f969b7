/*
 * Holds one row of the table that LanguageDetecting.loadAllLang reads from a comma-separated file:
 * a seq number and two code strings, with lang_2 as the lookup key and lang_3 as the returned
 * value.
 */
package rsn.langdetect;

public class LangVo {
	private int seq;
	private String lang_3;
	private String lang_2;
	
	
	
	public LangVo() {
	}
	
	public LangVo(int seq, String lang_3, String lang_2) {
		this.seq = seq;
		this.lang_3 = lang_3;
		this.lang_2 = lang_2;
	}

	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public String getLang_3() {
		return lang_3;
	}
	public void setLang_3(String lang_3) {
		this.lang_3 = lang_3;
	}
	public String getLang_2() {
		return lang_2;
	}
	public void setLang_2(String lang_2) {
		this.lang_2 = lang_2;
	}
	
	
}
