/*
 * Exercises the matching steps of PatternSearch one by one. goyuReplace counts and strips fixed
 * phrases; notAnalysisMatching matches languages that get no analysis, after loadDictionary has
 * loaded that language for the key. notSentenceReplace strips excluded sentences, searchWordList
 * gives word windows, samePatternRemove keeps the longest matches, and patternMatching matches
 * parsed patterns against words from analysisV2. Database rows are seeded under KEY in rows() and
 * removed in cleanUp().
 */
package rsn.analysis.main;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;
import rsn.analysis.util.PatternParser;
import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.OrgTextSplitVo;
import rsn.analysis.vo.PatternVo;

class PatternSearchTest {
	static final int KEY = 9201;

	@BeforeAll
	static void rows() throws Exception {
		cleanUp();
		Db.exec("INSERT INTO ANA_NOT_SENTENCE (N_SENTENCE, SOURCE_TYPE, LAN) VALUES ('무료배송', 'PR,DR', 'KOR')");
		Db.pattern(920101, "코로나19", "[G](코로나19)", "G", "KOR", KEY, "3:7:1:N");
		Db.pattern(920102, "台灣 很好", "[N,A,2]([M]台灣,[M]很好)", "N", "CHA", KEY, "2:1:1:N");
		Db.pattern(920103, "SD good", "[N,A,3]([M]SD,[M]good)", "N", "ZZP", KEY, "1:1:1:Y");
		Db.exec("INSERT INTO ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 (PAT_SEQ, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, SYSTEMKEY, PAT_LANG) VALUES (920103, 5, 3, 1, 'Y', ?, 'ZZP')", KEY);
		Db.pattern(920104, "TV on", "[N,F,1]([M]TV,[M]on)", "N", "ZZP", KEY, "2:1:1:N");
		Db.exec("INSERT INTO ANA_PATTERN_V3_ADVERB (WORD_NM, PATTERN_WORD, PAT_POSITION, PAT_EXPRESSION, PAT_DISTANCE, PAT_LANG, GU_YN, USE_YN) VALUES "
				+ "('not', 'not', 'F', 'A', 3, 'ZZP', 'N', 'Y'), ('never', 'never', 'F', 'A', 3, 'ZZP', 'N', 'Y')");
		Db.pattern(920105, "c++", "[G](c++)", "G", "KOR", KEY, "3:8:1:N");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.exec("DELETE FROM ANA_NOT_SENTENCE WHERE N_SENTENCE = '무료배송'");
		Db.exec("DELETE FROM ANA_PATTERN_V3_ADVERB WHERE PAT_LANG = 'ZZP'");
		Db.dropPatterns(KEY);
	}

	/**
	 * Uses the type "N" for patterns written with an [N,...] header.
	 */
	static PatternVo pattern(int pPatSeq, String wordNm, String patternWord) {
		return pattern(pPatSeq, wordNm, patternWord, "N");
	}

	/**
	 * Passes the sequence as both the pattern and the parent sequence, with fixed codes, and
	 * attaches the parsed form, so the matchers get a pattern without a database load.
	 */
	static PatternVo pattern(int pPatSeq, String wordNm, String patternWord, String type) {
		PatternVo pv = new PatternVo(pPatSeq, wordNm, patternWord, pPatSeq, wordNm, "1:1:1:N", type);
		pv.setSearchf(PatternParser.patternParser(patternWord, type));
		return pv;
	}

	@SuppressWarnings("rawtypes")
	@Test
	void goyuPhraseIsCountedAndRemoved() throws Exception {
		// Both occurrences of 코로나19 are removed and counted, leaving "백신" trimmed, and the
		// pattern's count is 2.
		Map result = new PatternSearch().goyuReplace("코로나19 백신 코로나19", KEY, "KOR", "");
		assertEquals("백신", result.get("text"));
		PatternVo pv = (PatternVo) ((ArrayList) result.get("pattern")).get(0);
		assertEquals(920101, pv.getPat_seq());
		assertEquals(2, pv.getCnt());
		// The stored "c++" removes "C++", so case is ignored and the plus signs are matched as
		// literal characters.
		assertEquals("개발", new PatternSearch().goyuReplace("C++ 개발", KEY, "KOR", "").get("text"), "a phrase is literal text");
	}

	@Test
	void unanalysedTextIsMatchedAroundTheFirstWord() throws Exception {
		PatternSearch ps = new PatternSearch();
		// The CHA patterns must be loaded before matching. Matching starts at the pattern's first
		// word, so the leading 今天 does not matter, while 不好 in place of 很好 gives no match.
		ps.loadDictionary(KEY, "CHA", "");
		assertEquals(920102, ps.notAnalysisMatching("今天 台灣 很好", KEY, "CHA").get(0).getPat_seq());
		assertTrue(ps.notAnalysisMatching("今天 台灣 不好", KEY, "CHA").isEmpty());

		// words stored in upper case, a code with no reversing adverbs, and two reversing words
		ps.loadDictionary(KEY, "ZZP", "");
		assertEquals(920104, ps.notAnalysisMatching("my TV on", KEY, "ZZP").get(0).getPat_seq());
		// Both not and never stand between the words, yet the test expects only "not" in the trend
		// words. It also expects type 1 code 1 to become 2, while type 5 code 3 stays as it is.
		PatternVo sd = ps.notAnalysisMatching("SD not never good", KEY, "ZZP").get(0);
		assertEquals("SD good not", sd.getTrendWord_nm());
		assertEquals(Arrays.asList("1:2", "5:3"), sd.getCodeList().stream().map(c -> c.getIc_type() + ":" + c.getIc_code()).sorted().toList());
	}

	@Test
	void notSentenceIsRemovedOnlyForItsSourceTypes() throws Exception {
		PatternSearch ps = new PatternSearch();
		// For "dr", in the seeded source list 'PR,DR', the phrase is removed and the double space
		// collapses. NEWS is not in the list, and the phrase is seeded only for KOR, so the other
		// two calls return the text unchanged.
		assertEquals("주가 급등", ps.notSentenceReplace("무료배송 주가  급등", "KOR", "dr"));
		assertEquals("무료배송 주가 급등", ps.notSentenceReplace("무료배송 주가 급등", "KOR", "NEWS"));
		assertEquals("무료배송 주가 급등", ps.notSentenceReplace("무료배송 주가 급등", "ENG", "PR"));
	}

	@Test
	void searchWindowsFollowDirectionAndStayInTheText() {
		PatternSearch ps = new PatternSearch();
		ArrayList<OrgTextSplitVo> words = new ArrayList<OrgTextSplitVo>();
		for (int i = 0; i < 10; i++) words.add(new OrgTextSplitVo(i, "w" + i));
		// Ten words, indices 0 to 9; the second number is one past the last index. With A and
		// range 2 around 4: 4 - 2 = 2 to 4 + 2 + 1 = 7. F gives 4 to 7, R gives 2 to 5, and
		// lower-case "f" counts as F. Ends stay within the text: 8 + 3 + 1 = 12 becomes 10, and 1
		// - 3 becomes 0. Position 14 is treated as 10, so A with range 3 gives 7 to 10.
		assertEquals(Arrays.asList(2, 7), ps.searchWordList(4, "A", words, 2));
		assertEquals(Arrays.asList(4, 7), ps.searchWordList(4, "f", words, 2));
		assertEquals(Arrays.asList(2, 5), ps.searchWordList(4, "R", words, 2));
		assertEquals(Arrays.asList(8, 10), ps.searchWordList(8, "F", words, 3));
		assertEquals(Arrays.asList(0, 2), ps.searchWordList(1, "R", words, 3));
		assertEquals(Arrays.asList(7, 10), ps.searchWordList(14, "A", words, 3));
	}

	@Test
	void longestMatchRemovesPatternsOfOtherParentsOnly() {
		PatternSearch ps = new PatternSearch();
		PatternVo shortOne = pattern(1, "주가", "[N,F,0]([D]주가)");
		PatternVo longOne = pattern(2, "주가 급등", "[N,F,2]([D]주가,[D]급등)");
		PatternVo sameParent = pattern(1, "주가 급등 뉴스", "[N,F,2]([D]주가,[D]급등,[D]뉴스)");
		// "주가" and "주가 급등" have different parents, so the shorter one is dropped; with the same
		// parent, both are kept in their order.
		assertEquals(Arrays.asList(longOne), ps.samePatternRemove(new ArrayList<PatternVo>(Arrays.asList(shortOne, longOne))));
		assertEquals(Arrays.asList(shortOne, sameParent), ps.samePatternRemove(new ArrayList<PatternVo>(Arrays.asList(shortOne, sameParent))));
	}

	@Test
	void patternMatchesOnlyWhenEveryWordIsInItsWindow() throws Exception {
		PatternSearch ps = new PatternSearch();
		ArrayList<OrgTextSplitVo> words = new AnalysisLanguage().analysisV2("KOR", "오늘 주가가 급등 하지 않았다 sd카드");
		PatternVo nested = pattern(1, "주가 급등", "[N,F,3]([D]주가,[N,F,2]([M]급등))");
		PatternVo tooFar = pattern(2, "주가 않", "[N,F,1]([D]주가,[D]않)");
		PatternVo string = pattern(3, "않았 sd카드", "[N,F,1]([M]않았,[M]sd카드)");
		// In tooFar, 주가 is word 1 and 않 is word 4, outside its forward range of 1, so only the
		// nested pattern is found.
		ArrayList<PatternVo> found = ps.patternMatching(words, new ArrayList<PatternVo>(Arrays.asList(nested, tooFar)), 1, "KOR");
		assertEquals(1, found.size());
		assertEquals("주가 급등", found.get(0).getWord_nm());
		// The same [M] pattern is expected to match when the third argument is 4 and not when it
		// is 2.
		assertEquals(1, ps.patternMatching(words, new ArrayList<PatternVo>(Arrays.asList(string)), 4, "KOR").size());
		assertEquals(0, ps.patternMatching(words, new ArrayList<PatternVo>(Arrays.asList(string)), 2, "KOR").size());

		// a nested group is told by its own type, whatever the pattern's type is written as
		PatternVo lower = pattern(4, "주가 급등", nested.getPattern_word(), "n");
		assertEquals(1, ps.patternMatching(words, new ArrayList<PatternVo>(Arrays.asList(lower)), 1, "KOR").size());
	}

	@Test
	void olderCopiesMatchNestedWords() throws Exception {
		String text = "오늘 주가가 급등 하지 않았다";
		ArrayList<AnaTextVo> wid = new AnalysisLanguage().analysis("KOR", text);
		ArrayList<PatternVo> nested = new ArrayList<PatternVo>(Arrays.asList(pattern(1, "주가 급등", "[N,F,3]([D]주가,[N,F,2]([M]급등))", "n")));
		// These two classes take the per-word list from analysis rather than analysisV2, and
		// PatternSearch_BACKUP2 also takes the space-split text. The type given for the pattern
		// may be lower case.
		assertEquals(1, new PatternSearch_BACKUP().patternMatching(nested, wid, 1, "KOR").size());
		assertEquals(1, new PatternSearch_BACKUP2().patternMatching(nested, wid, 1, 1, "KOR", text.split(" "), -1).size());
		nested = new ArrayList<PatternVo>(Arrays.asList(pattern(2, "주가 급등", "[N,F,3]([D]주가,[N,F,2]([D]급등))")));
		assertEquals(1, new PatternSearch_BACKUP2().patternMatching(nested, wid, 1, 1, "KOR", text.split(" "), -1).size());
	}
}
