package rsn.analysis.util;

public class KeyWordSearch {

	/**
	 * The same search as SearchText.nearSearch.
	 */
	public static boolean nearSearch(String text, String[] words, int range) {
		// Delegates unchanged, so both searches share the same window rules.
		return SearchText.nearSearch(text, words, range);
	}
}
