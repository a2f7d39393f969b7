/*
 * Holds one word of a split text at a position, together with an optional list of AnaTextVo
 * analysis results for that word.
 */
package rsn.analysis.vo;

import java.util.ArrayList;

public class OrgTextSplitVo {
	private int position;
	private String text_word;
	private ArrayList<AnaTextVo> anaWords;
	
	public OrgTextSplitVo() {
	}

	/**
	 * anaWords stays null until setAnaWords is called. The getter returns the stored list itself,
	 * so a caller that changes it changes this object.
	 */
	public OrgTextSplitVo(int p_position, String p_text_word) {
		position = p_position;
		text_word = p_text_word;
	}
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getText_word() {
		return text_word;
	}
	public void setText_word(String text_word) {
		this.text_word = text_word;
	}
	public ArrayList<AnaTextVo> getAnaWords() {
		return anaWords;
	}
	public void setAnaWords(ArrayList<AnaTextVo> anaWords) {
		this.anaWords = anaWords;
	}
}
