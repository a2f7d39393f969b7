/*
 * Describes one pattern: its sequence and word, a parent sequence and word, a raw code string and
 * a type. It also holds optional search settings, a trend word and a count. The seven-argument
 * constructor parses the comma-separated code string into a list of AnaCode. The no-argument form
 * leaves that list null, cnt at 0 and trendWord_nm null.
 */
package rsn.analysis.vo;

import java.util.ArrayList;

public class PatternVo {
	
	private int pat_seq;
	private String word_nm;
	private String pattern_word;
	private int p_pat_seq;
	private String p_word_nm;	 
	private String codes;
	private String pattern_type;
	private SearchPatternVo searchf;
	private ArrayList<AnaCode> codeList;
	private String trendWord_nm; //-- Trend용 word_nm
	private int cnt; //-- 동일패턴 관련글
	
	public PatternVo() {
	}
	
	public PatternVo(int p_pat_seq, String p_word_nm, String p_pattern_word, int p_p_pat_seq, String p_p_word_nm, String p_codes, String p_pattern_type) {
		pat_seq = p_pat_seq;
		word_nm = p_word_nm;
		pattern_word = p_pattern_word;
		this.p_pat_seq = p_p_pat_seq;
		this.p_word_nm = p_p_word_nm;
		codes = p_codes;
		pattern_type = p_pattern_type;
		// The trend word starts as the parent word, and cnt starts at 1.
		trendWord_nm = p_p_word_nm;
		cnt = 1;
		
		// When codes is null or empty, codeList stays null rather than an empty list.
		if(p_codes != null && p_codes.length() > 0){
			ArrayList<AnaCode> codeList = new ArrayList<AnaCode>();
			// each entry is "ic_type:ic_code:weighted_point:sentiment_yn"
			for(String tempCode : p_codes.split(",")){
				// For example, "1:20:3:Y,2:5:-1:N" yields AnaCode(1,20,3,"Y") and
				// AnaCode(2,5,-1,"N"). Parts beyond the fourth are ignored. An entry with fewer
				// than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric one of
				// the first three throws NumberFormatException; either way the exception leaves
				// the constructor.
				codeList.add(new AnaCode(Integer.parseInt(tempCode.split(":")[0]), Integer.parseInt(tempCode.split(":")[1]), Integer.parseInt(tempCode.split(":")[2]),tempCode.split(":")[3]));
			}
			this.codeList = codeList;
		}
	}
	
	public String getTrendWord_nm() {
		return trendWord_nm;
	}
	public void setTrendWord_nm(String trendWord_nm) {
		this.trendWord_nm = trendWord_nm;
	}
	public int getCnt() {
		return cnt;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	public ArrayList<AnaCode> getCodeList() {
		return codeList;
	}
	public void setCodeList(ArrayList<AnaCode> codeList) {
		this.codeList = codeList;
	}
	public SearchPatternVo getSearchf() {
		return searchf;
	}
	public void setSearchf(SearchPatternVo searchf) {
		this.searchf = searchf;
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
	public int getP_pat_seq() {
		return p_pat_seq;
	}
	public void setP_pat_seq(int p_pat_seq) {
		this.p_pat_seq = p_pat_seq;
	}
	public String getP_word_nm() {
		return p_word_nm;
	}
	public void setP_word_nm(String p_word_nm) {
		this.p_word_nm = p_word_nm;
	}
	public String getCodes() {
		return codes;
	}
	/**
	 * Changing codes here does not re-parse codeList.
	 */
	public void setCodes(String codes) {
		this.codes = codes;
	}
	public String getPattern_type() {
		return pattern_type;
	}
	public void setPattern_type(String pattern_type) {
		this.pattern_type = pattern_type;
	}
}
