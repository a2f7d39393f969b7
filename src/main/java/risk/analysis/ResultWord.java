/*
 * Holds one analysis result returned by KoreanAnalysisManager.doAnalysis: a stem with its
 * dictionary number, part-of-speech tag, word index, top-text flag, offsets, source word and
 * score. Dictionary hits fill every field through the nine-argument constructor; unknown words
 * carry only the word.
 */
package risk.analysis;

public class ResultWord
{
	private int word_seq;
	private String word;
	private char pos;
	private int position;
	/**
	 * Defaults to "N", so results built without a flag, such as those from the one-argument
	 * constructor, count as outside the leading words; doAnalysis passes "Y" or "N".
	 */
	private String toptext = "N";
	private int start;
	private int end;
	private String org_word;
	private int score;
		
	public ResultWord(){}
	
	public ResultWord(String word)
	{
		this.word = word;
	}
	
	public ResultWord(int word_seq, String word, char pos, int position)
	{
		this.word_seq = word_seq;
		this.word = word;
		this.pos = pos;
		this.position = position;
	}
	
	public ResultWord(int word_seq, String word, char pos, int position, String toptext, int start, int end, String org_word, int score)
	{
		this.word_seq = word_seq;
		this.word = word;
		this.pos = pos;
		this.position = position;
		this.toptext = toptext;
		// These offsets count from the start of the single space-separated word that was analyzed,
		// not from the start of the whole input.
		this.start = start;
		this.end = end;
		this.org_word = org_word;
		this.score = score;
	}
	
	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}
	
	public String getOrg_word()
	{
		return org_word;
	}

	public void setOrg_word(String org_word)
	{
		this.org_word = org_word;
	}
	
	public int getStart()
	{
		return start;
	}

	public void setStart(int start)
	{
		this.start = start;
	}

	public int getEnd()
	{
		return end;
	}

	public void setEnd(int end)
	{
		this.end = end;
	}
	
	public String getToptext()
	{
		return toptext;
	}

	public void setToptext(String toptext)
	{
		this.toptext = toptext;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getWord_seq()
	{
		return word_seq;
	}

	public void setWord_seq(int wordSeq)
	{
		this.word_seq = wordSeq;
	}

	public String getWord()
	{
		return word;
	}

	public void setWord(String word)
	{
		this.word = word;
	}

	public char getPos()
	{
		return pos;
	}

	public void setPos(char pos)
	{
		this.pos = pos;
	}
}
