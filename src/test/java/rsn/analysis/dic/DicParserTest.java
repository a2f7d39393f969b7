/*
 * Checks the pattern string that DicParser.anaWords prints for comma-separated words, search
 * types, direction and range.
 */
package rsn.analysis.dic;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import rsn.analysis.Db;

class DicParserTest {
	final DicParser parser = new DicParser();

	String preview(String type, String words, String searchTypes, String direction, int range) throws Exception {
		return Db.printed(() -> parser.anaWords(type, words, searchTypes, direction, "KOR", ",", range)).trim();
	}

	@Test
	void previewsPatternStrings() throws Exception {
		// An empty direction and range 0 print as F and 2; in the next case the single search type
		// D covers all three words.
		assertEquals("만화,영화 : [N,F,2]([D]만화,[M]영화)", preview("N", "만화,영화", "D,M", "", 0));
		assertEquals("만화,영화 추천 : [N,A,5]([D]만화,[D]영화,[D]추천)", preview("N", "만화,영화 추천", "D", "A", 5));
		assertEquals("코로나19 : [G](코로나19)", preview("G", "코로나19", null, null, 0));
	}
}
