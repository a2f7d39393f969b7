package risk.analysis;

/**
 * A word extracted by wordAnalysis: dic_word is true for a word the analyzer confirmed, false for
 * the input with a trailing particle cut off.
 */
public class AnalysisWordVo
{
	private String word;
	/**
	 * Fixed by the constructor; no method here reads it.
	 */
	private boolean dic_word;
	
	public AnalysisWordVo(String word, boolean dic_word)
	{
		this.word = word;
		this.dic_word = dic_word;
	}
	
	public String getWord()
	{
		return word;
	}
}
