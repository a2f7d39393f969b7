package risk.analysis;

/**
 * A word the analyzer could not find in its dictionary, with its language.
 */
public class WordNotDic
{
	private String word;
	/**
	 * Stored as given; only the word has a getter.
	 */
	private String lan;
	
	public WordNotDic(String word, String lan)
	{
		this.word = word;
		this.lan = lan;
	}
	
	public String getWord()
	{
		return word;
	}
}
