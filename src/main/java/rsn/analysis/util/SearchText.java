package rsn.analysis.util;

public class SearchText {

	/**
	 * True when every word occurs in text and, around one occurrence of the first word, each
	 * other word lies within range characters of it on either side.
	 */
	public static boolean nearSearch(String text, String[] words, int range) {
		// words needs at least one entry; an empty array throws here.
		String first = words[0];
		// The length guard stops the loop once an empty first word has been matched at every
		// index.
		for (int idx = text.indexOf(first); idx > -1; idx = idx < text.length() ? text.indexOf(first, idx + 1) : -1) {
			boolean found = true;
			for (int i = 1; i < words.length && found; i++) {
				// First word at 10 with length 2 and range 3: others must lie wholly in [7, 15).
				found = indexOf(text, words[i], idx - range, idx + first.length() + range) > -1;
			}
			if (found) return true;
		}
		return false;
	}
	
	/**
	 * First index of word lying wholly in [start, end), start clamped to 0 and end to the text
	 * length; -1 when there is none.
	 */
	public static int indexOf(String text, String word, int start, int end) {
		start = Math.max(start, 0);
		end = Math.min(end, text.length());
		int idx = text.indexOf(word, start);
		return (idx > -1 && idx + word.length() <= end) ? idx : -1;
	}
}
