/*
 * Holds one result row: pattern sequences and words kept as Strings, a code type and code, a
 * count, a percentage and a total pattern length. This class never splits or joins the pattern
 * strings.
 */
package rsn.analysis.vo;

public class ResultVo {
	
	private String pat_seqs; //-- 패턴 시퀀스
	private String word_nms; //-- 패턴 단어
	private int ic_type; //-- 코드분류
	private int ic_code; //-- 코드
	private int count; //-- 연관 패턴 건수
	private int percent; //-- 단어 비율
	/**
	 * This is set from the constructor's last parameter, t_p_length, or through its setter.
	 */
	private int total_pattern_length;
	
	public ResultVo() {
	}
	
	/**
	 * Every field except percent is set here; percent stays 0 until setPercent is called. The
	 * no-argument form leaves both Strings null and all ints at 0.
	 */
	public ResultVo(String p_pat_seqs, String p_word_nms, int p_ic_type, int p_ic_code, int p_count, int t_p_length){
		pat_seqs = p_pat_seqs;
		word_nms = p_word_nms;
		ic_type = p_ic_type;
		ic_code = p_ic_code;
		count = p_count;
		total_pattern_length = t_p_length;
	}
	
	public int getTotal_pattern_length() {
		return total_pattern_length;
	}
	public void setTotal_pattern_length(int total_pattern_length) {
		this.total_pattern_length = total_pattern_length;
	}
	public int getPercent() {
		return percent;
	}
	public void setPercent(int percent) {
		this.percent = percent;
	}
	public String getPat_seqs() {
		return pat_seqs;
	}
	public void setPat_seqs(String pat_seqs) {
		this.pat_seqs = pat_seqs;
	}
	public String getWord_nms() {
		return word_nms;
	}
	public void setWord_nms(String word_nms) {
		this.word_nms = word_nms;
	}
	public int getIc_type() {
		return ic_type;
	}
	public void setIc_type(int ic_type) {
		this.ic_type = ic_type;
	}
	public int getIc_code() {
		return ic_code;
	}
	public void setIc_code(int ic_code) {
		this.ic_code = ic_code;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
