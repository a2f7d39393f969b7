/*
 * Holds a word, its pos string and a boolean flag.
 */
package rsn.analysis.vo;

public class TopicRlationWordVo {
	
	private String word; 
	private boolean word_type;
	private String pos;
	
	
	public TopicRlationWordVo() {
	}
	
	/**
	 * The parameter order (word, pos, flag) differs from the field order. The empty form leaves
	 * the flag false.
	 */
	public TopicRlationWordVo(String p_word, String p_pos, boolean p_word_type) {
		word = p_word;
		pos = p_pos;
		word_type = p_word_type;
		
	}
	
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public boolean isWord_type() {
		return word_type;
	}
	public void setWord_type(boolean word_type) {
		this.word_type = word_type;
	}
	public String getPos() {
		return pos;
	}
	public void setPos(String pos) {
		this.pos = pos;
	}
}
