package rsn.analysis.util;

public class StringUtil {

	/**
	 * Counts the non-overlapping occurrences of sub in text; 0 for an empty sub.
	 */
	public static int countMatches(String text, String sub) {
		int cnt = 0;
		if (sub.length() == 0) return cnt;
		// Resumes after the whole match, so "aaaa" holds "aa" twice, not three times.
		for (int idx = text.indexOf(sub); idx > -1; idx = text.indexOf(sub, idx + sub.length())) {
			cnt++;
		}
		return cnt;
	}
	
	/**
	 * Index of the n-th (from 1) non-overlapping occurrence of sub in text, or -1 when there are
	 * fewer.
	 */
	public static int nextIndexOf(String text, String sub, int n) {
		int idx = -1;
		for (int i = 0; i < n; i++) {
			// n of 0 or less returns -1; an empty sub gives n - 1.
			idx = text.indexOf(sub, i == 0 ? 0 : idx + Math.max(sub.length(), 1));
			if (idx == -1) break;
		}
		return idx;
	}
}
