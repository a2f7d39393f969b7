/*
 * Pairs an original word with its analysed form and an int position. The fields are set through
 * the constructor or through the setters.
 */
package rsn.analysis.vo;

public class AnaTextVo {
	
	private String org_word;
	private String ana_word;
	private int position;
	
	/**
	 * The empty form leaves both words null and position 0.
	 */
	public AnaTextVo() {
	}
	
	public AnaTextVo(String p_org_word, String p_ana_word, int p_position) {
		org_word = p_org_word;
		ana_word = p_ana_word;
		position = p_position;
	}
	
	public String getOrg_word() {
		return org_word;
	}
	public void setOrg_word(String org_word) {
		this.org_word = org_word;
	}
	public String getAna_word() {
		return ana_word;
	}
	public void setAna_word(String ana_word) {
		this.ana_word = ana_word;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}
